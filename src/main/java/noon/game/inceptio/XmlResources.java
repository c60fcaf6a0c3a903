/*
 * Holds one compile-time int constant, copied into whichever class reads it.
 */
package noon.game.inceptio;

public final class XmlResources {

	public final static int preferences = 2130968576;

}
