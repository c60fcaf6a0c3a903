/*
 * Backs a type-ahead list. elements starts empty and is replaced by GameElementFilter's results,
 * each shown as a plain TextView holding the element's label. The filter, built with the game,
 * does all the searching.
 */
package noon.game.inceptio.view.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.util.GameApp;

public class GameElementAdapter extends BaseAdapter implements Filterable {

    public List<Element>    elements;
    public GameElementFilter filter;

    public GameElementAdapter(Game game) {
        // Starts empty, not null, so the list shows nothing until the first filter result arrives.
        elements = new ArrayList<>();
        filter = new GameElementFilter(this, game);
    }

    @Override
    public int getCount() {
        return (elements == null) ? 0 : elements.size();
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    @Override
    public Object getItem(int i) {
        return elements.get(i);
    }

    @Override
    public long getItemId(int i) {
        return elements.get(i).hashCode();
    }

    @Override
    public View getView(int i, View recycledView, ViewGroup parent) {
        Element element = elements.get(i);
        // A recycled view is cast to TextView, the only kind of view this adapter creates.
        TextView view = (TextView)recycledView;
        if (view == null) {
            view = new TextView(GameApp.context);
        }
        view.setText(element.label);

        return view;
    }
}
