/*
 * Serializable element record with an optional bitmap. Equality and hashing go by name alone,
 * case-sensitively, so elements with the same name collapse in UserData's HashSets and match in
 * Game's list contains and remove calls. toString gives label, which Combination uses to build its
 * text.
 */
package noon.game.inceptio.model;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Instance of a chemistry element/molecule -- also called a concept.
 *
 */

public class Element implements Serializable {

	private static final long serialVersionUID = 5522376605404584841L;
	public Long id;
	public String name;
	public String label;
	public String color;
	public String imageUrl;
    public String imageCredits;
	/**
	 * Game sets terminal and terminated to true when an element is added, and to false once it
	 * appears among a combination's inputs.
	 */
	public Boolean terminal;
	public Bitmap image;

	/**
	 * This is used to determine if an element have already been terminated. 
	 */
	public boolean terminated = false;

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Element other = (Element) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}
    
    public String getImageName() {
    	return name;
    }

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return label;
	}
}
