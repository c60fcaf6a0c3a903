/*
 * Orders elements by the natural order of their color field. ElementAdapter sorts with it when
 * label ordering is turned off.
 */
package noon.game.inceptio.view.adapter;

import java.util.Comparator;

import noon.game.inceptio.model.Element;

class ElementColorComparator implements Comparator {

    final ElementAdapter adapter;

    ElementColorComparator(final ElementAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareColors(Element e1, Element e2) {
        return e1.color.compareTo(e2.color);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareColors((Element)o1, (Element)o2);
    }
}
