/*
 * Serializable combination for multi-board games, in which multi-board input elements produce
 * multi-board output elements on a list of valid boards. Equality and hashing use only the ordered
 * input list, and MultiBoardGame and MultiBoardUserData rely on this for contains and remove in
 * their lists and sets. toString renders the whole equation, while getOutputString gives only the
 * right-hand side.
 */
package noon.game.inceptio.model.multiboard;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiBoardCombination implements Serializable {

    private static final long serialVersionUID = 5522376605404584841L;

    public Long id;

    public String author;

    public ArrayList<GameBoard> validBoards;

    public ArrayList<MultiBoardElement> inputElements;

    public ArrayList<MultiBoardElement> outputElements;

    public String message;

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
        MultiBoardCombination other = (MultiBoardCombination) obj;
        if (inputElements == null) {
            if (other.inputElements != null) {
                return false;
            }
        } else if (!inputElements.equals(other.inputElements)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Hashes the same field as equals; a null input list gives 31.
        result = PRIME * result + ((inputElements == null) ? 0 : inputElements.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        boolean first = true;

        // Each element is appended through its toString, with " + " between items of a side and "
        // = " between the two sides; the first flag keeps a separator from leading either side.
        for (MultiBoardElement element : inputElements) {
            if (first) {
                first = false;
            } else {
                builder.append(" + ");
            }
            builder.append(element);
        }

        builder.append(" = ");

        first = true;
        for (MultiBoardElement element : outputElements) {
            if (first) {
                first = false;
            } else {
                builder.append(" + ");
            }
            builder.append(element);
        }

        return builder.toString();
    }

    public String getOutputString() {
        StringBuilder builder = new StringBuilder();

        for (MultiBoardElement element : outputElements) {
            // A non-empty builder means an item was already written, so the separator goes before
            // the next one; an empty output list yields an empty string.
            if (builder.length() > 0) {
                builder.append(" + ");
            }
            builder.append(element);
        }

        return builder.toString();
    }
}
