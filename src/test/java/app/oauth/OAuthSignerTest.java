/*
 * Checks OAuthSigner in two steps on one fixed request. baseString builds the signature base
 * string from the method, the URL and the parameters, and sign turns that string and two secrets
 * into an encoded HMAC-SHA1 signature. The second assertion signs the very string the first one
 * checked, so a base string failure shows up before the signature.
 */
package app.oauth;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import app.params.ParamValues;
import app.params.QueryString;

/** HMAC-SHA1 signing, with its percent-encoding, against Twitter's documented OAuth 1.0a example. */
public class OAuthSignerTest {

	@Test
	public void signsTheDocumentedExample() {
		// Parameters are added unsorted, with status first, yet the expected base string lists
		// them by name, so baseString has to sort them.
		QueryString params = new QueryString();
		params.add("status", new ParamValues("Hello Ladies + Gentlemen, a signed OAuth request!"));
		params.add("include_entities", new ParamValues("true"));
		params.add("oauth_consumer_key", new ParamValues("xvz1evFS4wEEPTGEFPHBog"));
		params.add("oauth_nonce", new ParamValues("kYjzVBB8Y0ZFabxSWbWovY3uYSQ2pTgmZeNu2VS4cg"));
		params.add("oauth_signature_method", new ParamValues("HMAC-SHA1"));
		params.add("oauth_timestamp", new ParamValues("1318622958"));
		params.add("oauth_token", new ParamValues("379629081-TrCcUDmFiGpMDrEGElAFRpVFFO2IwXVlP3tqZFKd"));
		params.add("oauth_version", new ParamValues("1.0"));
		OAuthSigner signer = new OAuthSigner();

		String base = signer.baseString("POST", "https://api.twitter.com/1.1/statuses/update.json", params.build());

		// Each of the three parts is encoded before they are joined by &, so parameter values end
		// up encoded twice: a space becomes %20 in the parameter string and then %2520.
		assertEquals("POST&https%3A%2F%2Fapi.twitter.com%2F1.1%2Fstatuses%2Fupdate.json&include_entities%3Dtrue"
				+ "%26oauth_consumer_key%3Dxvz1evFS4wEEPTGEFPHBog%26oauth_nonce%3DkYjzVBB8Y0ZFabxSWbWovY3uYSQ2pTgmZeNu2VS4cg"
				+ "%26oauth_signature_method%3DHMAC-SHA1%26oauth_timestamp%3D1318622958"
				+ "%26oauth_token%3D379629081-TrCcUDmFiGpMDrEGElAFRpVFFO2IwXVlP3tqZFKd%26oauth_version%3D1.0"
				+ "%26status%3DHello%2520Ladies%2520%252B%2520Gentlemen%252C%2520a%2520signed%2520OAuth%2520request%2521",
				base);
		assertEquals("hCtSmYh+iHYCEqBWrE7C7hYmtUk=", signer.sign(base,
				"kAcSOqF21Fu85e7zjz7ZN2U4ZRhfV3WpwPAoE3Z7kBw", "LsukesMgRwP8rfpOu3erTl4C94tRXMEQjU6YOh0gV"));
	}
}
