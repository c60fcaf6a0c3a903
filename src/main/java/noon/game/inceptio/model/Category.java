/*
 * Serializable record for a category, with an optional in-memory bitmap. Identity rests on id
 * alone: equals and hashCode both use only id, so two categories with the same id match even when
 * name or label differ, and two with null ids are equal.
 */
package noon.game.inceptio.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class Category implements Serializable {

	private static final long serialVersionUID = 5522376605404584841L;

	public Long id;
	public String name;
	public String label;
    public String imageUrl;
    public String imageCredits;
    public Integer displayOrder;

	public Bitmap image;

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        Category other = (Category) obj;
        if (id == null) {
            if (other.id != null)
                return false;
        } else if (!id.equals(other.id))
            return false;
        return true;
    }

    /**
     * Builds the image key from name; for name "fruit" it yields "category_fruit".
     */
    public String getImageName() {
		return "category_" + name;
	}

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        return result;
    }

}
