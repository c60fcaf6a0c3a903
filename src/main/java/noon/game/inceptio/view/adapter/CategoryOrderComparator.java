/*
 * Orders categories by displayOrder and puts those without one after all ordered ones.
 * CategoryAdapter uses it to sort its filtered list.
 */
package noon.game.inceptio.view.adapter;

import java.util.Comparator;

import noon.game.inceptio.model.Category;

class CategoryOrderComparator implements Comparator {

    final CategoryAdapter adapter;

    CategoryOrderComparator(CategoryAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareDisplayOrder(Category c1, Category c2) {
        // Only the sign matters to the sort, and the 1000 values just push null orders to the end.
        // Two nulls compare equal.
        return (c1.displayOrder == null) ?
                ((c2.displayOrder != null) ? 1000 : 0) :
                (c2.displayOrder == null) ? -1000 : c1.displayOrder.compareTo(c2.displayOrder);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDisplayOrder((Category) o1, (Category) o2);
    }
}
