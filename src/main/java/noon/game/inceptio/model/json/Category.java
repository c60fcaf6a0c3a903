/*
 * Serializable data holder for a category, with public fields and no behaviour of its own.
 */
package noon.game.inceptio.model.json;

import java.io.Serializable;

public class Category implements Serializable {

	private static final long serialVersionUID = 5522376605404584841L;

	public String name;

	public Long id;

	public String label;

	public String imageCredits;

	public Integer displayOrder;

}
