/*
 * Serializable snapshot of a player's progress in a game: state, elapsed time, a map from Point to
 * string, guessed and suggested elements and combinations, the count of help used and a help
 * refund date.
 */
package noon.game.inceptio.model.json;

import android.graphics.Point;

import java.io.Serializable;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import noon.game.inceptio.model.UserData.GameState;

public class UserData implements Serializable {

    private static final long serialVersionUID = -3359422683244387798L;

    public GameState state;

    public long elapsedTime;

    public Map<Point,String> visualState;

    public Set<String> guessedElements;

    public Set<Element> suggestedElements;

    public List<Combination> guessedCombinations;

    public Set<Combination> suggestedCombinations;

    public int helpUsed;

    public Date helpRefund;

}
