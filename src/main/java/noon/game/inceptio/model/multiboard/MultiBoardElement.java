/*
 * Holds one element's depiction on each game board in a HashMap keyed by GameBoard. Callers
 * register a depiction with addElement and read it back with get, which returns null for a board
 * with no depiction. GameBoard does not override equals or hashCode, so a lookup matches only the
 * same board instance.
 */
package noon.game.inceptio.model.multiboard;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import noon.game.inceptio.model.Element;

/**
 * A depiction of the element through the different boards
 */
public class MultiBoardElement implements Serializable {

    private static final long serialVersionUID = 7212740767471955185L;

    private Map<GameBoard, Element> elements;

    public Long id;

    public MultiBoardElement() {
        elements = new HashMap<GameBoard, Element>();
    }

    public void addElement(GameBoard board, Element element) {
        elements.put(board, element);
    }

    public Element get(GameBoard board) {
        return elements.get(board);
    }
}
