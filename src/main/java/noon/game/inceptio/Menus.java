/*
 * Holds four int constants, 0x7f0d0000 to 0x7f0d0003, in declaration order.
 */
package noon.game.inceptio;

public final class Menus {
    public static final int home_menu = 0x7f0d0000;
    public static final int main = 0x7f0d0001;
    public static final int main_menu = 0x7f0d0002;
    public static final int mosaic_menu = 0x7f0d0003;
}
