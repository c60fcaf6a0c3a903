/*
 * Holds a token string and its secret, set only by the constructor and read through two getters.
 */
package app.oauth;

public class TokenPair {

  private String token;
  private String secret;

  public TokenPair(String token, String secret) {
    this.token = token;
    this.secret = secret;
  }

  public String getToken() {
    return this.token;
  }

  public String getSecret() {
    return this.secret;
  } 
}
