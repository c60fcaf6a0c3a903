/*
 * Supplies GameTileView rows for the games of one category. The constructor and refresh both
 * reload the full list from GameManager, keep the games whose category matches the adapter's
 * category, and sort them by display order. refresh then tells the list to redraw. With a null
 * category no game is filtered out.
 */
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
import noon.game.inceptio.data.RemoteGameRepository;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.FontHelper;
import noon.game.inceptio.view.GameTileView;

public class GameAdapter extends BaseAdapter {

    /**
     * Filtered, sorted games shown by the list, replaced on each reload. With a null category this
     * is the very list GameManager returned, sorted in place.
     */
    public List<SimpleGame>	games;

    private Category category;

    public GameAdapter(Category category) {
        this.category = category;

        loadGames(category);
    }

    private List<SimpleGame> filterGames(List<SimpleGame> games, Category category) {
        List<SimpleGame> filtered = games;

        // Filtre les jeux avec la catégorie
        if (category != null) {
            filtered = new ArrayList<>();
            for (SimpleGame g : games) {
                // The category label is matched against the game's category ignoring case, so
                // "Science" matches "science".
                if (category.label.equalsIgnoreCase(g.category)) {
                    // A game marked premium is listed only while RemoteGameRepository.uuid is set.
                    // Games whose premium is false or null are listed whenever their category
                    // matches.
                    if (g.premium != null) {
                        if (!g.premium || RemoteGameRepository.uuid != null) {
                            filtered.add(g);
                        }
                    } else {
                        filtered.add(g);
                    }
                }
            }
        }

        // Classe par ordre d'affichage
        Collections.sort(filtered, new GameOrderComparator(this));

        return filtered;
    }

    private void loadGames(Category category) {

        // Récupère la liste des jeux
        List<SimpleGame> allGames = GameManager.INSTANCE.getGames();

        // Filtre les jeux
        games = filterGames(allGames, category);

    }

    public void refresh() {
        loadGames(category);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (games != null) ? games.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Positions at or beyond the list size give null here, and -1 in getItemId, instead of
        // throwing.
        return (games != null) && (position < games.size()) ? games.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return (games != null) && (position < games.size()) ? games.get(position).hashCode() : -1;
    }

    @Override
    public View getView(int i, View recycledView, ViewGroup parent) {
        SimpleGame game = games.get(i);
        GameTileView gv;

        // On peut recycler la vue si elle n'est pas nulle
        if ((recycledView != null) && (recycledView instanceof GameTileView)) {
            gv = (GameTileView)recycledView;
        }

        // Sinon on crée une nouvelle vue
        else {
            gv = new GameTileView(GameApp.context);
            // The font is applied only when a tile is created. Recycled tiles keep the font they
            // already have.
            FontHelper.applyFont(GameApp.context, gv);
        }

        // Met à jour la vue de jeu
        gv.setGame(game);

        return gv;
    }

}
