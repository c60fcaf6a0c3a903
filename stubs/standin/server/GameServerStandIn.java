/*
 * Stand-in for the game server behind game_url, element_url and category_url (res/raw/application).
 * A small HTTP server on 127.0.0.1 answering the calls of RemoteGameRepository, ElementRepository,
 * UserDataRepository, NetworkClient and FileUtils.downloadFile: the game list for a game engine and
 * language, a game, element images and backgrounds, uploads of games, backgrounds, elements, element
 * images and suggestions (each kept in memory and answered with an id), the element search by prefix
 * and the image sync. It loads its games from games/<LANG>/<id>.json next to this file. It never
 * serves premium content, whatever uuid the app sends.
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.imageio.ImageIO;

public class GameServerStandIn {

	/** Games put to the server have no language: they are listed in every language. */
	private static final String ANY_LANGUAGE = "*";

	private static final String[] SUMMARY_FIELDS = {"id", "name", "displayOrder", "title", "description",
			"level", "category", "author", "premium", "version", "rate"};

	private final HttpServer server;
	private final Gson gson = new Gson();
	/** Language, then game id, then the game as the app reads it (plus gameEngine). */
	private final Map<String, Map<Long, JsonObject>> games = new TreeMap<>();
	private final Map<Long, JsonObject> uploadedElements = new LinkedHashMap<>();
	private final Map<Long, byte[]> elementImages = new HashMap<>();
	private final Map<Long, byte[]> backgrounds = new HashMap<>();
	private final Map<Long, List<JsonObject>> suggestions = new HashMap<>();
	private long lastId = 0;

	/** Serves the games in stubs/standin/server/games, as seen from the project's root, on 127.0.0.1:port (0 picks a free port). */
	public GameServerStandIn(int port) throws IOException {
		File gamesDir = new File("stubs/standin/server/games");
		File[] languages = gamesDir.listFiles(File::isDirectory);
		if (languages == null) {
			throw new IOException("No games directory " + gamesDir.getAbsolutePath());
		}
		for (File language : languages) {
			File[] files = language.listFiles((dir, name) -> name.endsWith(".json"));
			for (File file : files) {
				try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
					JsonObject game = JsonParser.parseReader(reader).getAsJsonObject();
					gamesOf(language.getName()).put(game.get("id").getAsLong(), game);
					lastId = Math.max(lastId, game.get("id").getAsLong());
					for (JsonElement element : game.getAsJsonArray("allElements")) {
						lastId = Math.max(lastId, element.getAsJsonObject().get("id").getAsLong());
					}
				}
			}
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	private Map<Long, JsonObject> gamesOf(String language) {
		return games.computeIfAbsent(language, key -> new TreeMap<>());
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		try {
			String method = exchange.getRequestMethod();
			String[] path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
			Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String language = query.getOrDefault("lang", "EN");
			if (!games.containsKey(language)) {
				language = "EN";
			}
			System.out.println("[game server] " + method + " " + exchange.getRequestURI());

			if (path[0].equals("game") && path.length == 1 && method.equals("GET")) {
				sendJson(exchange, listGames(language, query.get("gameEngine")));
			} else if (path[0].equals("game") && path.length == 1 && method.equals("PUT")) {
				sendJson(exchange, putGame(gson.fromJson(body, JsonObject.class)));
			} else if (path[0].equals("game") && path.length == 2 && method.equals("GET")) {
				JsonObject game = findGame(language, Long.parseLong(path[1]));
				if (game == null) {
					send(exchange, 404, "text/plain", "No such game".getBytes(StandardCharsets.UTF_8));
				} else {
					sendJson(exchange, game);
				}
			} else if (path[0].equals("game") && path.length == 3 && path[2].equals("background")) {
				long id = Long.parseLong(path[1]);
				if (method.equals("PUT") && findGame(language, id) != null) {
					backgrounds.put(id, Base64.getMimeDecoder().decode(body));
					sendJson(exchange, id);
				} else {
					sendImage(exchange, backgrounds.get(id));
				}
			} else if (path[0].equals("game") && path.length == 3 && path[2].equals("suggestion")
					&& method.equals("PUT") && findGame(language, Long.parseLong(path[1])) != null) {
				JsonObject suggestion = gson.fromJson(body, JsonObject.class);
				suggestion.addProperty("id", ++lastId);
				suggestions.computeIfAbsent(Long.parseLong(path[1]), key -> new ArrayList<>()).add(suggestion);
				sendJson(exchange, lastId);
			} else if (path[0].equals("element") && path.length == 1 && method.equals("GET")) {
				sendJson(exchange, searchElements(language, query.get("startBy")));
			} else if (path[0].equals("element") && path.length == 1 && method.equals("PUT")) {
				JsonObject element = gson.fromJson(body, JsonObject.class);
				element.addProperty("id", ++lastId);
				uploadedElements.put(lastId, element);
				sendJson(exchange, lastId);
			} else if (path[0].equals("element") && path.length == 3 && path[2].equals("image")) {
				long id = Long.parseLong(path[1]);
				if (method.equals("PUT") && findElement(id) != null) {
					elementImages.put(id, Base64.getMimeDecoder().decode(body));
					sendJson(exchange, id);
				} else {
					sendImage(exchange, elementImage(id));
				}
			} else if (path[0].equals("elements") && path.length == 2 && path[1].equals("update")
					&& method.equals("POST")) {
				sendJson(exchange, changedImages(gson.fromJson(body, JsonObject.class)));
			} else {
				// Categories have no image here, so the app keeps its own icons.
				send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Summaries of the language's games and of the games put to the server, for one game engine. */
	private JsonArray listGames(String language, String gameEngine) {
		JsonArray result = new JsonArray();
		List<JsonObject> all = new ArrayList<>(gamesOf(language).values());
		all.addAll(gamesOf(ANY_LANGUAGE).values());
		for (JsonObject game : all) {
			if (isPremium(game) || !game.has("gameEngine")
					|| !game.get("gameEngine").getAsString().equals(gameEngine)) {
				continue;
			}
			JsonObject summary = new JsonObject();
			for (String field : SUMMARY_FIELDS) {
				if (game.has(field)) {
					summary.add(field, game.get(field));
				}
			}
			result.add(summary);
		}
		return result;
	}

	/** The game in the language, else a game put to the server; never a premium one. */
	private JsonObject findGame(String language, long id) {
		JsonObject game = gamesOf(language).get(id);
		if (game == null) {
			game = gamesOf(ANY_LANGUAGE).get(id);
		}
		return game == null || isPremium(game) ? null : game;
	}

	private static boolean isPremium(JsonObject game) {
		return game.has("premium") && !game.get("premium").isJsonNull() && game.get("premium").getAsBoolean();
	}

	/** Keeps a published game under a new id, as a free game of the current engine, version 1. */
	private long putGame(JsonObject game) {
		long id = ++lastId;
		game.addProperty("id", id);
		game.addProperty("premium", false);
		game.addProperty("gameEngine", 3);
		if (!game.has("version")) {
			game.addProperty("version", 1);
		}
		gamesOf(ANY_LANGUAGE).put(id, game);
		return id;
	}

	/** Elements of the language's games and elements put to the server whose label starts so. */
	private JsonArray searchElements(String language, String prefix) {
		Map<Long, JsonObject> found = new TreeMap<>();
		for (JsonObject element : allElements(language)) {
			String label = element.has("label") ? element.get("label").getAsString() : "";
			if (prefix == null || label.toLowerCase().startsWith(prefix.toLowerCase())) {
				found.put(element.get("id").getAsLong(), element);
			}
		}
		JsonArray result = new JsonArray();
		found.values().forEach(result::add);
		return result;
	}

	private List<JsonObject> allElements(String language) {
		List<JsonObject> result = new ArrayList<>();
		List<JsonObject> all = new ArrayList<>(gamesOf(language).values());
		all.addAll(gamesOf(ANY_LANGUAGE).values());
		for (JsonObject game : all) {
			if (!isPremium(game) && game.has("allElements")) {
				for (JsonElement element : game.getAsJsonArray("allElements")) {
					if (element.getAsJsonObject().has("id")) {
						result.add(element.getAsJsonObject());
					}
				}
			}
		}
		result.addAll(uploadedElements.values());
		return result;
	}

	private JsonObject findElement(long id) {
		for (String language : games.keySet()) {
			for (JsonObject element : allElements(language)) {
				if (element.get("id").getAsLong() == id) {
					return element;
				}
			}
		}
		return uploadedElements.get(id);
	}

	/** The image put for the element, else a plain tile in its colour; null for an unknown element. */
	private byte[] elementImage(long id) throws IOException {
		byte[] image = elementImages.get(id);
		JsonObject element = findElement(id);
		if (image == null && element != null) {
			Color color = Color.GRAY;
			if (element.has("color") && !element.get("color").isJsonNull()) {
				color = Color.decode(element.get("color").getAsString());
			}
			BufferedImage tile = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 64; x++) {
				for (int y = 0; y < 64; y++) {
					tile.setRGB(x, y, color.getRGB());
				}
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(tile, "png", png);
			image = png.toByteArray();
		}
		return image;
	}

	/** The ids, among those the app holds an image of (id to byte size), whose image here differs. */
	private JsonArray changedImages(JsonObject localSizes) throws IOException {
		JsonArray result = new JsonArray();
		for (Map.Entry<String, JsonElement> entry : localSizes.entrySet()) {
			long id = Long.parseLong(entry.getKey());
			byte[] image = elementImage(id);
			if (image != null && image.length != entry.getValue().getAsLong()) {
				result.add(id);
			}
		}
		return result;
	}

	private static Map<String, String> parseQuery(String query) {
		Map<String, String> result = new HashMap<>();
		if (query != null) {
			for (String pair : query.split("&")) {
				int equals = pair.indexOf('=');
				String key = equals < 0 ? pair : pair.substring(0, equals);
				String value = equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8);
				result.put(key, value);
			}
		}
		return result;
	}

	private void sendJson(HttpExchange exchange, Object value) throws IOException {
		String json = value instanceof JsonElement ? value.toString() : gson.toJson(value);
		send(exchange, 200, "application/json; charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
	}

	private static void sendImage(HttpExchange exchange, byte[] image) throws IOException {
		if (image == null) {
			send(exchange, 404, "text/plain", "No image".getBytes(StandardCharsets.UTF_8));
		} else {
			send(exchange, 200, "image/png", image);
		}
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The port of game_url in the app's settings file. */
	static int settingsPort(File settings) throws IOException {
		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(settings.toPath(), StandardCharsets.UTF_8)) {
			properties.load(reader);
		}
		return java.net.URI.create(properties.getProperty("game_url")).getPort();
	}

	/**
	 * Runs from the project's root until stopped. Port: the first argument, else the port of
	 * game_url in src/main/res/raw/application.
	 */
	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0])
				: settingsPort(new File("src/main/res/raw/application"));
		GameServerStandIn standIn = new GameServerStandIn(port);
		standIn.start();
		System.out.println("Game server stand-in on http://127.0.0.1:" + standIn.getPort() + "/game");
	}
}
