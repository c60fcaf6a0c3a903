package noon.game.inceptio.view.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.ElementView;

/**
 * List adapter over elements with a filter and a selection; views are kept through soft references
 * so each element tends to keep its own view.
 */
public class ElementAdapter extends BaseAdapter implements Filterable {

    public List<Element>        elements;
    public ElementFilter        filter;
    public ArrayList<Element>	selected;

    private boolean             labelOrder = true;

    private ArrayList<SoftReference<ElementView>>   viewRefs;

    /**
     * When hideTerminals is true the passed set is ignored and the whole session search is used
     * instead.
     */
    public ElementAdapter(Set<Element> elements, boolean hideTerminals) {
        if (hideTerminals) {
            this.elements = GameSession.instance.searchElements(null, hideTerminals);
        } else {
            this.elements = (elements != null) ? new ArrayList<>(elements) : new ArrayList<Element>();
        }
        this.filter = new ElementFilter(this, hideTerminals);
        this.viewRefs = new ArrayList<>();
        this.selected = new ArrayList<>();
        sortByLabel();
    }

    /**
     * Changing the order triggers a re-sort, since notifyDataSetChanged sorts before notifying.
     */
    public void setSortByLabel(boolean labelOrder) {
        if (this.labelOrder != labelOrder) {
            this.labelOrder = labelOrder;
            notifyDataSetChanged();
        }
    }

    public boolean isSortByLabel() {
        return labelOrder;
    }

    protected void sortByLabel() {
        if (elements != null) {
            Collections.sort(elements, new ElementLabelComparator(this));
        }
    }

    protected void sortByColor() {
        if (elements != null) {
            Collections.sort(elements, new ElementColorComparator(this));
        }
    }

    @Override
    public int getCount() {
        return (elements != null) ? elements.size() : 0;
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
    public View getView(int pos, View convertView, ViewGroup parent) {
        // An existing view already bound to this exact element wins over convertView, keeping its
        // state; identity, not equals, is compared.
        Element element = elements.get(pos);

        // Détermine si la vue correspondant à l'élément existe
        for (SoftReference<ElementView> ref : viewRefs) {
            ElementView localView = ref.get();
            if ((localView != null) && (localView.getElement() == element)) {
                Log.d("inceptio", "Reuse existing view for element : " + element.toString());

                // Met à jour la sélection de la vue
                localView.setSelected(selected.contains(element));

                // Retourne la vue existante
                return localView;
            }
        }

        // Sinon on peut recycler la vue si elle n'est pas nulle
        ElementView elementView = (ElementView)convertView;
        // Every new view is tracked softly so memory pressure can reclaim it without the adapter
        // holding it alive.
        if (elementView == null) {
            Log.d("inceptio", "Create a new Element view for item " + pos + " : " + element.toString());

            // Crée une nouvelle vue
            elementView = new ElementView(GameApp.context);

            // Ajoute la vue à la liste des vues détenues
            viewRefs.add(new SoftReference<ElementView>(elementView));
        }

        // Crée une nouvelle vue si la vue à convertir a déjà un parent
        else if (elementView.getParent() != null) {
            Log.d("inceptio", "Cannot recycle view " + elementView.getElement() +
                    " : create a new element view for item " + pos + " : " + element.toString());

            // Crée une nouvelle vue
            elementView = new ElementView(GameApp.context);

            // Ajoute la vue à la liste des vues détenues
            viewRefs.add(new SoftReference<ElementView>(elementView));
        }

        // Sinon la vue peut être recyclée directement
        else {
            Log.d("inceptio", "Recycle existing view for element " + pos + " : from " +
                    elementView.getElement().toString() + " to " + element.toString());
        }

        // Associe l'élément à la vue
        elementView.setElement(element);

        // Sélectionne l'élément si nécessaire
        elementView.setSelected(selected.contains(element));

        return elementView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Trie l'élément suivant l'ordre
        if (labelOrder) {
            sortByLabel();
        } else {
            sortByColor();
        }

        // Notifie le changement
        super.notifyDataSetChanged();
    }
}
