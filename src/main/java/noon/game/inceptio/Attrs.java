/*
 * Declares no members, and being final it cannot be subclassed.
 */
package noon.game.inceptio;

public final class Attrs {
}
