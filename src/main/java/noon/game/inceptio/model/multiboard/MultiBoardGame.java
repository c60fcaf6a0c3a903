/*
 * Model of a multi-board game: texts, level, time limit, boards, element lists, combinations and
 * the player's MultiBoardUserData. Edits branch on id: with a null id the game is edited directly
 * and elements and combinations go into its own lists, while with an id set they become
 * suggestions stored in userData. Name lookups resolve each element through userData.currentBoard,
 * so userData and its current board must be set before searching, counting or adding combinations.
 * Duplicate checks depend on the equality of MultiBoardElement and MultiBoardCombination.
 */
package noon.game.inceptio.model.multiboard;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.exception.FormattedException;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;

/**
 *  Model for a multi-board game
 */
public class MultiBoardGame implements Serializable {

    private static final long serialVersionUID = 5522376605404584841L;

    public String name;

    public Long id;

    public String title;

    public String description;

    public String introduction;

    public String success;

    public long timeLimit;

    public Game.Level level;

    public List<MultiBoardElement> startElements;

    public List<MultiBoardElement> allElements;

    public List<MultiBoardElement> endElements;

    public List<MultiBoardElement> failureElements;

    public List<MultiBoardCombination> combinations;

    public List<GameBoard> boards;

    public String author;

    public Integer version;

    public MultiBoardUserData userData;

    public MultiBoardGame() {
    }

    /**
     * With no id, adds the element to allElements once, then brings the start, end and failure
     * lists in line with type: the element is added to the list that matches type and removed from
     * the other two. E.g. re-adding a start element with type end moves it from startElements to
     * endElements, and type none removes it from all three. Lists are created on first use.
     */
    public void addElement(MultiBoardElement element, Game.NewElement type) {
        if (id == null) {
            if (allElements == null) {
                allElements = new ArrayList<MultiBoardElement>();
            }
            if (!allElements.contains(element)) {
                allElements.add(element);
            }

            if (type == Game.NewElement.start) {
                if (startElements == null) {
                    startElements = new ArrayList<MultiBoardElement>();
                }
                if (!startElements.contains(element)) {
                    startElements.add(element);
                }
            } else {
                // A null list is skipped rather than created; remove drops only the first equal
                // entry.
                if (startElements != null) {
                    startElements.remove(element);
                }
            }
            if (type == Game.NewElement.end) {
                if (endElements == null) {
                    endElements = new ArrayList<MultiBoardElement>();
                }
                if (!endElements.contains(element)) {
                    endElements.add(element);
                }
            } else {
                if (endElements != null) {
                    endElements.remove(element);
                }
            }
            if (type == Game.NewElement.failure) {
                if (failureElements == null) {
                    failureElements = new ArrayList<MultiBoardElement>();
                }
                if (!failureElements.contains(element)) {
                    failureElements.add(element);
                }
            } else {
                if (failureElements != null) {
                    failureElements.remove(element);
                }
            }
        } else {
            // With an id set, the element only becomes a suggestion and type is ignored; userData
            // must be non-null here.
            userData.addSuggestedElement(element);
        }
    }

    public void addNewCombination(MultiBoardCombination combination) {
        // toString walks both the input and output lists, so both must be set before this call.
        Log.i("inceptio", "Adding combination " + combination.toString());

        // A combination whose inputs equal those of a stored combination or of a pending
        // suggestion is refused with a FormattedException; outputs play no part in the check.
        if ((combinations != null && combinations.contains(combination)) ||
                (userData != null && userData.suggestedCombinations != null && userData.suggestedCombinations.contains(combination))) {
            throw new FormattedException(StringResources.combination_already_exist);
        }

        if (id == null) {
            // Regular game
            addRegularCombination(combination);
        } else {
            // Game with an id: the combination becomes a suggestion
            userData.addSuggestedCombination(combination, this);
        }
    }

    /**
     * Appends without its own duplicate check, which addNewCombination has already made. Each
     * output whose name on the current board is not yet known is then appended to allElements, so
     * allElements must already exist.
     */
    protected void addRegularCombination(MultiBoardCombination combination) {
        if (combinations == null) {
            combinations = new ArrayList<MultiBoardCombination>();
        }
        combinations.add(combination);

        // Check if the new combination contains new elements to add to the elements list
        for (MultiBoardElement element : combination.outputElements) {
            // Every output must have a depiction on the current board, or reading name fails.
            if (getElementByName(element.get(userData.currentBoard).name) == null) {
                allElements.add(element);
            }
        }
    }

    /**
     * Returns the first element whose name on the current board matches, ignoring case, searching
     * game elements before suggestions; elements with no depiction on that board are skipped, and
     * null comes back when nothing matches. allElements and userData must be non-null.
     */
    public MultiBoardElement getElementByName(String name) {
        // Regular elements
        for (MultiBoardElement elt : allElements) {
            Element element = elt.get(userData.currentBoard);

            if (element != null && element.name.equalsIgnoreCase(name)) {
                return elt;
            }
        }

        // Clients suggestions
        if (userData.suggestedElements != null) {
            for (MultiBoardElement elt : userData.suggestedElements) {
                Element element = elt.get(userData.currentBoard);

                if (element != null && element.name.equalsIgnoreCase(name)) {
                    return elt;
                }
            }
        }

        return null;
    }

    /**
     * Matches names starting with the given text, ignoring case.
     */
    public List<MultiBoardElement> getElementsStartingBy(final String begin) {
        // Game elements are collected before suggestions, in iteration order, and an empty prefix
        // matches every element that has a depiction on the current board. A null allElements is
        // tolerated here, but reading the current board still needs userData.
        List<MultiBoardElement> foundElements = new ArrayList<MultiBoardElement>();

        if (allElements != null) {
            // Regular elements
            for (MultiBoardElement elt : allElements) {
                Element element = elt.get(userData.currentBoard);
                if (element != null && element.name.toLowerCase().startsWith(begin.toLowerCase())) {
                    foundElements.add(elt);
                }

            }
        }
        // Clients suggestions
        if (userData != null && userData.suggestedElements != null) {
            for (MultiBoardElement elt : userData.suggestedElements) {
                Element element = elt.get(userData.currentBoard);
                if (element != null && element.name.toLowerCase().startsWith(begin.toLowerCase())) {
                    foundElements.add(elt);
                }
            }
        }

        return foundElements;
    }

    /**
     * Game combinations plus pending suggestions, e.g. 10 combinations and 3 suggestions give 13;
     * combinations and userData must be non-null.
     */
    public int getTotalCombinations() {
        int total = combinations.size();
        if (userData.suggestedCombinations != null) {
            total += userData.suggestedCombinations.size();
        }
        return total;
    }

    /**
     * Counts the combinations with more than two inputs across the game list and the suggestions;
     * e.g. input sizes 2, 3 and 4 count 2.
     */
    public int getTotalComplexCombinations() {
        int total = 0;
        for (MultiBoardCombination combination : combinations) {
            if (combination.inputElements != null && combination.inputElements.size() > 2) {
                total++;
            }
        }
        if (userData.suggestedCombinations != null) {
            for (MultiBoardCombination combination : userData.suggestedCombinations) {
                if (combination.inputElements != null && combination.inputElements.size() > 2) {
                    total++;
                }
            }
        }
        return total;
    }

    /**
     * The same sum as getTotalCombinations, taken over allElements and suggested elements.
     */
    public int getTotalElements() {
        int total = allElements.size();
        if (userData.suggestedElements != null) {
            total += userData.suggestedElements.size();
        }
        return total;
    }

    public boolean hasUnsentSuggestion() {
        if (userData != null && userData.suggestedCombinations != null) {
            for (MultiBoardCombination combination : userData.suggestedCombinations) {
                // A suggestion that has no id yet counts as unsent, and the method returns true at
                // the first such suggestion it finds.
                if (combination.id == null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String toString() {
        return name;
    }

    /**
     * Swaps each stored combination with the same inputs for the given one, in both the game list
     * and the suggestions, so a changed output list or message takes effect.
     */
    public void updateCombination(MultiBoardCombination combination) {
        Log.i("inceptio", "Updating combination " + combination.toString());

        // Replace the combination and add possible new output elements
        if (combinations != null && combinations.contains(combination)) {
            // Update
            combinations.remove(combination);
            combinations.add(combination);
        }
        if (userData != null && userData.suggestedCombinations != null && userData.suggestedCombinations.contains(combination)) {
            userData.suggestedCombinations.remove(combination);
            userData.suggestedCombinations.add(combination);
        }
        // Outputs with no known name on the current board go through addElement with type none, so
        // they join allElements for a game without an id or the suggestions otherwise, and get no
        // start, end or failure role.
        for (MultiBoardElement element : combination.outputElements) {
            if (getElementByName(element.get(userData.currentBoard).name) == null) {
                addElement(element, Game.NewElement.none);
            }
        }

    }
}
