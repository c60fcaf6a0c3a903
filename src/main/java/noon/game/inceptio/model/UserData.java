/*
 * Tracks a player's progress in one game: guessed recipes and elements, state, help usage, rating,
 * user suggestions and board layout. The undo stack and the board layout, keyed by Points, are
 * transient, so serialization drops them; the stack is rebuilt lazily, and it only fills while
 * GameSession.debugMode is on. Game writes suggestions here through addSuggestedCombination and
 * addSuggestedElement.
 */
package noon.game.inceptio.model;

import android.graphics.Point;
import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import noon.game.inceptio.manager.GameSession;

/**
 * User Data represent the progression of the current Player's stack
 *
 */

public class UserData implements Serializable {

    private static final long serialVersionUID = -3359422683244387798L;
    public static enum GameState {STARTED, COMPLETED, FAILED}

    public long elapsedTime;
    /**
     * A set, so outputs with the same name are kept once, while guessedCombinations keeps every
     * recipe passed in.
     */
    public Set<Element> guessedElements = new HashSet<Element>();
    public List<Combination> guessedCombinations = new ArrayList<Combination>();
    private transient Stack<Pair<Combination, Point>> undoStack;
    public GameState state = GameState.STARTED;
    public int helpUsed;
    public Date helpRefund;
    public GameRate rate;
    /**
     * Both sets stay null until the first suggestion and compare by Combination inputs and Element
     * name.
     */
    public Set<Combination> suggestedCombinations;
    public Set<Element> suggestedElements;
    public transient Map<Point, Element> visualState;

    public void addDiscoveredCombination(Combination combination, Point position) {
        if (GameSession.debugMode) {
            if (undoStack == null) {
                undoStack = new Stack<Pair<Combination, Point>>();
            }

            undoStack.push(new Pair<Combination, Point>(combination, position));
        }
    }

    /**
     * Returns the most recently recorded pair, or null when nothing was recorded, including after
     * deserialization.
     */
    public Pair<Combination, Point> popLastDiscoveredCombination() {
        if (undoStack == null || undoStack.isEmpty()) {
            return null;
        } else return undoStack.pop();
    }

    public void addGuessedCombination(Combination c) {
        guessedCombinations.add(c);
        guessedElements.addAll(c.outputElements);
    }

    public void addSuggestedCombination(Combination combination, Game game) {
        if (suggestedCombinations == null) {
            suggestedCombinations = new HashSet<Combination>();
        }
        this.suggestedCombinations.add(combination);
        if (suggestedElements == null) {
            suggestedElements = new HashSet<Element>();
        }
        addCombinationElements(combination, game);
    }

    /**
     * An element counts as new when it has no id or no element of that name is in
     * game.allElements, which must be non-null.
     */
    private void addCombinationElements(Combination combination, Game game) {
        for (Element e : combination.inputElements) {
            if (e.id == null || !game.allElements.contains(e)) {
                addSuggestedElement(e);
            }
        }
        for (Element e : combination.outputElements) {
            if (e.id == null || !game.allElements.contains(e)) {
                addSuggestedElement(e);
            }
        }
    }

    public void addSuggestedElement(Element element) {
        if (suggestedElements == null) {
            suggestedElements = new HashSet<Element>();
        }

        this.suggestedElements.add(element);
    }
}
