/*
 * Holds two int constants, 0x7f050000 and 0x7f050001, in declaration order.
 */
package noon.game.inceptio;

public final class Raws {
    public static final int application = 0x7f050000;
    public static final int chimes = 0x7f050001;
}
