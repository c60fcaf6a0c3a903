/*
 * Reads, writes and deletes game definitions stored as JSON files on the device, at the paths
 * FileUtils gives. loadLocalGames parses each file that JsonGameFileFilter accepts into a summary
 * only. loadLocalGame parses one full game, maps it to the model and attaches the player's saved
 * progress. saveLocalGame serialises a model game to the path that loadLocalGame, deleteLocalGame
 * and hasLocalGame resolve, so those methods find a game saved here.
 */
package noon.game.inceptio.data;

import android.util.Log;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.CompleteGame;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.FileUtils;

/**
 * Service for loading game data from phone
 */
public class LocalGameRepository {

	/**
	 * One unreadable file aborts the whole listing with an unchecked exception, and no partial
	 * list is returned.
	 */
	public List<SimpleGame> loadLocalGames() {
		Log.d("inceptio", "Loading game from cell phone");

		File dir = FileUtils.getGamesDir();
		List<File> files = FileUtils.listFilesRecursive(dir, new JsonGameFileFilter(this));
		// A null listing yields null rather than an empty list, so callers must check for null.
		if (files != null) {
			List<SimpleGame> result = new ArrayList<SimpleGame>(files.size());

			Log.d("inceptio", files.size() + " local game(s) found ");
			Gson parser = new Gson();
			for (File file : files) {
				try (InputStreamReader reader = new InputStreamReader(new FileInputStream(file))) {
					result.add(parser.fromJson(reader, SimpleGame.class));
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			}

			return result;
		}
		else {
			Log.d("inceptio", "No local game !");
			return null;
		}
	}

	public Game loadLocalGame(SimpleGame game) {
		File gameFile = FileUtils.getGameJson(game);
		// A missing file is reported as an unchecked exception naming the game.
		if (!gameFile.exists()) {
			throw new RuntimeException("The game " + game.name + " does not exist on phone !");
		}

		// Stays null if reading fails, because the IOException below is swallowed, and callers
		// then receive null.
		Game result = null;
		try (InputStreamReader reader = new InputStreamReader(new FileInputStream(gameFile))) {
			result = ModelMapper.toGame(new Gson().fromJson(reader, CompleteGame.class));
			// Saved progress is attached right after mapping. When none is stored, resetUserData
			// is asked to create fresh user data for the game.
			result.userData = Repositories.userData.loadUserData(result);
			if (result.userData == null) {
				Repositories.userData.resetUserData(result);
			}
		} catch (IOException e) {
			// ignore
		}

		return result;
	}

	public void saveLocalGame(Game game) {
		String output =  new Gson().toJson(ModelMapper.toJsonGame(game));
		try {
			FileUtils.writeString(output, FileUtils.getGameJson(game));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public void deleteLocalGame(SimpleGame game) {
		File gameFile = FileUtils.getGameJson(game);
		if (gameFile.exists()) {
			gameFile.delete();
		}
	}

	/**
	 * Only checks that the JSON file exists; its content is not read.
	 */
	public boolean hasLocalGame(SimpleGame game) {
		return FileUtils.getGameJson(game).exists();
	}

}
