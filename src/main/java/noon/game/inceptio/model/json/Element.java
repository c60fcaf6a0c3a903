/*
 * Serializable data holder for one element whose identity is its name. equals and hashCode compare
 * only name, so elements with the same name but a different id, label or color are equal and
 * collapse to one entry in a set. toString shows the label.
 */
package noon.game.inceptio.model.json;

import java.io.Serializable;

public class Element implements Serializable {

	private static final long serialVersionUID = 5522376605404584841L;

	public String name;

	public Long id;

	public String label;

	public String color;

	public String imageCredits;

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
		Element other = (Element) obj;
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		return true;
	}

	public Element() {
	}
	
	@Override
	public int hashCode() {
		final int PRIME = 31;
		int result = 1;
		// Uses the same field as equals, so equal elements share a hash; a null name hashes to 31.
		result = PRIME * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public String toString() {
		return label;
	}

}
