/*
 * Orders games by displayOrder. Null games come first, and games without an order come after
 * ordered ones. GameAdapter sorts its filtered list with it.
 */
package noon.game.inceptio.view.adapter;

import java.util.Comparator;

import noon.game.inceptio.model.json.SimpleGame;

class GameOrderComparator implements Comparator {

    final GameAdapter adapter;

    GameOrderComparator(GameAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareDisplayOrder(SimpleGame g1, SimpleGame g2) {
        // Only the sign counts. For example, g1 with order 2 against g2 with no order gives -100,
        // so g1 sorts first.
        return (g1 == null) ? -1000 : (g2 == null) ? 1000 :
                (g1.displayOrder == null) ? ((g2.displayOrder != null) ? 100 : 0) :
                        (g2.displayOrder == null) ? -100 : g1.displayOrder.compareTo(g2.displayOrder);
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareDisplayOrder((SimpleGame) o1, (SimpleGame) o2);
    }
}
