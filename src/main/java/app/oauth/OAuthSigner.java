package app.oauth;

import app.util.Base64Encoder;
import app.util.PercentEncoder;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import lombok.SneakyThrows;

public class OAuthSigner {

   /**
   * Return the signature base string of a request.
   * 
   * @param uri
   *          the request URI
   * @param method
   *          POST or GET
   * @param queryString
   *          the request query string
   * @return the base String
   */
  public String baseString(String method, String uri, String queryString) {

    // Base string is method, encoded URI and encoded query string joined by "&"; the method is not
    // encoded, so callers pass it in its final form.
    StringBuffer buffer = new StringBuffer();
    buffer.append(method);
    buffer.append("&");
    buffer.append(PercentEncoder.encode(uri));
    buffer.append("&");
    // The query string is encoded a second time as a whole, so an "&" inside it becomes "%26".
    buffer.append(PercentEncoder.encode(queryString));

    return buffer.toString();
  }

   /**
   * Return the HMAC-SHA1 signature of a signature base string.
   * 
   * @param baseString
   *          signature base string
   * @param consumerSecret
   *          consumer secret
   * @param oauthTokenSecret
   *          token secret
   * @return base64 encoded signature
   */
  @SneakyThrows
  public String sign(String baseString, 
    String consumerSecret, 
    String oauthTokenSecret ) {

    try {

      // The HMAC key is the encoded consumer secret and encoded token secret joined by "&"; with
      // no token secret the key ends in a bare "&".
      String signingKey = PercentEncoder.encode(consumerSecret) + '&' + PercentEncoder.encode(oauthTokenSecret);
     
      byte[] keyBytes = signingKey.getBytes("UTF-8");

      SecretKeySpec spec = new SecretKeySpec(keyBytes, "HmacSHA1");
      Mac mac = Mac.getInstance("HmacSHA1");

      mac.init(spec);
     
      // Both key and message are hashed as UTF-8 bytes.
      byte[] byteHMAC = mac.doFinal(baseString.getBytes("UTF-8"));

      // Trimmed so any trailing whitespace or line break from the encoder does not reach the
      // header.
      return Base64Encoder.encode(byteHMAC).trim();
    
    }
    catch (GeneralSecurityException e) {
      // Rethrown unchecked through SneakyThrows, so callers see checked exceptions without
      // declaring them.
      throw e;
    }
    catch (UnsupportedEncodingException e) {
      throw e;
    } 
  }
}
