/*
 * Orders categories by ascending display order for the sort in CategoryRepository.loadCategories;
 * the raw compare casts both arguments to Category, so any other type throws ClassCastException.
 */
package noon.game.inceptio.data;

import java.util.Comparator;

import noon.game.inceptio.model.Category;

class CategoryOrderComparator implements Comparator
{

	final CategoryRepository repository;

	CategoryOrderComparator(CategoryRepository repository)
	{
		this.repository = repository;
	}

	// Categories without a display order sort last
	public int compareDisplayOrder(Category c1, Category c2)
	{
		int result = 0;
		if (c1.displayOrder == null)
		{
			// Both orders null gives 0, so the two keep their relative order under a stable sort
			// such as Collections.sort.
			result = 0;
			if (c2.displayOrder != null)
				result = 1000;
		}

		else if (c2.displayOrder == null)
			result = -1000;
		else
			result = c1.displayOrder.compareTo(c2.displayOrder);
		return result;
	}

	@Override
	public int compare(Object o1, Object o2)
	{
		return compareDisplayOrder((Category) o1, (Category) o2);
	}

}
