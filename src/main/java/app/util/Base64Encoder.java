package app.util;

import android.util.Base64;

/**
 * Encodes bytes as standard Base64 text on one line.
 */
public class Base64Encoder {

  public static String encode(byte[] bytes) {
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }
}
