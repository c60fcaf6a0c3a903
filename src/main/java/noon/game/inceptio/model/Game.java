/*
 * Holds a game definition together with the player's progress in userData, and applies edits to
 * both. Whether id is null decides the path of every edit: with no id, new elements and
 * combinations go into the game's own lists; with an id, they go into userData's suggestion sets
 * instead. Lookups and counts span both sources, searching the game's lists first and then the
 * suggestions. Most methods read userData without a null check, so it must be set before they are
 * called.
 */
package noon.game.inceptio.model;

import android.graphics.Bitmap;
import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.exception.FormattedException;
import noon.game.inceptio.model.multiboard.GameBoard;

public class Game implements Serializable {

	private static final long serialVersionUID = 5522376605404584841L;
    public static enum Level {easy, medium, hard};
    public static enum NewElement {start, end, failure, none};

    public String category;
    public String name;
    public String title;
    public String description;
    public String introduction; // The greeting message for this Game
    public String success; // The success message for this Game

    public Level level;
    public String author; // The author's name
    /**
     * Contains and remove on this list match combinations by their input list, not by identity.
     */
    public List<Combination> combinations;
    public List<GameBoard> boards;
    public List<Element> allElements;
    public List<Element> startElements;
    public List<Element> endElements;
    public List<Element> failureElements;

    public String backgroundImageUrl;
    public String backgroundCredits;
    public transient Bitmap backgroundImage;

    public long timeLimit;
    public Boolean premium;
    public Long id;
    public UserData userData;
    public Integer version;
    public Integer displayOrder;

    /**
     * With no id, places the element in allElements and in at most one of the start, end and
     * failure lists, the one named by elementType, removing it from the other two; none removes it
     * from all three. For example, re-adding a start element as end moves it from startElements to
     * endElements. With an id, it only records a user suggestion. Either way the element is marked
     * terminal.
     */
    public void addElement(Element element, NewElement elementType) {
        if (id == null) {
            if (allElements == null) {
                allElements = new ArrayList<Element>();
            }
            if (! allElements.contains(element))
                allElements.add(element);

            if (elementType == NewElement.start) {
                if (startElements == null)
                    startElements = new ArrayList<Element>();
                if (! startElements.contains(element))
                    startElements.add(element);
            } else if (startElements != null)
                startElements.remove(element);

            if (elementType == NewElement.end) {
                if (endElements == null)
                    endElements = new ArrayList<Element>();
                if (! endElements.contains(element))
                    endElements.add(element);
            } else if (endElements != null)
                endElements.remove(element);

            if (elementType == NewElement.failure) {
                if (failureElements == null)
                    failureElements = new ArrayList<Element>();
                if (! failureElements.contains(element))
                    failureElements.add(element);
            } else if (failureElements != null)
                failureElements.remove(element);

            element.terminal = true;
            element.terminated = true;
        } else {
            userData.addSuggestedElement(element);
            element.terminal = true;
            element.terminated = true;
        }
    }

    public String getBackgroundImageName() {
		return "background_" + name;
	}

    /**
     * Matches names ignoring case and returns the first hit in allElements, then in userData's
     * suggestions, or null; allElements and userData must be non-null.
     */
    public Element getElementByName(String name) {
    	for (Element e : allElements) {
    		if (e != null) {
    			if (e.name.equalsIgnoreCase(name)) {
    				return e;
    			}
    		}
    	}
    	
    	if (userData.suggestedElements != null) {
    		for (Element e : userData.suggestedElements) {
        		if (e != null) {
        			if (e.name.equalsIgnoreCase(name)) {
        				return e;
        			}
        		}
        	}
    	}

    	return null;
    }


    /**
     * Unlike getElementByName, matches labels by a lower-case prefix, ignoring their case, and
     * collects every hit from both sources, game elements first, without deduplicating; an empty
     * prefix matches every element.
     */
    public List<Element> getElementsStartingBy(String prefix) {
    	List<Element> matches = new ArrayList<Element>();
    	
    	int i = 0;

    	if (allElements != null) {
			for (i = 0; i < allElements.size(); i++) {
	    		Element e = allElements.get(i);
	    		if (e != null) {
	    			if (e.label.toLowerCase().startsWith(prefix)) {
	    				matches.add(e);
	    			}
	    		}
	    	}
    	}
    	
    	if (userData != null) {
        	if (userData.suggestedElements != null) {
        		for (Element e : userData.suggestedElements) {
        			if (e != null) {
        				if (e.label.toLowerCase().startsWith(prefix)) {
        					matches.add(e);
        				}
        			}
        		}
        	}
    	}
    	
		return matches;
	}

	/**
	 * Counts game combinations plus user suggestions; userData must be non-null.
	 */
	public int getTotalCombinations() {
    	int total = 0;
    	if (combinations != null) {
    		total += combinations.size();
    	}
    	if (userData.suggestedCombinations != null) {
    		total += userData.suggestedCombinations.size();
    	}
    	
    	return total;
    }

	/**
	 * Counts only combinations with more than two inputs, so A + B + C counts while A + B does
	 * not.
	 */
	public int getTotalComplexCombinations() {
    	int total = 0;

    	if (combinations != null) {
			for (Combination combination : combinations) {
				if (combination != null && combination.inputElements != null
						&& combination.inputElements.size() > 2) {
					total++;
				}
			}
    	}
    	
    	if (userData.suggestedCombinations != null) {
			for (Combination combination : userData.suggestedCombinations) {
				if (combination != null && combination.inputElements != null
						&& combination.inputElements.size() > 2) {
					total++;
				}
			}
    	}
    	
    	return total;
    }

    /**
     * Requires allElements and userData to be non-null.
     */
    public int getTotalElements() {
    	int total = allElements.size();
    	
    	if (userData.suggestedElements != null) {
    		total += userData.suggestedElements.size();
    	}
    	
    	return total;
    }

    /**
     * A suggested combination with no id is treated as not yet sent.
     */
    public boolean hasUnsentSuggestion() {
        if (userData == null || userData.suggestedCombinations == null) {
            return false;
        }

        for (Combination combination : userData.suggestedCombinations) {
            if (combination.id == null)
                return true;
        }

        return false;
    }

    @Override
    public String toString() {
		return name;
	}

    /**
     * Throws FormattedException for a recipe whose inputs already match one in either source.
     * Routing runs before the loop because on the suggestion path it registers the inputs as
     * suggested elements, so the lookup below finds them; on the regular path each input must
     * already exist or the lookup returns null.
     */
    public void addNewCombination(Combination combination) {
        Log.i("inceptio", "Adding combination " + combination.toString());

        if ((this.combinations != null && this.combinations.contains(combination)) ||
                (userData != null && userData.suggestedCombinations != null &&
                    this.userData.suggestedCombinations.contains(combination)))
            throw new FormattedException(StringResources.combination_already_exist);

        if (id == null) {
            addRegularCombination(combination);
        } else {
            userData.addSuggestedCombination(combination, this);
        }

        // An element used as an input now leads somewhere, so it is no longer terminal.
        for (Element e : combination.inputElements) {
            Element element = getElementByName(e.name);
            element.terminal = false;
            element.terminated = false;
        }
    }

    /**
     * Appends the recipe and registers each output whose name, ignoring case, is not yet known in
     * either source.
     */
    protected void addRegularCombination(Combination combination) {
        if (combinations == null) {
            combinations = new ArrayList<Combination>();
        }

        combinations.add(combination);

        for (Element e : combination.outputElements) {
            Element element = getElementByName(e.name);

            if (element == null) {
                allElements.add(e);
            }
        }
    }

    /**
     * Remove then add is needed because equality is by inputs: HashSet add alone would keep the
     * stored object and drop the new outputs or message. In the list the updated recipe moves to
     * the end. Outputs not yet known are then added through addElement with type none.
     */
    public void updateCombination(Combination combination) {
        Log.i("inceptio", "Updating combination " + combination.toString());

        if (this.combinations != null && this.combinations.contains(combination)) {
            this.combinations.remove(combination);
            this.combinations.add(combination);
        }

        if (userData != null && userData.suggestedCombinations != null &&
                this.userData.suggestedCombinations.contains(combination)) {
            this.userData.suggestedCombinations.remove(combination);
            this.userData.suggestedCombinations.add(combination);
        }

        for (Element e : combination.outputElements) {
            Element element = getElementByName(e.name);

            if (element == null) {
                this.addElement(e, NewElement.none);
            }
        }
    }
}
