/*
 * Talks to the game server through NetworkClient, exchanging JSON bodies that Gson maps to and
 * from the model through ModelMapper. saveGame uploads a game under the player's nickname and
 * reads back the id the server assigns. If the game has a local background bitmap and no
 * background URL, saveGame then uploads that bitmap as Base64 PNG to that id's background URL.
 * loadGameList and loadGame add the language to their query strings, plus premium access
 * parameters when the static uuid is set.
 */
package noon.game.inceptio.data;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;

import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.CompleteGame;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.util.GameApp;

/**
 * Service for loading game data from server
 */
public class RemoteGameRepository {

	/**
	 * When not null, loadGameList and loadGame add premium parameters carrying this value to their
	 * URLs. It is shared by all instances.
	 */
	public static String uuid = null;

	@TargetApi(Build.VERSION_CODES.FROYO)
	private void saveBackgroundImage(Game game, long id) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument has no effect. The logged size is that of the
		// encoded image before Base64 grows it by about a third.
		game.backgroundImage.compress(Bitmap.CompressFormat.PNG, 90, output);
		Log.v("inceptio", "Background is "+ output.size() + " bytes long" );

		String base64Background = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);
		// The target URL is derived from the id the server returned, so this can only run after
		// the game itself was saved.
		NetworkClient.putJson(NetworkClient.backgroundUrl(id), base64Background);
	}

	/**
	 * @return id of saved game
	 */
	public long saveGame(Game game) {
		// Mutates the passed game so that the serialized body carries the current nickname as
		// author.
		game.author = AppPreferences.getNickname();

		String output =  new Gson().toJson(ModelMapper.toJsonGame(game));
		InputStream response = NetworkClient.putJson(GameApp.getProperty("game_url"), output);
		// The response is parsed as a bare JSON number. An empty body makes Gson return null,
		// which is reported as an error below.
		Long id = new Gson().fromJson(new InputStreamReader(response), Long.class);
		if (id == null) {
			throw new RuntimeException("Error saving game : no id returned !");
		}
		else {
			// The labelled block lets an old platform skip the background upload and still return
			// the id. The id is returned whether or not a background was sent.
			from: {
				if (game.backgroundImage != null && game.backgroundImageUrl == null) {
					//Base64 only available from version 2.2 (API level 8)
					if(Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO){
						break from;
					}
					saveBackgroundImage(game, id);
				}
			}
			return id;
		}
	}

	/**
	 * Load all games from server for current game engine
	 */
	public List<SimpleGame> loadGameList() {
		Log.d("inceptio", "Loading game list from server");

		String url = GameApp.getProperty("game_url");
		// gameEngine is always the first query parameter, which is why the premium part can start
		// with '&'.
		url += "?gameEngine=" + GameApp.getProperty("gameEngine");
		if (uuid != null) {
			url += "&premium&uuid=" + uuid;
		}
		url = NetworkClient.appendLanguage(url);

		InputStream response = NetworkClient.getJson(url);
		SimpleGame[] games = new Gson().fromJson(new InputStreamReader(response), SimpleGame[].class);
		List<SimpleGame> result;
		// A missing or empty array yields null rather than an empty list.
		if (games == null || games.length == 0) {
			Log.d("inceptio", "No games found on server !");
			result = null;
		}
		else {
			Log.d("inceptio", games.length + " game(s) found on server");
			// Arrays.asList wraps the array in a fixed-size list, so adding or removing items
			// throws.
			result = Arrays.asList(games);
		}
		return result;
	}

	/**
	 * Load one game from server
	 */
	public Game loadGame(long gameId) {
		try {
			String url = NetworkClient.gameUrl(gameId);
			url = NetworkClient.appendLanguage(url);

			if (uuid != null) {
				url += "&premium&uuid=" + uuid;
			}
			InputStream response = NetworkClient.getJson(url);
			CompleteGame json = new Gson().fromJson(new InputStreamReader(response), CompleteGame.class);

			return ModelMapper.toGame(json);	
		} catch (Exception e) {
			// Any failure, network or parsing, is rethrown unchecked with the original as cause.
			throw new RuntimeException(e);
		}
	}
}
