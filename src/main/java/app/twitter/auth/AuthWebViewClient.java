/*
 * Drives the authorization dialog from web view events. Page loads show the dialog's loading
 * spinner, then hide it and copy the page title into the title bar. Load errors report failure to
 * the dialog listener and close the dialog. Navigations are filtered so that only callback and
 * authorize URLs are acted on.
 */
package app.twitter.auth;

import app.twitter.auth.util.Logger;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A custom web view handler that intercepts redirects and page loads
 * from the Twitter authorize process
 * 
 */
class AuthWebViewClient extends WebViewClient
{
	final AuthDialog dialog;
	
	AuthWebViewClient(AuthDialog dialog)
	{
		super();
		this.dialog = dialog;
	}
	
	@Override
	public void onPageFinished(WebView view, String url)
	{
		super.onPageFinished(view, url);
		
		// Set the title bar to the page title
		String pageTitle = dialog.webView.getTitle();
		
		if ((pageTitle != null) && (pageTitle.length() > 0)) {
			dialog.titleView.setText(pageTitle);
		}
		
		dialog.loadingDialog.dismiss();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon)
	{
		Logger.log("Loading URL: " + url);		
		super.onPageStarted(view, url, favicon);
		dialog.loadingDialog.show();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
	{
		Logger.log("Page error: " + description);
		super.onReceivedError(view, errorCode, description, failingUrl);
		dialog.listener.onFailure(description);
		dialog.dismiss();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url)
	{
		Logger.log("Redirecting URL " + url);
			
		// A URL starting with the callback URL ends the flow: parseVerifier passes the verifier to
		// the listener, then the dialog closes. Returning true stops the web view from loading
		// that URL.
		if (url.startsWith(dialog.callbackUrl)) {
			dialog.parseVerifier(url);
			dialog.dismiss();
			return true;
		}
		else if (url.contains("/oauth/authorize")) {
			return false;
		}
		
		// Every other URL is blocked, so the web view stays on its current page.
		return true;
	}	
}
