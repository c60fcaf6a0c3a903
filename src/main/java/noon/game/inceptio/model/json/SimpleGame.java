/*
 * Serializable summary of a game without its element and combination lists, adding the player's
 * local game state, a remote state and a rate. Identity rests on id alone: equals and hashCode
 * compare only id, so two summaries with the same id match even if their titles or versions
 * differ. toString returns the name.
 */
package noon.game.inceptio.model.json;

import java.io.Serializable;

import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData.GameState;

/**
 * Simple game without the component lists
 */
public class SimpleGame implements Serializable {

    private static final long serialVersionUID = 5522376605404584841L;

    public String name;

    public Integer displayOrder;

    public Long id;

    public String title;

    public String description;

    public Game.Level level;

    public String category;

    public String author;

    public Boolean premium;

    public Integer version;

    public GameState gameState;

    public State remoteState;

    public float rate;

    public SimpleGame() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        SimpleGame other = (SimpleGame) obj;
        if (id == null) {
            if (other.id != null) {
                return false;
            }
        } else if (!id.equals(other.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Matches equals by hashing only id; a null id gives 31, the same as any other summary
        // whose id is null.
        result = PRIME * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

    /**
     * True for any author other than the fixed house author string, compared ignoring case; a null
     * author also gives true, because equalsIgnoreCase returns false for a null argument.
     */
    public boolean isCommunityGame() {
        return !"Noon".equalsIgnoreCase(this.author);
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Values held in remoteState.
     */
    public enum State {
        local,
        remote,
        update_available;
    }

}
