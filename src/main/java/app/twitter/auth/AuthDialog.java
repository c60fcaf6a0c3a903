package app.twitter.auth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URL;
import java.net.URLDecoder;

/**
 * Dialog that shows the Twitter authorization page in a web view and
 * passes the verifier from the callback URL to its listener
 * 
 */
@SuppressLint("NewApi")
public class AuthDialog extends Dialog
{
	ProgressDialog loadingDialog;
	TextView titleView;
	WebView webView;
	
	private LinearLayout contentLayout;
	private String authorizeUrl;
	String callbackUrl;
	DialogListener listener;

	static final FrameLayout.LayoutParams fillParams =
		new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
										FrameLayout.LayoutParams.FILL_PARENT);
	
	/**
	 * Construct a new AuthDialog
	 * 
	 * @param context The parent context that initialized this dialog
	 * @param callbackUrl The callback URL for getting the verifier PIN
	 * @param authorizeUrl The URL to the authorization page at the Twitter service
	 * @param listener The verifier listener object that will be notified
	 *                 when a verifier PIN has been detected
	 */
	public AuthDialog(Context context, String callbackUrl, String authorizeUrl, DialogListener listener)
	{
		super(context);
		
		this.callbackUrl = callbackUrl;
		this.authorizeUrl = authorizeUrl;			
		this.listener = listener;
	}
    
	/**
	 * Create the standard Android dialog title bar so that user
	 * knows what they are authorizing
	 */
	private void createTitleBar()
	{
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        Drawable twitterIcon = getContext().getResources().getDrawable(IconResources.twitter_icon);           
        titleView = new TextView(getContext());
        titleView.setText("Twitter");
        titleView.setTextColor(Color.WHITE);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setBackgroundColor(0xFFBBD7E9);
        titleView.setPadding(6, 4, 4, 4);
        titleView.setCompoundDrawablePadding(6);
        titleView.setCompoundDrawablesWithIntrinsicBounds(twitterIcon, null, null, null);       
        contentLayout.addView(titleView);
	}
	
	/**
	 * Get the verifier PIN by parsing the URL sent by the Twitter service after
	 * the user has allowed or denied access
	 * 
	 * @param url The callback URL
	 */
	final void parseVerifier(String url)
	{
		// Stays empty when the URL has no query, no oauth_verifier parameter, or fails to parse.
		String verifier = "";
		
		try {			
			URL fullUrl = new URL(url);
			// getQuery returns null for a URL with no query; the resulting exception is caught
			// below and the empty verifier is delivered.
			String[] params = fullUrl.getQuery().split("&");
			final int length = params.length;
						
			for (int i=0; i < length; i++) {
				// A parameter with no '=' yields one element, so param[1] throws and ends the
				// search with the verifier still empty.
				String[] param = params[i].split("=");
				if (URLDecoder.decode(param[0], "UTF-8").equals("oauth_verifier")) {
					verifier = URLDecoder.decode(param[1], "UTF-8");
					break;
				}
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
		
		// Always called, even on a parse failure, so the listener must cope with an empty
		// verifier.
		listener.onVerifier(verifier);
	}
			
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView()
	{
		CookieSyncManager.createInstance(getContext());
		CookieManager cookieManager = CookieManager.getInstance();
		// Clearing cookies before loading stops an earlier Twitter login in the web view from
		// being reused.
		cookieManager.removeAllCookie();
		
		webView = new WebView(getContext());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		// The client intercepts the callback redirect; without it the verifier is never read.
		webView.setWebViewClient(new AuthWebViewClient(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(authorizeUrl);
		webView.setLayoutParams(fillParams);
		contentLayout.addView(webView);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		loadingDialog = new ProgressDialog(getContext());
		// Must be requested before the progress dialog is first shown.
		loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		loadingDialog.setMessage("Loading...");
		
		// Setup the content layout for the dialog
		contentLayout = new LinearLayout(getContext());
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		// Order matters: the title bar is added before the web view so it sits above it in the
		// vertical layout.
		createTitleBar();
		setupWebView();		
		
		// Get display dimensions to size the dialog
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		final double[] dialogSize = new double[]{0, 0};
		int width = 0;
		int height = 0;
		
	    // Display.getSize exists only from this API level; older devices use the deprecated
	    // getters.
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
	        display.getSize(size);
	        width = size.x;
	        height = size.y;
	    }
	    else {
	        width = display.getWidth();
	        height = display.getHeight();
	    }
		
		// Determine width and height of dialog for portrait or landscape
		if (width < height) {
			// Portrait example: a 1080x1920 screen gives a dialog of about 939x1574.
			dialogSize[0] = width * 0.87;
			dialogSize[1] = 0.82 * height;
		}
		else {
			// Landscape and square screens use 75% of both sides, e.g. 1920x1080 gives 1440x810.
			dialogSize[0] = width * 0.75;
			dialogSize[1] = height * 0.75;
		}
				
		// Add content layout to dialog
		addContentView(contentLayout, new FrameLayout.LayoutParams((int) dialogSize[0], 
																	(int) dialogSize[1]));
	}
}
