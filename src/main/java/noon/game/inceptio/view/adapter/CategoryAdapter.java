package noon.game.inceptio.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.model.Category;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.view.CategoryView;

public class CategoryAdapter extends BaseAdapter {

    public List<Category>	        categories;
    private List<SimpleGame>        games;

    public static boolean           showCompletion = true;

    /**
     * Returns null, not an empty list, for null or empty input; getCount treats null as zero.
     */
    private List<Category> filterCategories(List<Category> cats) {
        if ((cats == null) || cats.isEmpty()) {
            return null;
        }

        // Ne conserve pas les catégories vide
        List<Category> filtered = new ArrayList<>(cats);

        // Vérifie s'il existe des jeux qui vont dans la catégorie par défaut
        boolean found = false;
        // Relies on games having been loaded first; reload sets it before calling this.
        for (SimpleGame g : games) {
            if (Repositories.categories.isInUserCategory(g)) {
                found = true;
                break;
            }
        }

        // Si aucun jeu ne va dans la catégorie par défaut => efface la catégorie par défaut
        if (!found) {
            // The default category is dropped only when no game matches it; other empty categories
            // stay.
            filtered.remove(Repositories.categories.getUserCategory());
        }


        // Trie les catégories
        Collections.sort(filtered, new CategoryOrderComparator(this));

        return filtered;
    }

    /**
     * Order matters: filterCategories reads games, so games must be set before filtering.
     */
    private void reload() {
        categories = Repositories.categories.loadCategories();
        games = GameManager.INSTANCE.getGames();

        // Filtre les catégories
        categories = filterCategories(categories);
    }

    public void refresh() {
        reload();
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (categories == null) ? 0 : categories.size();
    }

    @Override
    public Object getItem(int i) {
        return categories.get(i);
    }

    @Override
    public long getItemId(int i) {
        return categories.get(i).hashCode();
    }

    @Override
    public View getView(int i, View recycledView, ViewGroup parent) {
        Category category = categories.get(i);

        CategoryView categoryView;
        // On peut recycler la vue si elle n'est pas nulle
        if ((recycledView != null) && (recycledView instanceof CategoryView)) {
            categoryView = (CategoryView)recycledView;
        }

        // Sinon on crée une nouvelle vue
        else {
            categoryView = new CategoryView(parent.getContext());
        }

        // Met à jour la catégorie
        categoryView.setCategory(category, showCompletion ?
                GameManager.INSTANCE.isCategoryAvailable(category, categories, games) : true);
        return categoryView;
    }
}
