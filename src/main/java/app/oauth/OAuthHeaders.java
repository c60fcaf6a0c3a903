package app.oauth;

import app.util.PercentEncoder;

/**
 * Builds Authorization header values whose fields are listed alphabetically, each percent-encoded
 * and quoted, separated by ", ".
 */
public class OAuthHeaders {
  
  /**
  * Builds the <code> Authorization </code> header for requestToken
  *
  * @param callback The callback URL
  * @param consumerKey The API consumer key
  * @param nonce The nonce used to compute the signature
  * @param signature The computed signature
  * @param signatureMethod The signature method
  * @param timestamp The timestamp used to compute the signature
  * @param version The OAuth version
   */
	public static String requestTokenHeader(
	String callback, 
	String consumerKey,
	String nonce, 
	String signature,
	String signatureMethod, 
	String timestamp, 
	String version) {
		
		// The "Oauth " prefix and field order form the exact header text; every argument is
		// percent-encoded here, so callers pass raw values, including the already Base64-encoded
		// signature.
		return "Oauth " +
    	"oauth_callback=\"" + PercentEncoder.encode(callback) + "\", " +
    	"oauth_consumer_key=\"" + PercentEncoder.encode(consumerKey) + "\", " +
    	"oauth_nonce=\"" + PercentEncoder.encode(nonce) + "\", " +
    	"oauth_signature=\"" + PercentEncoder.encode(signature) + "\", " +
    	"oauth_signature_method=\"" + PercentEncoder.encode(signatureMethod) + "\", " +
    	"oauth_timestamp=\"" + PercentEncoder.encode(timestamp) + "\", " +
    	"oauth_version=\"" + PercentEncoder.encode(version) + "\"";

	}


	/**
  * Builds the <code> Authorization </code> header for accessToken
  *   
  * @param consumerKey The API consumer key
  * @param nonce The nonce used to compute the signature
  * @param signature The computed signature
  * @param signatureMethod The signature method 
  * @param timestamp The timestamp used to compute the signature
  * @param oauthToken The oauth token
  * @param oauthVerifier The oauth verifier
  * @param version The OAuth version 
  */
	public static String accessTokenHeader(
	String consumerKey,
	String nonce, 
	String signature,
	String signatureMethod, 
	String timestamp, 
	String oauthToken,
	String oauthVerifier,
	String version) {

		// Same layout as the request token header, without oauth_callback, adding oauth_token and
		// oauth_verifier in alphabetical position.
		return "Oauth "+
      "oauth_consumer_key=\"" + PercentEncoder.encode(consumerKey) + "\", " +
      "oauth_nonce=\"" + PercentEncoder.encode(nonce) + "\", " +
      "oauth_signature=\"" + PercentEncoder.encode(signature) + "\", " +
      "oauth_signature_method=\"" + PercentEncoder.encode(signatureMethod) + "\", " +
      "oauth_timestamp=\"" + PercentEncoder.encode(timestamp) + "\", " +
      "oauth_token=\"" + PercentEncoder.encode(oauthToken) + "\", " +
      "oauth_verifier=\"" + PercentEncoder.encode(oauthVerifier) + "\", " +
      "oauth_version=\"" + PercentEncoder.encode(version) + "\"";

	}


	/* Access to a protected resource */


	/**
  * Builds the <code> Authorization </code> header to access a protected resource
  *   
  * @param consumerKey The API consumer key
  * @param nonce The nonce used to compute the signature
  * @param signature The computed signature
  * @param signatureMethod The signature method 
  * @param timestamp The timestamp used to compute the signature
  * @param oauthToken The oauth access token
  * @param version The OAuth version 
  */
	public static String protectedResourceHeader(
	String consumerKey,
	String nonce, 
	String signature,
	String signatureMethod, 
	String timestamp, 
	String oauthToken,
	String version) {

    // Same layout as the access token header, without oauth_verifier.
    return "Oauth "+
    "oauth_consumer_key=\"" + PercentEncoder.encode(consumerKey) + "\", " +
    "oauth_nonce=\"" + PercentEncoder.encode(nonce) + "\", " +
    "oauth_signature=\"" + PercentEncoder.encode(signature) + "\", " +
    "oauth_signature_method=\"" + PercentEncoder.encode(signatureMethod) + "\", " +
    "oauth_timestamp=\"" + PercentEncoder.encode(timestamp) + "\", " +
    "oauth_token=\"" + PercentEncoder.encode(oauthToken) + "\", " +
    "oauth_version=\"" + PercentEncoder.encode(version) + "\"";
  }

}
