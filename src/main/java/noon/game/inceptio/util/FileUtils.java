package noon.game.inceptio.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.SimpleGame;

/**
 * Files of the application, under its private files directory: games/&lt;id or name&gt;/ holds a
 * game's &lt;key&gt;.json and the player's &lt;key&gt;_user.json, images/ the downloaded images and
 * categories.json the categories.
 */
public class FileUtils {

	public static File getGamesDir() {
		File dir = new File(GameApp.context.getFilesDir(), "games");
		dir.mkdirs();
		return dir;
	}

	public static File getGameDir(long id) {
		return new File(getGamesDir(), Long.toString(id));
	}

	public static File getImagesDir() {
		File dir = new File(GameApp.context.getFilesDir(), "images");
		dir.mkdirs();
		return dir;
	}

	public static File getCategoriesJson() {
		return new File(GameApp.context.getFilesDir(), "categories.json");
	}

	public static File getGameJson(SimpleGame game) {
		return gameFile(game.id, game.name, ".json");
	}

	public static File getGameJson(Game game) {
		return gameFile(game.id, game.name, ".json");
	}

	public static File getGameUserJson(SimpleGame game) {
		return gameFile(game.id, game.name, "_user.json");
	}

	public static File getGameUserJson(Game game) {
		return gameFile(game.id, game.name, "_user.json");
	}

	// a game is kept under its id once it has one, else under its name
	private static File gameFile(Long id, String name, String suffix) {
		String key = id != null ? id.toString() : name;
		return new File(new File(getGamesDir(), key), key + suffix);
	}

	/**
	 * The accepted files of the directory and its subdirectories, or null if it cannot be listed.
	 */
	public static List<File> listFilesRecursive(File dir, FilenameFilter filter) {
		File[] files = dir.listFiles();
		if (files == null) {
			return null;
		}
		List<File> result = new ArrayList<File>();
		for (File file : files) {
			if (file.isDirectory()) {
				List<File> inner = listFilesRecursive(file, filter);
				if (inner != null) {
					result.addAll(inner);
				}
			} else if (filter.accept(dir, file.getName())) {
				result.add(file);
			}
		}
		return result;
	}

	public static void writeString(String content, File file) throws IOException {
		file.getParentFile().mkdirs();
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), "UTF-8");
		try {
			writer.write(content);
		} finally {
			writer.close();
		}
	}

	/**
	 * Copies the stream into dir/name, replacing that file, and closes the stream.
	 */
	public static void copyStream(InputStream in, File dir, String name) throws IOException {
		dir.mkdirs();
		OutputStream out = new FileOutputStream(new File(dir, name));
		try {
			byte[] buffer = new byte[8192];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
		} finally {
			out.close();
			in.close();
		}
	}

	/**
	 * Downloads the url into dir/name. When the server has no such file an empty file is written,
	 * which marks the image as missing so it is not asked for again. A file: url (an image picked
	 * on the device) is copied.
	 */
	public static void downloadFile(String url, File dir, String name) throws IOException {
		if (url.startsWith("file:")) {
			copyStream(new URL(url).openStream(), dir, name);
			return;
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			int code = connection.getResponseCode();
			if (code / 100 == 2) {
				copyStream(connection.getInputStream(), dir, name);
			} else if (code == HttpURLConnection.HTTP_NOT_FOUND) {
				dir.mkdirs();
				new FileOutputStream(new File(dir, name)).close();
			} else {
				throw new IOException("Invalid response code " + code + " for " + url);
			}
		} finally {
			connection.disconnect();
		}
	}
}
