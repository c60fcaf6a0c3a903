/*
 * Stores each game's player progress in a separate JSON file, at the path
 * FileUtils.getGameUserJson gives, and uploads player-made combinations to the server. Saving and
 * loading both use Gson with complex map key serialization, so maps keyed by objects are written
 * as arrays of pairs and read back in that same form. loadUserData maps the stored form to the
 * model for a given game, while getGameState reads only the state for a summary. A missing file
 * means no progress: the load methods return null, and resetUserData builds fresh data in memory.
 */
package noon.game.inceptio.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.util.FileUtils;

/**
 * Service for saving user data
 */
public class UserDataRepository {

	/**
	 * Returns null when the file is missing or parses to null. Any read or parse error is rethrown
	 * unchecked.
	 */
	public UserData.GameState getGameState(SimpleGame game) {
		UserData.GameState state = null;
		Log.v("inceptio", "Getting game state for " + game.name);

		File userStateFile = FileUtils.getGameUserJson(game);
		if (!userStateFile.exists()) {
			Log.v("inceptio", "No user data for game " + game.name);
		}
		else {
			try (FileInputStream input = new FileInputStream(userStateFile)) {
				// These parser settings must match those used by saveUserData, so the file reads
				// back in the form it was written.
				noon.game.inceptio.model.json.UserData userData
						= new GsonBuilder().enableComplexMapKeySerialization().create().fromJson(new InputStreamReader(input), noon.game.inceptio.model.json.UserData.class);
				if (userData != null) {
					state = userData.state;
				}
			} catch (Exception e) {
				throw new RuntimeException(e);			
			}
		}
			
		return state;
	}
	
	/**
	 * Getting local user data from cell phone
	 * @param game game to get user data for
	 */
	public UserData loadUserData(Game game) {	

		UserData userData = null;
		Log.d("inceptio", "Getting user data for game " + game.name);

		File userStateFile = FileUtils.getGameUserJson(game);
		if (!userStateFile.exists()) {
			Log.v("inceptio", "No user data for game " + game.name);
		}
		else {
			try (FileInputStream input = new FileInputStream(userStateFile)) {
				// The loaded game is handed to ModelMapper along with the stored data, so it must
				// be the game whose file is being read.
				userData = ModelMapper.toUserData(new GsonBuilder().enableComplexMapKeySerialization().create()
						.fromJson(new InputStreamReader(input),
								noon.game.inceptio.model.json.UserData.class), game);			
			} catch (Exception e) {
				throw new RuntimeException(e);			
			}
		}
		
		return userData;
	}
	
    /**
     * Uploads combination to server and sets the returned id on it
     */
	public void uploadCombination(Game game, Combination combination) {  
		Log.i("inceptio", "Upload combination " + combination.toString() + " to server");
        String url = NetworkClient.suggestionUrl(game);
        Gson parser = new GsonBuilder().enableComplexMapKeySerialization().create();
        // The suggestion is the player's.
        combination.author = AppPreferences.getNickname();
        String json = parser.toJson(ModelMapper.toJsonCombination(combination));
        InputStream response = NetworkClient.putJson(url, json);
        // The server answers with the new id as a JSON number, which is stored on the combination.
        // A null id still throws after assignment, leaving the combination without an id.
        combination.id = parser.fromJson(new InputStreamReader(response), Long.class);
        if (combination.id == null) {
            throw new RuntimeException("Error saving suggestion : no id returned !");
        }
	}

	/**
	 * Does nothing when the game has no user data, and then leaves any existing file as it is.
	 */
	public void saveUserData(Game game) {
		if (game.userData != null) {
			Log.i("inceptio", "Saving user data for game " + game.name);

			File userFile = FileUtils.getGameUserJson(game);
			// The old file is removed first, and a failed delete throws, so the write never starts
			// over a file that could not be deleted.
			if (userFile.exists() && !userFile.delete()) {
				throw new RuntimeException("Unable to delete user data file : " + userFile.getAbsolutePath());
			}

			String userJson = new GsonBuilder().enableComplexMapKeySerialization().create().toJson(ModelMapper.toJsonUserData(game.userData));
			try {
				FileUtils.writeString(userJson, userFile);
			} catch (IOException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/**
	 * Deletes local save 
	 */
	public void deleteUserData(SimpleGame game) {
		Log.i("inceptio", "Deleting user data for game " + game.name);
		File file = FileUtils.getGameUserJson(game);
		// Unlike saveUserData, a failed delete is only logged as a warning, so the old file may
		// remain.
		if (file.exists() && !file.delete()) {
			Log.w("inceptio", "Could not delete file " + file.getPath());
		}
	}

	/**
	 * Deletes local save
	 */
	public void deleteGameUserData(Game game) {
		// Same as deleteUserData, but takes a loaded model game.
		Log.i("inceptio", "Deleting user data for game " + game.name);
		File file = FileUtils.getGameUserJson(game);
		if (file.exists() && !file.delete()) {
			Log.w("inceptio", "Could not delete file " + file.getPath());
		}
	}

	/**
	 * Resets current game (user data)
	 */
	public void resetUserData(Game game) {
		// Replaces the user data in memory only, and the file is not touched until saveUserData
		// runs. The start elements become the first guessed elements.
		game.userData = new UserData();
		game.userData.guessedElements.addAll(game.startElements);
	}
}
