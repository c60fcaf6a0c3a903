package app.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Percent-encodes text as RFC 3986 asks for OAuth: UTF-8 bytes, only unreserved characters
 * (letters, digits, "-", ".", "_", "~") left as they are.
 */
public class PercentEncoder {

  /**
   * Returns the encoded text.
   */
  public static String encode(String value) {
    try {
      // URLEncoder does form encoding: its "+", "*" and "%7E" differ from RFC 3986.
      return URLEncoder.encode(value, "UTF-8")
        .replace("+", "%20")
        .replace("*", "%2A")
        .replace("%7E", "~");
    }
    catch (UnsupportedEncodingException e) {
      throw new IllegalStateException(e);
    }
  }
}
