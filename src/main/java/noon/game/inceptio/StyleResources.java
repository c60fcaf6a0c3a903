/*
 * Binds style names to int constants from 2131230720 to 2131230727; readers compile these values
 * in, so changes need dependents rebuilt.
 */
package noon.game.inceptio;

public final class StyleResources {

	public final static int AppBaseTheme = 2131230720;
	public final static int AppTheme = 2131230721;

	/**
	 * Values here run 724, 723, 722 after the shared 2131230 prefix, then 725.
	 */
	public final static int WalletFragmentDefaultButtonTextAppearance = 2131230724; 
	public final static int WalletFragmentDefaultDetailsHeaderTextAppearance = 2131230723;
	public final static int WalletFragmentDefaultDetailsTextAppearance = 2131230722;
	public final static int WalletFragmentDefaultStyle = 2131230725;
	
	public final static int Dialog = 2131230726;
	
	public final static int InceptioTheme = 2131230727;

}
