/*
 * Describes a recipe: a list of input elements that produces a list of output elements, with an
 * optional message and author. Equality and hashing use only inputElements as an ordered list,
 * compared through Element's name-based equals. Recipes with the same inputs in the same order
 * therefore count as one whatever their outputs, which is how Game and UserData detect duplicates
 * and replace a recipe.
 */
package noon.game.inceptio.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Instructs to combine multiple elements to another  
 *
 */

public class Combination implements Serializable {

	private static final long serialVersionUID = 5522376605404584841L;
	public Long id;
	public ArrayList<Element> inputElements;
	public ArrayList<Element> outputElements;
	public String message;
	public String author;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Combination other = (Combination) obj;
		if (inputElements == null) {
			if (other.inputElements != null)
				return false;
		} else if (!inputElements.equals(other.inputElements))
			return false;
		return true;
	}

    /**
     * Joins output labels with " + ", so outputs labelled Steam and Salt give "Steam + Salt";
     * outputElements must be non-null.
     */
    public String getOutputString() {
        StringBuilder result = new StringBuilder();

        for (Element e : outputElements) {
            if (result.length() > 0)
                result.append(" + ");
            result.append(e);
        }

        return result.toString();
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((inputElements == null) ? 0 : inputElements.hashCode());
		return result;
	}

	@Override
	public String toString() {
        StringBuilder elementsStringBuilder = new StringBuilder();
        boolean first = true;

        for (Element e : inputElements) {
            if (! first) {
                elementsStringBuilder.append(" + ");
            } else first = false;

            elementsStringBuilder.append(e);
        }

        elementsStringBuilder.append(" = ");
        first = true;

        for (Element e : outputElements) {
            if (! first) {
                elementsStringBuilder.append(" + ");
            } else first = false;

            elementsStringBuilder.append(e);
        }

        return elementsStringBuilder.toString();
	}
}
