/*
 * Holds the game being played in one shared instance and applies its rules: combining elements,
 * tracking discoveries, hints, help allowance and the timer. startGame must run first, because it
 * loads the game whose user data and element flags the other methods read without null checks.
 * Combination lookups search the game's own combinations before the player's suggested ones.
 * applyCombination records a match, adds new outputs to the guessed elements and moves the state
 * to COMPLETED or FAILED. The terminal and terminated flags on elements are derived from the
 * combination lists and refreshed when elements are found, the game is loaded or it is reset.
 */
package noon.game.inceptio.manager;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.Messages;

/**
 * Game logic class. It's storing current game data and helping user to play.
 */
public class GameSession {

    /**
     * Null until startGame succeeds, and set back to null when loading fails.
     */
    public Game game;
    public boolean editMode;

    /**
     * The single shared session. The private constructor prevents other instances, so every screen
     * works on the same game.
     */
    public static final GameSession instance = new GameSession();

    //Whether help use is limited by the help allowance
    public static boolean helpEnabled = true;
    public static boolean debugMode = false;

    private GameSession(){}

    /**
     * Picks the first combination, in collection order, that is not yet guessed, whose inputs are
     * all guessed, and that yields at least one output that is neither guessed nor a failure
     * element. For example, with water and fire guessed and steam not, water+fire is returned. A
     * combination whose only new output is a failure element is skipped. Returns null for a null
     * or empty collection or when nothing qualifies.
     */
    private Combination findUsableCombination(Collection<Combination> combinations) {
        if (combinations == null || combinations.isEmpty()) {
            return null;
        }
        for (Combination combination : combinations) {
            boolean used = game.userData.guessedCombinations.contains(combination);
            if (!used) {
                boolean allGuessed = true;
                for (Element element : combination.inputElements) {
                    if (!game.userData.guessedElements.contains(element)) {
                        allGuessed = false;
                        break;
                    }
                }
                if (allGuessed) {
                    boolean newOutput = false;
                    for (Element element : combination.outputElements) {
                        if (!game.userData.guessedElements.contains(element)
                                && !isFailure(element)) { //if one element is a failure, we have to try the other outputs
                            newOutput = true;
                            break;
                        }
                    }
                    if (newOutput) {
                        return combination;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns guessed elements only, in guessedElements order. The label filter is a
     * case-insensitive substring match after trimming, and a blank filter matches everything. With
     * applyOtherFilters, levels 1 and 2 hide terminal elements and level 1 also hides terminated
     * ones, so higher levels hide nothing.
     */
    public List<Element> searchElements(String labelFilter, boolean applyOtherFilters) {
        if (labelFilter != null) {
            //lower case and trim filter
            labelFilter = labelFilter.trim().toLowerCase();
            if (labelFilter.length() == 0) { //if filter is empty
                labelFilter = null; //then remove filter
            }
        }

        List<Element> result = new ArrayList<Element>();
        for (Element element : game.userData.guessedElements) {
            boolean elementFilterPassed = (labelFilter == null);
            if (labelFilter != null) {
                // Elements without a label never pass a non-null filter.
                elementFilterPassed = element.label != null && element.label.toLowerCase().indexOf(labelFilter) != -1;
            }

            boolean levelFilterPassed = true;
            if (applyOtherFilters) {
                if (AppPreferences.getGameLevel() <= 2) {
                    levelFilterPassed = levelFilterPassed && (element.terminal != Boolean.TRUE);
                }
                if (AppPreferences.getGameLevel() == 1) {
                    levelFilterPassed = levelFilterPassed && (!element.terminated);
                }
            }
            else {
                levelFilterPassed = true;
            }

            if (levelFilterPassed && elementFilterPassed) {
                result.add(element);
            }
        }

        return result;
    }

    /**
     * Gets guessed combinations which are using the specified element as input or output,
     * null if there is none
     */
    public Set<Combination> combinationsUsing(Element element) {
        Set<Combination> combinations = new HashSet<Combination>();
        for(Combination combination : game.userData.guessedCombinations) {
            if (combination == null) {
                continue;
            }
            if ((combination.inputElements != null && combination.inputElements.contains(element))
                    || (combination.outputElements != null && combination.outputElements.contains(element))) {
                combinations.add(combination);
            }
        }
        // An empty result becomes null, so callers must test for null rather than emptiness.
        return combinations.size() == 0 ? null : combinations;
    }
    /**
     * Search for a combination of all the given elements, else of the base element with one of the others,
     * in game combinations and suggested combinations.
     */
    public Combination findCombinationWith(Element baseElement, List<Element> elements) {
        // The base element goes last in an array holding all the given elements. If that full set
        // matches nothing, the base is paired with each element in list order, and the first hit
        // wins. For base A and [B, C] the tries are {B, C, A}, then {A, B}, then {A, C}. Any match
        // is also applied to the user data.
        Element[] elementArray = new Element[elements.size()+1];
        elements.toArray(elementArray);
        elementArray[elements.size()] = baseElement;
        Combination result = findCombination(elementArray);
        if (result == null) {
            for(Element element : elements) {
                result = findCombination(baseElement, element);
                if(result != null) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Matches when a combination's inputs have the same size as the given elements and each
     * contains all of the other, so input order does not matter. Game combinations are searched
     * before suggested ones, and the first match is applied and returned.
     */
    protected Combination findCombination(Element... elements) {
        List<Element> elementList = new ArrayList<Element>(elements.length);
        //list copy of the elements, used for containsAll comparisons
        for (Element element : elements) {
            elementList.add(element);
        }

        if (game.combinations != null) {
            for (Combination combination : game.combinations) {
                //find combination with the same input elements
                if (combination != null
                        && combination.inputElements.size() == elements.length
                        && combination.inputElements.containsAll(elementList)
                        && elementList.containsAll(combination.inputElements)) {
                    // With the combine-only-new preference on, an already guessed match ends the
                    // whole search with null, so a suggested combination with the same inputs is
                    // never reached.
                    if (AppPreferences.isCombineOnlyNew() && game.userData.guessedCombinations.contains(combination)) {
                        return null;
                    }
                    applyCombination(combination);
                    return combination;
                }
            }
        }

        if (game.userData.suggestedCombinations != null) {
            for (Combination combination : game.userData.suggestedCombinations) {
                //find combination with the same input elements
                if (combination != null
                        && combination.inputElements.size() == elements.length
                        && combination.inputElements.containsAll(elementList)
                        && elementList.containsAll(combination.inputElements)) {
                    if (AppPreferences.isCombineOnlyNew() && game.userData.guessedCombinations.contains(combination)) {
                        return null;
                    }
                    applyCombination(combination);
                    return combination;
                }
            }
        }
        return null;
    }
    /**
     * Find existing element in all elements or in suggested elements by label, ignoring case.
     */
    public Element findElementByLabel(String label) {
        // Game elements are searched before suggested elements, so a game element wins when both
        // share a label. Returns null when no game is loaded or no label matches.
        Element result = null;

        if (game != null && game.allElements != null) {
            for (Element element : game.allElements) {
                if (element.label.equalsIgnoreCase(label)) {
                    result = element;
                    break;
                }
            }
        }
        if (result == null && game != null && game.userData != null && game.userData.suggestedElements != null) {
            for (Element element : game.userData.suggestedElements) {
                if (element.label.equalsIgnoreCase(label)) {
                    result = element;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Replaces the current game with the one loaded from the device, including its saved or reset
     * user data. The terminal and terminated flags are recomputed for every game and suggested
     * element because they depend on that user data. Any failure is logged and shown to the user,
     * and null is returned.
     */
    public Game startGame(SimpleGame summary) {
        try {
            game  = Repositories.localGames.loadLocalGame(summary);

            for (Element element : game.allElements) {
                if (element != null) {
                    element.terminal = isTerminal(element);
                    element.terminated = isTerminated(element);
                }
            }
            if (game.userData != null && game.userData.suggestedElements != null) {
                for (Element element : game.userData.suggestedElements) {
                    if (element != null) {
                        element.terminal = isTerminal(element);
                        element.terminated = isTerminated(element);
                    }
                }
            }
        } catch (Throwable e) {
            Log.e("inceptio", "Error loading game", e);
            Messages.showError(e);
            game = null;
        }
        return game;
    }

    /**
     * Can user use current help ?
     * False if daily allowance has been reached.
     */
    public boolean canUseHelp() {
        // Help is free for games in the tutorial category or when limits are disabled; otherwise
        // it is capped by the level allowance.
        return Repositories.categories.isInTutorialCategory(game) || !helpEnabled || game.userData.helpUsed < helpAllowance();
    }

    /**
     * Adds each output not yet guessed, sets its terminal flag, and returns true if at least one
     * output was new. A new end element sets COMPLETED and a new failure element sets FAILED. For
     * a game with an id, reaching as many guessed elements as allElements also sets COMPLETED. A
     * later output in the same combination can overwrite the state set by an earlier one.
     */
    public boolean applyCombination(Combination combination) {
        boolean notification = false;
        for (Element resultElement : combination.outputElements) {
            if (!game.userData.guessedElements.contains(resultElement)) {
                notification = true;
                resultElement.terminal = isTerminal(resultElement);
                game.userData.guessedElements.add(resultElement);
                if (game.endElements != null && game.endElements.contains(resultElement)) {
                    game.userData.state = UserData.GameState.COMPLETED;
                }
                else if (game.failureElements != null && game.failureElements.contains(resultElement)) {
                    game.userData.state = UserData.GameState.FAILED;
                }
                else if (game.id != null && game.userData.guessedElements.size() == game.allElements.size()) {
                    game.userData.state = UserData.GameState.COMPLETED;
                }
            }
        }
        // The combination is recorded before the inputs' terminated flags are recomputed, because
        // isTerminated counts guessed combinations.
        game.userData.addGuessedCombination(combination);
        for (Element element : combination.inputElements) {
            element.terminated = isTerminated(element);
        }

        return notification;
    }

    /**
     * Stores the current time and returns true only when the stored time falls on another calendar
     * day, comparing day of month, month and year in local time. The first call only stores the
     * time and returns false. For example, a stored 23:59 and a call at 00:01 the next day count
     * as a new day.
     */
    public boolean refreshHelpRefund() {
        Date now = new Date();
        boolean refreshed;
        if (game.userData.helpRefund == null) {
            game.userData.helpRefund = now;
            refreshed = false;
        }
        else if (now.getDate() != game.userData.helpRefund.getDate()
                || now.getMonth() != game.userData.helpRefund.getMonth()
                || now.getYear() != game.userData.helpRefund.getYear()) {
            game.userData.helpRefund = now;
            refreshed = true;
        }
        else {
            refreshed = false;
        }
        return refreshed;
    }

    /**
     * End and failure elements are never terminal. Any other element is terminal when no game or
     * suggested combination uses it as input, guessed or not. For example, an element that is only
     * ever produced as an output is terminal.
     */
    public boolean isTerminal(Element resultElement) {
        boolean terminal;
        if (game.endElements != null && game.endElements.contains(resultElement)) {
            terminal = false;
        }
        else if (game.failureElements != null && game.failureElements.contains(resultElement)) {
            terminal = false;
        }
        else {
            terminal = true;
            if (game.combinations != null) {
                for (Combination combination : game.combinations) {
                    if (combination != null && combination.inputElements != null
                            && combination.inputElements.contains(resultElement)) {
                        terminal = false;
                        break;
                    }
                }
            }
            if (terminal && game.userData.suggestedCombinations != null) {
                for (Combination combination : game.userData.suggestedCombinations) {
                    if (combination != null && combination.inputElements != null
                            && combination.inputElements.contains(resultElement)) {
                        terminal = false;
                        break;
                    }
                }
            }
        }
        return terminal;
    }

    /**
     * Number of help uses allowed, depending on the game level
     */
    public int helpAllowance() {
        // The allowance is the element count divided by 20 at level 1, 30 at level 2 and 50
        // otherwise, rounded to the nearest integer. With 100 elements this gives 5, 3 and 2. With
        // 20 elements at level 3, 20/50 = 0.4 rounds to 0, so help then depends only on
        // canUseHelp's other conditions.
        int helpAllowance;
        switch (AppPreferences.getGameLevel()) {
            case 1: helpAllowance = Math.round(game.allElements.size() / 20f);break;
            case 2:  helpAllowance = Math.round(game.allElements.size() / 30f);break;
            default: helpAllowance = Math.round(game.allElements.size() / 50f);
        }
        return helpAllowance;
    }

    /**
     * True when every game or suggested combination that takes the element as input has been
     * guessed, so an element used by no combination counts as terminated. Unlike isTerminal, the
     * result changes as combinations are found.
     */
    public boolean isTerminated(Element element) {
        if (game.combinations != null) {
            for (Combination combination : game.combinations) {
                if (combination != null
                        && !game.userData.guessedCombinations.contains(combination)
                        && combination.inputElements.contains(element)) {
                    return false;
                }
            }
        }
        if (game.userData.suggestedCombinations != null) {
            for (Combination combination : game.userData.suggestedCombinations) {
                if (combination != null
                        && !game.userData.guessedCombinations.contains(combination)
                        && combination.inputElements.contains(element)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Suggested combinations are only searched when the game itself offers no usable combination.
     */
    public Combination findHint() {
        Combination hint = findUsableCombination(game.combinations);

        if (hint == null) {
            hint = findUsableCombination(game.userData.suggestedCombinations);
        }

        return hint;
    }

    public boolean isFailure(Element element) {
        return game.failureElements == null ? false : game.failureElements.contains(element);
    }

    /**
     * Deletes the saved progress file and starts over with the start elements as the only guessed
     * elements. The new state stays in memory until user data is saved again.
     */
    public void resetGame() {
        Repositories.userData.deleteGameUserData(game);
        game.userData =  new UserData();
        game.userData.guessedElements.addAll(game.startElements);
        // Terminated depends on found combinations, so it is recomputed for the fresh user data.
        for (Element element : game.allElements) {
            if (element != null) {
                element.terminated = isTerminated(element);
            }
        }
    }

    /**
     * Called once per time unit, and does nothing without user data. A timeLimit of zero or less
     * means no limit. With timeLimit 60, the 60th tick sets FAILED, and counting continues after
     * that.
     */
    public void tickTimer() {
        if (game.userData != null) {
            game.userData.elapsedTime++;
            if (game.timeLimit > 0 && game.userData.elapsedTime >= game.timeLimit) {
                game.userData.state = UserData.GameState.FAILED;
            }
        }
    }
}
