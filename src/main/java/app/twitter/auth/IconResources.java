package app.twitter.auth;

/**
 * Drawable resource IDs used by the authorization dialog
 */
public final class IconResources
{
	/** Drawable shown in the dialog title bar */
	public static final int twitter_icon = 2130837626;
	
	/** Launcher icon resource */
	public static final int ic_launcher = 2130837582;
}
