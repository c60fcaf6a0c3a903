/*
 * Loads the category list once from a local JSON file, maps it to model categories sorted by
 * display order and caches it; the fixed-id lookups and label checks all go through that cached
 * list via findCategory. Nothing is cached when the file is missing or holds no categories, so
 * each later call retries the read.
 */
package noon.game.inceptio.data;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import noon.game.inceptio.model.Category;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.util.FileUtils;

public class CategoryRepository
{

	public CategoryRepository()
	{
	}
	
	/**
	 * Linear scan of the loaded list; null when nothing is loaded or no id matches.
	 */
	private Category findCategory(long id)
	{
		List<Category> loaded = loadCategories();

		if (loaded != null)
		{
			for (Category category : loaded)
			{
				if (category.id == id)
				{
					return category;
				}
			}
		}

		return null;
	}

	private List<Category> categories;

	

	private boolean matchesLabel(String label, long id)
	{
		final Category category = findCategory(id);

		// False when the category isn't loaded; labels match ignoring case.
		return category != null && category.label.equalsIgnoreCase(label);
	}

	public List<Category> loadCategories()
	{
		// Returns the cached list itself, so every caller shares one mutable instance.
		if (categories != null)
		{
			return categories;
		}
		else
		{

			Log.d("inceptio", "Loading categories from cell phone");

			File fichierCache = FileUtils.getCategoriesJson();

			if (fichierCache != null && fichierCache.exists())
			{
				noon.game.inceptio.model.json.Category[] categoryArray;
				try (InputStreamReader reader = new InputStreamReader(new FileInputStream(fichierCache)))
				{
					categoryArray = new Gson().fromJson(reader, noon.game.inceptio.model.json.Category[].class);
				}
				catch (IOException e)
				{
					// A read failure escapes as an unchecked exception rather than a null result.
					throw new RuntimeException(e);
				}

				if (categoryArray != null && categoryArray.length != 0)
				{
					this.categories = new ArrayList<Category>(categoryArray.length);

					for (int i = 0; i < categoryArray.length; i++)
					{
						categories.add(ModelMapper.toCategory(categoryArray[i]));

					}

					Collections.sort(categories, new CategoryOrderComparator(this));

					return categories;
				}

				// A null or empty array leaves the cache null.
				return null;
			}

			else
			{
				Log.w("inceptio", "No category file !!!!");
			}
			
			return null;
		}

	}

	public boolean isInTutorialCategory(Game g)
	{
		// True only when the game's category label equals, ignoring case, that of the category
		// with this fixed id.
		return matchesLabel(g.category, 364039L);
	}

	public boolean isInEliminationCategory(Game g)
	{
		return matchesLabel(g.category, 354045L);
	}

	public boolean isInUserCategory(SimpleGame g)
	{
		return matchesLabel(g.category, 372002L);
	}

	public Category getTutorialCategory()
	{
		return findCategory(364039L);
	}
	
	public Category getUserCategory()
	{
		return findCategory(372002L);
	}
	
	public Category getEliminationCategory()
	{
		return findCategory(354045L);
	}
}
