/*
 * Orders elements by label with String.compareTo, so case counts and "Z" sorts before "a".
 * ElementAdapter uses this order by default.
 */
package noon.game.inceptio.view.adapter;

import java.util.Comparator;

import noon.game.inceptio.model.Element;

class ElementLabelComparator implements Comparator {

    final ElementAdapter adapter;

    ElementLabelComparator(final ElementAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareLabels(Element e1, Element e2) {
        return e1.label.compareTo(e2.label);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareLabels((Element) o1, (Element) o2);
    }
}
