package noon.game.inceptio.manager;

import android.content.res.AssetManager;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

import noon.game.inceptio.StringResources;
import noon.game.inceptio.exception.FormattedException;
import noon.game.inceptio.model.Category;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.FileUtils;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.view.image.ImageCache;

public class GameManager {
	public static GameManager INSTANCE = new GameManager();
	//
	private List<SimpleGame> games;

	private GameManager() {
	}

	// tells if given category has started at least one game
	private final boolean hasStartedGame(Category category, List<SimpleGame> games) {
		for (SimpleGame game : games) {
			if (category.label.equalsIgnoreCase(game.category) && game.gameState != null) {
				return true;
			}
		}
		return false;
	}

	// tells if given category has completed at least one game
	private final boolean hasCompletedGame(Category category, List<SimpleGame> games) {
		for (SimpleGame game : games) {
			if (category.label.equalsIgnoreCase(game.category) && game.gameState == UserData.GameState.COMPLETED) {
				return true;
			}
		}
		return false;
	}

	// get simple game given a game object
	private SimpleGame findSimpleGame(Game game) {
		// should already be init
		if (games == null) {
			getGames();
		}
		if (games != null) {
			for (SimpleGame simpleGame : games) {
				if (simpleGame.name.equals(game.name)) {
					return simpleGame;
				}
			}
		}
		return null;
	}

	// load games from repositories
	public List<SimpleGame> getGames() {
		// Loads only once; later calls return the same cached list, so edits made through this
		// manager (state, category, added or removed games) live in this list until the process
		// ends.
		if (games == null) {
			// loading the games
			games = Repositories.localGames.loadLocalGames();
			// and states
			for (SimpleGame game : games) {
				// Every repository game starts as local; the remote pass below may then raise it
				// to update_available.
				game.remoteState = SimpleGame.State.local;
				if (game.category == null || game.category.length() == 0) {
					Log.w("inceptio", "No category found for game " + game.name);
					// A game without a category is filed under the first category so category
					// screens still list it.
					game.category = Repositories.categories.loadCategories().get(0).label;
				}
				game.gameState = Repositories.userData.getGameState(game);
			}
			// adding missing games
			try {
				// Any failure of the remote listing is caught below and leaves the local list as
				// is, so the game list works offline.
				List<SimpleGame> remoteGames = Repositories.remoteGames.loadGameList();
				if (remoteGames != null) {
					// update games (+ update availability)
					for (SimpleGame game : games) {
						// contains and indexOf rely on SimpleGame.equals to match a local entry
						// with its remote twin.
						if (remoteGames.contains(game)) {
							SimpleGame remote = remoteGames.get(remoteGames.indexOf(game));
							// A local game with no version is always flagged for update; the
							// comparison unboxes both versions, so a null remote version would
							// throw and stop the whole remote pass.
							if (game.version == null || remote.version > game.version) {
								Log.d("inceptio", game.name + " : update available on server");
								game.remoteState = SimpleGame.State.update_available;
							}
							// Category and display order are taken from the server only when the
							// category differs, ignoring case.
							if (remote.category != null && !remote.category.equalsIgnoreCase(game.category)) {
								// update category infos
								game.category = remote.category;
								game.displayOrder = remote.displayOrder;
							}
						}
					}
					// add remote games
					for (SimpleGame game : remoteGames) {
						// Games known only to the server are added with the remote state so they
						// can be offered for download.
						if (!games.contains(game)) {
							Log.d("inceptio", game.name + " : new game on server");
							game.remoteState = SimpleGame.State.remote;
							this.games.add(game);
						}
					}
				}
			} catch (Exception e) {
				Log.w("inceptio", "Error getting remote games", e);
			}
		}
		return games;
	}

	// gets the category before the given one, null if none
	public final Category getPreviousCategory(Category category) {
		List<Category> categories = Repositories.categories.loadCategories();
		Category previous = null;
		int pos = categories.indexOf(category);
		if (pos > 0) {
			previous = categories.get(pos - 1);
		}
		return previous;
	}

	// loads the full game of the given simple game
	public Game fetchGame(SimpleGame simpleGame) {
		Game game = Repositories.remoteGames.loadGame(simpleGame.id);
		// save it locally
		Repositories.localGames.saveLocalGame(game);
		// download background if any
		if (game.backgroundImageUrl != null && game.backgroundCredits != null) {
			// The background is fetched only when both an image URL and credits are present.
			ImageCache.instance.loadBitmap(game.backgroundImageUrl, game.getBackgroundImageName());
		}
		// check images changed on the server in the meantime
		List<Element> updatedElements = Repositories.elements.syncElements(game.allElements);
		if (updatedElements != null) {
			Log.d("inceptio", updatedElements.size() + " element image(s) to update");
			for (Element element : updatedElements) {
				// clean local corresponding file
				File localFile = ImageCache.instance.localFile(element.imageUrl, element.getImageName());
				if (localFile.exists()) {
					Log.d("inceptio", element.name + " : image updated on server");
					// The stale local file is removed first so the asynchronous load cannot serve
					// the old cached image.
					localFile.delete();
				}
				// force retrieving it
				ImageCache.instance.loadAsync(element.imageUrl, element.getImageName(), null);
			}
		} else {
			Log.d("inceptio", "No element image to update");
		}
		// the game is now available locally
		simpleGame.remoteState = SimpleGame.State.local;
		return game;
	}

	// sends user suggestions to the server
	public void sendSuggestions(Game game) {
		if (game.userData != null && game.userData.suggestedCombinations != null) {
			if (game.id != null) {
				Log.i("inceptio", "Sending user suggestions for game " + game.name);
				boolean hasUploaded = false;
				for (Combination c : game.userData.suggestedCombinations) {
					// not already uploaded ?
					if (c.id == null) {
						// check new elements
						for (Element e : c.inputElements) {
							// New elements are uploaded before the suggestion is sent, so the
							// suggestion can refer to stored elements.
							if (e.id == null) {
								Repositories.elements.saveElement(e);
							}
						}
						for (Element e : c.outputElements) {
							if (e.id == null) {
								Repositories.elements.saveElement(e);
							}
						}
						// upload it: the server's id marks it as sent
						Repositories.userData.uploadCombination(game, c);
						hasUploaded = true;
					}
				}
				// commit if something done
				if (hasUploaded) {
					// The ids are saved once for the whole batch, and only when at least one
					// suggestion was sent.
					Repositories.userData.saveUserData(game);
				}
			} else {
				// A game without an id exists only on this device, so the server has nothing to
				// attach suggestions to.
				Log.w("inceptio", "Cannot send suggestion for a user defined game !");
			}
		} else {
			Log.w("inceptio", "No suggestion to send !");
		}
	}

	// sets the state of the simple game matching the given game
	public void setGameState(Game game, UserData.GameState gameState) {
		SimpleGame simpleGame = findSimpleGame(game);
		if (simpleGame != null) {
			simpleGame.gameState = gameState;
		}
	}

	public final boolean isCategoryAvailable(Category category, List<Category> categories, List<SimpleGame> simpleGames) {
		// always available if first or last
		List<Category> sorted = Repositories.categories.loadCategories();
		if (category.equals(sorted.get(0)) || category.equals(sorted.get(sorted.size() - 1))) {
			return true;
		}
		// if we already started playing some games, considers it unlocked
		else if (hasStartedGame(category, simpleGames)) {
			return true;
		}
		// otherwise test if previous category was completed
		final int idx = categories.indexOf(category);
		// Reached only for categories that are neither first nor last; an index of 0 or a category
		// missing from the list would give -1 or -2 and throw.
		return hasCompletedGame(categories.get(idx - 1), simpleGames);
	}

	public final void copyPreloadedGames() {
		Log.d("inceptio", "Copying preloaded games");
		try {
			// build asset path
			Locale locale = Locale.getDefault();
			String lang = locale.getLanguage();
			String assetPath = "preload_games";
			// When the language is empty the country code is tested instead; anything other than
			// French falls back to the English assets.
			if ("FR".equalsIgnoreCase(lang == null || lang.length() == 0 ? locale.getCountry() : lang)) {
				assetPath += "/FR";
			} else {
				// default language
				assetPath += "/EN";
			}
			// list available preloaded games
			AssetManager aMgr = GameApp.context.getAssets();
			String[] games = aMgr.list(assetPath);
			for (String game : games) {
				// Asset file names must be a numeric game id plus an extension, for example
				// 42.json gives id 42; a name without a dot or with a non-numeric stem throws and
				// is not caught here.
				long id = Long.parseLong(game.substring(0, game.lastIndexOf('.')));
				InputStream in = new BufferedInputStream(aMgr.open(assetPath + "/" + game), 8192);
				// copy and name in the game dir
				FileUtils.copyStream(in, FileUtils.getGameDir(id), game);
			}
		} catch (IOException e) {
			Log.e("inceptio", "Error copying preloaded games", e);
		}
	}

	// saves a game to local files
	public void saveGame(Game game) {
		if (game.name == null || game.name.length() == 0) {
			// Name is required because games are matched to their list entries by name.
			throw new FormattedException(StringResources.game_name_empty);
		}
		if (game.startElements == null || game.startElements.isEmpty()) {
			throw new FormattedException(StringResources.game_no_start_element);
		}
		// save it locally
		Repositories.localGames.saveLocalGame(game);
		// update the state of the game !
		SimpleGame simpleGame = findSimpleGame(game);
		if (simpleGame != null) {
			simpleGame.description = game.description;
			simpleGame.title = game.title;
		} else {
			// creates it
			simpleGame = new SimpleGame();
			simpleGame.id = game.id;
			simpleGame.author = game.author;
			simpleGame.premium = game.premium;
			simpleGame.category = game.category;
			simpleGame.description = game.description;
			simpleGame.displayOrder = game.displayOrder;
			simpleGame.level = game.level;
			simpleGame.name = game.name;
			simpleGame.remoteState = SimpleGame.State.local;
			simpleGame.title = game.title;
			simpleGame.version = game.version;
			// add it
			this.games.add(simpleGame);
		}
	}

	// reset game state (and removes the saved state)
	public void resetGameState(SimpleGame game) {
		Repositories.userData.deleteUserData(game);
		game.gameState = null;
	}

	public final void copyPreloadedCategories() {
		Log.d("inceptio", "Copying preloaded categories");
		try {
			// build asset path
			Locale locale = Locale.getDefault();
			String lang = locale.getLanguage();
			String assetPath = "preload_categories";
			if ("FR".equalsIgnoreCase(lang == null || lang.length() == 0 ? locale.getCountry() : lang)) {
				assetPath += "/FR";
			} else {
				// default language
				assetPath += "/EN";
			}
			// copy the preloaded categories
			AssetManager aMgr = GameApp.context.getAssets();
			InputStream in = new BufferedInputStream(aMgr.open(assetPath + "/categories.json"));
			File categoriesFile = FileUtils.getCategoriesJson();
			if (categoriesFile.exists()) {
				categoriesFile.delete();
			}
			FileUtils.copyStream(in, categoriesFile.getParentFile(), categoriesFile.getName());
		} catch (IOException e) {
			Log.e("inceptio", "Error copying preloaded categories", e);
		}
	}

	// upload a game
	public void uploadGame(Game game) {
		if (game.id != null) {
			// Only games without a server id may be uploaded; the id returned below marks it as
			// uploaded.
			throw new RuntimeException("Cannot upload a already saved game");
		}
		// upload the elements
		for (Element element : game.allElements) {
			// Elements go first so the uploaded game can refer to their ids.
			if (element.id == null) {
				Repositories.elements.saveElement(element);
			}
		}
		// upload the game and the description
		game.id = Repositories.remoteGames.saveGame(game);
		// save it locally
		Repositories.localGames.saveLocalGame(game);
		// mark the game as uploaded
		SimpleGame simpleGame = new SimpleGame();
		simpleGame.name = game.name;
		// A throwaway entry carrying only the name removes the locally stored combinations kept
		// under that name.
		Repositories.localGames.deleteLocalGame(simpleGame);
		// update the simpleGame
		SimpleGame local = findSimpleGame(game);
		// Assumes the game is already in the list; an unsaved game yields null here and throws.
		local.id = game.id;
	}

	// remove a game everywhere logically
	public void discardGame(SimpleGame game) {
		Repositories.localGames.deleteLocalGame(game);
		Repositories.userData.deleteUserData(game);
		if (game.id == null) {
			// Games with an id still exist on the server, so they stay listed for download again.
			// Removed by identity: equals compares ids, and every own puzzle has a null one.
			for (int i = 0; i < this.games.size(); i++) {
				if (this.games.get(i) == game) {
					this.games.remove(i);
					break;
				}
			}
		} else {
			// still keep it in the list as a remote game
			game.remoteState = SimpleGame.State.remote;
		}
	}

	public final boolean isPublishable(Game game) {
		// A game already on the server counts as publishable; otherwise it needs at least 5
		// elements and 8 combinations.
		return (game.id != null) || (game.allElements != null && game.allElements.size() >= 5 && game.combinations != null && game.combinations.size() >= 8);
	}
}
