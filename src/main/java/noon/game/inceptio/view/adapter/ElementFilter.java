/*
 * Runs an element search through the game session for each filter request and hands the resulting
 * list to ElementAdapter, whose notifyDataSetChanged re-sorts it. Android's Filter runs
 * performFiltering on a worker thread and publishResults on the UI thread, so the adapter's list
 * is only replaced on the UI thread.
 */
package noon.game.inceptio.view.adapter;

import android.util.Log;
import android.widget.Filter;

import java.util.List;

import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Element;

public class ElementFilter extends Filter {

    private final ElementAdapter adapter;

    /**
     * Passed straight to the session search; the adapter gives its hideTerminals flag here.
     */
    private boolean hideTerminals;

    public ElementFilter(final ElementAdapter adapter, boolean hideTerminals) {
        super();
        this.adapter = adapter;
        this.hideTerminals = hideTerminals;
    }

    public void setHideTerminals(boolean hideTerminals) {
        this.hideTerminals = hideTerminals;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        Log.d("inceptio", "Filtering elements with '" + constraint + "'");

        // The constraint text is passed unchanged. Whether terminals are hidden comes from the
        // constructor flag or from a later setHideTerminals call.
        List<Element> elements = GameSession.instance.searchElements(constraint.toString(), hideTerminals);

        FilterResults results = new FilterResults();
        results.values = elements;
        results.count = elements.size();

        return results;
    }

    @Override
    protected void publishResults(CharSequence cs, FilterResults results) {

        // Met à jour les éléments filtrés
        adapter.elements = (List<Element>) results.values;

        // Notifie le changement
        adapter.notifyDataSetChanged();
    }
}
