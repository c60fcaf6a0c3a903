/*
 * Stand-in for Twitter's OAuth 1.0a endpoints and the status update the app makes (twitter_url in
 * res/raw/application): a small HTTP server on 127.0.0.1 answering /oauth/request_token,
 * /oauth/authorize (approves, or denies when approve is false, by redirecting to the callback),
 * /oauth/access_token and /1.1/statuses/update.json. Every request's HMAC-SHA1 signature is checked
 * as RFC 5849 section 3.4 describes, with the consumer secret and the token secret it handed out;
 * a bad one gets 401. Posted statuses are kept in statuses.
 * Arguments: [port [consumerKey consumerSecret]], by default those in res/raw/application.
 */
package standin.twitter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Handles the OAuth 1.0a steps (request token, authorize, access token) and one status update,
 * keeping all tokens and posted statuses in memory. Each signed call's HMAC-SHA1 signature is
 * checked against the consumer secret and the tokens this class issued itself. Unlike Twitter,
 * authorize shows no sign-in page: it redirects to the stored callback at once, approving or
 * denying according to the approve flag.
 */
public class TwitterStandIn {

    public final List<String> statuses = Collections.synchronizedList(new ArrayList<String>());
    public volatile boolean approve = true;

    private final String consumerKey;
    private final String consumerSecret;
    /** token to secret, for request tokens and access tokens */
    private final Map<String, String> requestTokens = new HashMap<String, String>();
    private final Map<String, String> accessTokens = new HashMap<String, String>();
    private final Map<String, String> callbacks = new HashMap<String, String>();
    private final Map<String, String> verifiers = new HashMap<String, String>();
    private final Set<String> nonces = new HashSet<String>();
    private HttpServer server;

    public TwitterStandIn(String consumerKey, String consumerSecret) {
        this.consumerKey = consumerKey;
        this.consumerSecret = consumerSecret;
    }

    /** Starts on the port (0 for a free one) and returns the port it listens on. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                handle(exchange);
            } catch (Exception e) {
                respond(exchange, 500, "text/plain", e.toString());
            }
        });
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());

        if (path.equals("/oauth/authorize")) {
            String token = query.get("oauth_token");
            String callback = callbacks.get(token);
            if (callback == null) {
                respond(exchange, 404, "text/html", "<html><body>Unknown request token</body></html>");
                return;
            }
            String separator = callback.contains("?") ? "&" : "?";
            String location;
            // This flag stands in for the user's choice on Twitter's sign-in page, which this stub
            // never shows; a denial stores no verifier, so the request token cannot be exchanged
            // afterwards.
            if (approve) {
                String verifier = UUID.randomUUID().toString();
                verifiers.put(token, verifier);
                location = callback + separator + "oauth_token=" + encode(token) + "&oauth_verifier=" + encode(verifier);
            } else {
                location = callback + separator + "denied=" + encode(token);
            }
            exchange.getResponseHeaders().set("Location", location);
            respond(exchange, 302, "text/html", "<html><body><a href=\"" + location + "\">Continue</a></body></html>");
            return;
        }

        Map<String, String> oauth = parseAuthorization(exchange.getRequestHeaders().getFirst("Authorization"));
        byte[] body = exchange.getRequestBody().readAllBytes();
        List<String[]> params = new ArrayList<String[]>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            addForm(params, new String(body, StandardCharsets.UTF_8));
        }
        String token = oauth.get("oauth_token");

        if (path.equals("/oauth/request_token")) {
            if (oauth.get("oauth_callback") == null || !verify(exchange, oauth, params, "")) {
                respond(exchange, 401, "text/plain", "Invalid signature");
                return;
            }
            String newToken = UUID.randomUUID().toString();
            String secret = UUID.randomUUID().toString();
            requestTokens.put(newToken, secret);
            callbacks.put(newToken, oauth.get("oauth_callback"));
            respond(exchange, 200, "text/plain", "oauth_token=" + encode(newToken) + "&oauth_token_secret="
                    + encode(secret) + "&oauth_callback_confirmed=true");
        } else if (path.equals("/oauth/access_token")) {
            String secret = requestTokens.get(token);
            String verifier = verifiers.get(token);
            if (secret == null || verifier == null || !verifier.equals(oauth.get("oauth_verifier"))
                    || !verify(exchange, oauth, params, secret)) {
                respond(exchange, 401, "text/plain", "Invalid or denied request token");
                return;
            }
            requestTokens.remove(token);
            verifiers.remove(token);
            String accessToken = UUID.randomUUID().toString();
            String accessSecret = UUID.randomUUID().toString();
            accessTokens.put(accessToken, accessSecret);
            // Twitter's reply also carries user_id and screen_name; this one has only the token
            // and its secret.
            respond(exchange, 200, "text/plain", "oauth_token=" + encode(accessToken) + "&oauth_token_secret="
                    + encode(accessSecret));
        } else if (!accessTokens.containsKey(token) || !verify(exchange, oauth, params, accessTokens.get(token))) {
            // Errors from this stub are plain text, not the JSON error bodies that Twitter sends.
            respond(exchange, 401, "text/plain", "Could not authenticate you");
        } else if (path.equals("/1.1/statuses/update.json") && exchange.getRequestMethod().equals("POST")) {
            String status = null;
            for (String[] param : params) {
                if (param[0].equals("status")) {
                    status = param[1];
                }
            }
            if (status == null) {
                respond(exchange, 400, "text/plain", "Missing status");
                return;
            }
            statuses.add(status);
            // Twitter answers with the new Tweet as JSON; this stub only records the status and
            // answers plain text, without checking its length or whether it repeats an earlier
            // one.
            respond(exchange, 200, "text/plain", "Posted");
        } else {
            respond(exchange, 404, "text/plain", "Not found");
        }
    }

    /** RFC 5849 3.4: rebuilds the signature base string and compares the HMAC-SHA1 signature. */
    private boolean verify(HttpExchange exchange, Map<String, String> oauth, List<String[]> requestParams,
            String tokenSecret) throws Exception {
        String signature = oauth.get("oauth_signature");
        if (signature == null || !consumerKey.equals(oauth.get("oauth_consumer_key"))
                || !"HMAC-SHA1".equals(oauth.get("oauth_signature_method"))
                || !nonces.add(oauth.get("oauth_nonce") + oauth.get("oauth_timestamp"))) {
            return false;
        }
        // 3.4.1.3: the query and body parameters plus the header's, without realm and the signature.
        List<String[]> encoded = new ArrayList<String[]>();
        for (String[] param : requestParams) {
            encoded.add(new String[] {encode(param[0]), encode(param[1])});
        }
        for (Map.Entry<String, String> entry : oauth.entrySet()) {
            if (!entry.getKey().equals("realm") && !entry.getKey().equals("oauth_signature")) {
                encoded.add(new String[] {encode(entry.getKey()), encode(entry.getValue())});
            }
        }
        // 3.4.1.3.2: sorted by encoded name, then by encoded value.
        encoded.sort((a, b) -> a[0].equals(b[0]) ? a[1].compareTo(b[1]) : a[0].compareTo(b[0]));
        List<String> pairs = new ArrayList<String>();
        for (String[] pair : encoded) {
            pairs.add(pair[0] + "=" + pair[1]);
        }
        String host = exchange.getRequestHeaders().getFirst("Host").toLowerCase();
        if (host.endsWith(":80")) {
            host = host.substring(0, host.length() - 3);
        }
        // The base URI is always built with the http scheme and the Host header, whereas Twitter's
        // API is addressed over https.
        String baseUri = "http://" + host + exchange.getRequestURI().getRawPath();
        String baseString = exchange.getRequestMethod().toUpperCase() + "&" + encode(baseUri) + "&"
                + encode(String.join("&", pairs));

        Mac mac = Mac.getInstance("HmacSHA1");
        String key = encode(consumerSecret) + "&" + encode(tokenSecret);
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
        byte[] expected = mac.doFinal(baseString.getBytes(StandardCharsets.UTF_8));
        return MessageDigest.isEqual(expected, Base64.getDecoder().decode(signature));
    }

    /** RFC 5849 3.5.1: scheme "OAuth" (any case), then name="value" pairs separated by commas. */
    private static Map<String, String> parseAuthorization(String header) {
        Map<String, String> params = new HashMap<String, String>();
        if (header == null || !header.regionMatches(true, 0, "OAuth ", 0, 6)) {
            return params;
        }
        for (String part : header.substring(6).split(",")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && pair[1].startsWith("\"") && pair[1].endsWith("\"")) {
                params.put(decode(pair[0]), decode(pair[1].substring(1, pair[1].length() - 1)));
            }
        }
        return params;
    }

    private static void addForm(List<String[]> params, String form) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            String[] nameValue = pair.split("=", 2);
            params.add(new String[] {decode(nameValue[0]), nameValue.length > 1 ? decode(nameValue[1]) : ""});
        }
    }

    private static Map<String, String> parseForm(String form) {
        List<String[]> list = new ArrayList<String[]>();
        addForm(list, form);
        Map<String, String> map = new HashMap<String, String>();
        for (String[] pair : list) {
            map.put(pair[0], pair[1]);
        }
        return map;
    }

    private static String decode(String text) {
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    /** RFC 5849 3.6: UTF-8 bytes, unreserved characters kept, every other byte as %XX in upper case. */
    static String encode(String text) {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || "-._~".indexOf(c) >= 0) {
                out.append(c);
            } else {
                out.append('%').append(Character.toUpperCase(Character.forDigit(c >> 4, 16)))
                        .append(Character.toUpperCase(Character.forDigit(c & 15, 16)));
            }
        }
        return out.toString();
    }

    private static void respond(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** Runs from the project's root until stopped. */
    public static void main(String[] args) throws IOException {
        Properties settings = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get("src/main/res/raw/application"), StandardCharsets.UTF_8)) {
            settings.load(reader);
        }
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(settings.getProperty("twitter_url")).getPort();
        String key = args.length > 2 ? args[1] : settings.getProperty("twitter_consumer_key");
        String secret = args.length > 2 ? args[2] : settings.getProperty("twitter_consumer_secret");
        System.out.println("Twitter stand-in on http://127.0.0.1:" + new TwitterStandIn(key, secret).start(port));
    }
}
