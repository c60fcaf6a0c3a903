/*
 * Holds five int constants with consecutive values from 2131492864 to 2131492868, listed in name
 * order rather than value order.
 */
package noon.game.inceptio;

public final class ArrayResources {
    public static final int discoverActionArray = 2131492866;
    public static final int discoverActionValues = 2131492867;
    public static final int gameActions = 2131492868;
    public static final int levelArray = 2131492864;
    public static final int levelValues = 2131492865;
}
