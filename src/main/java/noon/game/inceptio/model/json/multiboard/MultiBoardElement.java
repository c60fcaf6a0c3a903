/*
 * An Element that also carries a string-to-string map; its equality, hashing and toString come
 * from Element, so they depend only on the name.
 */
package noon.game.inceptio.model.json.multiboard;

import java.util.Map;

import noon.game.inceptio.model.json.Element;

/**
 * Model for a multi-board element
 */
public class MultiBoardElement extends Element {

    private static final long serialVersionUID = 7212740767471955185L;

    public Map<String, String> elements;
}
