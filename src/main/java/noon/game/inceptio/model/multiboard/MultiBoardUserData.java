/*
 * Holds a player's progress in a multi-board game: state (starting at STARTED), the board being
 * shown, elapsed time, guessed and suggested elements and combinations, and help usage. The
 * guessed sets are created up front, while the suggestion sets are created on first use, so
 * readers must null-check suggestedElements and suggestedCombinations. MultiBoardGame calls
 * addSuggestedElement and addSuggestedCombination when a game that has an id is edited.
 */
package noon.game.inceptio.model.multiboard;

import android.graphics.Point;

import java.io.Serializable;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import noon.game.inceptio.model.UserData;

public class MultiBoardUserData implements Serializable {

    private static final long serialVersionUID = -3359422683244387798L;

    public UserData.GameState state = UserData.GameState.STARTED;

    public GameBoard currentBoard;

    public long elapsedTime;

    /**
     * Marked transient, so serialization skips this map and it comes back null after an object is
     * read.
     */
    public transient Map<Point, MultiBoardElement> visualState;

    public Set<MultiBoardElement> guessedElements = new HashSet<MultiBoardElement>();

    public Set<MultiBoardElement> suggestedElements;

    public Set<MultiBoardCombination> guessedCombinations = new HashSet<MultiBoardCombination>();

    public Set<MultiBoardCombination> suggestedCombinations;

    public int helpUsed;

    public Date helpRefund;

    public MultiBoardUserData() {
    }

    /**
     * Adds to the suggestions every input or output element that has no id or is not in the game's
     * allElements, which must be non-null; the set keeps only one copy of an equal element.
     */
    private void addCombinationElements(MultiBoardCombination combination, MultiBoardGame game) {
        // Check if the new combination contains new elements to add to the elements list
        for (MultiBoardElement element : combination.inputElements) {
            if (element.id == null || !game.allElements.contains(element)) {
                addSuggestedElement(element);
            }
        }
        for (MultiBoardElement element : combination.outputElements) {
            if (element.id == null || !game.allElements.contains(element)) {
                addSuggestedElement(element);
            }
        }
    }

    /**
     * Records the combination and marks all of its outputs as guessed; the sets ignore repeated
     * equal entries.
     */
    public void addGuessedCombination(MultiBoardCombination combination) {
        guessedCombinations.add(combination);
        guessedElements.addAll(combination.outputElements);
    }

    /**
     * Stores the combination first, then any of its elements that are new to the game; an equal
     * combination already in the set is kept rather than replaced.
     */
    public void addSuggestedCombination(MultiBoardCombination combination, MultiBoardGame game) {
        if (suggestedCombinations == null) {
            suggestedCombinations = new HashSet<MultiBoardCombination>();
        }
        suggestedCombinations.add(combination);

        if (suggestedElements == null) {
            suggestedElements = new HashSet<MultiBoardElement>();
        }
        addCombinationElements(combination, game);
    }

    public void addSuggestedElement(MultiBoardElement element) {
        if (suggestedElements == null) {
            suggestedElements = new HashSet<MultiBoardElement>();
        }
        suggestedElements.add(element);
    }
}
