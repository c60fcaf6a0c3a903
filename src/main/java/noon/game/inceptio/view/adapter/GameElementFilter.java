/*
 * Prefix search over a game's elements plus the shared element repository, with a cache for typing
 * that narrows the search. When the new prefix extends the last searched prefix, matches are taken
 * from the cached results without searching again. Otherwise both sources are queried, merged
 * without duplicates and cached. A null or empty constraint yields an empty list.
 */
package noon.game.inceptio.view.adapter;

import android.util.Log;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.registry.Repositories;

public class GameElementFilter extends Filter {

    private final GameElementAdapter    adapter;
    private Game                        game;

    /**
     * Lowercased prefix of the last full search. cachedResults holds its matches, which include
     * every match for any longer prefix.
     */
    private String                      lastPrefix;
    private List<Element>               cachedResults;

    public GameElementFilter(GameElementAdapter adapter, Game game) {
        super();
        this.adapter = adapter;
        this.game = game;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        Log.d("inceptio", "Filtering elements with '" + constraint + "'");

        // Si le fragment de texte est vide, la liste reste vide
        List<Element> list = new ArrayList<>();

        // Sinon utilise un match sur le préfixe
        if ((constraint != null) && (constraint.length() > 0)) {
            String prefix = (constraint == null) ? null : constraint.toString().toLowerCase();

            // Utilise les éléments mis en cache
            if ((lastPrefix != null) && prefix.startsWith(lastPrefix)) {
                if (cachedResults != null)
                    for (Element e : cachedResults) {
                        if (e.label.toLowerCase().startsWith(prefix)) {
                            list.add(e);
                        }
                    }
            }

            // Sinon rafraîchit les éléments en cache
            else {
                lastPrefix = prefix;

                // Recherche les éléments correspondants
                // - Les éléments du jeu
                if (game != null) {
                    cachedResults = game.getElementsStartingBy(prefix);
                } else {
                    cachedResults = new ArrayList<>();
                }
                // - Les éléments du référentiel
                List<Element> newResults = Repositories.elements.searchElements(lastPrefix);
                if (newResults != null) {
                    for (Element newElem : newResults) {
                        // contains relies on Element.equals to drop repository entries already
                        // found among the game's elements.
                        if (!cachedResults.contains(newElem)) {
                            cachedResults.add(newElem);
                        }
                    }
                }

                // Stocke les nouveaux résultats
                if (!cachedResults.isEmpty()) {
                    Log.d("inceptio", "Found " + cachedResults.size() + " elements");
                    // The adapter then receives the cache list object itself. Later narrowing
                    // builds new lists and does not change it.
                    list = cachedResults;
                } else {
                    Log.d("inceptio", "Found 0 element");
                }
            }
        }

        FilterResults results = new FilterResults();
        results.values = list;
        results.count = list.size();

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        if ((results != null) && (results.values != null)) {
            // Met à jour les éléments filtrés
            adapter.elements = (List<Element>) results.values;

            // Notifie le changement
            adapter.notifyDataSetChanged();
        }
    }
}
