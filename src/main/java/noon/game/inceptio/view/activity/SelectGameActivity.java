/*
 * Shows the games of one category and lets the player open, reset, delete or edit them. The
 * category arrives as the serializable "Category" extra and feeds a GameAdapter, and taps go to
 * GameClickListener. Long presses open a context menu built in onCreateContextMenu;
 * onContextItemSelected dispatches its items to the dialog and edit helpers. Editing runs under
 * request code 3, and a RESULT_OK answer for it refreshes the list.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.ListView;
import android.widget.TextView;

import noon.game.inceptio.ArrayResources;
import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.view.PopupDialogBuilder;
import noon.game.inceptio.view.adapter.GameAdapter;
import noon.game.inceptio.model.Category;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.model.json.SimpleGame.State;

public class SelectGameActivity extends AdSupportActivity {

	/**
	 * Asks before resetting: ResetGameListener does the work on yes, and CancelDialogListener
	 * handles no.
	 */
	private void showResetDialog(final SimpleGame game) {
		PopupDialogBuilder builder = new PopupDialogBuilder(this);
		builder.setMessage(StringResources.reset_game_question);
		builder.setPositiveButton(StringResources.yes,
				new ResetGameListener(this, game));
		builder.setNegativeButton(StringResources.no, new CancelDialogListener(this));
		builder.create().show();
	}

	private void showDeleteDialog(final SimpleGame game) {
		PopupDialogBuilder builder = new PopupDialogBuilder(this);
		builder.setMessage(StringResources.delete_game_question);
		builder.setPositiveButton(StringResources.yes, new DeleteGameListener(this,
				game));
		builder.setNegativeButton(StringResources.no, new DismissGameDialogListener(
				this));
		builder.create().show();
	}

	/**
	 * Loads the full game through GameSession; a null result means loading failed, and only an
	 * error message is shown. On success the game is placed in EditGameSession.game before
	 * EditGameStep1Activity is started under request code 3.
	 */
	private void editGame(final SimpleGame game) {
		final Game loadedGame = GameSession.instance.startGame(game);

		if (loadedGame == null) {
			Messages.showMessage(StringResources.load_game_error);
		} else {
			final Intent intent = new Intent(this, EditGameStep1Activity.class);
			EditGameSession.game = loadedGame;
			startActivityForResult(intent, 3);
		}
	}

	protected void openGame(SimpleGame simpleGame) {
		// A game whose remoteState is local is read by LoadGameTask. Every other state goes
		// through LoadAndUpdateGameTask under the downloading message. Either way a progress
		// dialog is shown, and it is handed to the task.
		if (simpleGame.remoteState == State.local) {
			Log.d("inceptio", "Loading local game " + simpleGame.name);

			final ProgressDialog pd = ProgressDialog.show(this, "", this
					.getString(StringResources.loading_game), true);
			new LoadGameTask(this, simpleGame, pd).execute();
		} else {
			Log.d("inceptio", "Downloading game " + simpleGame.name);
			final ProgressDialog pd = ProgressDialog.show(this, "", this
					.getString(StringResources.downloading_game), true);
			new LoadAndUpdateGameTask(this, simpleGame, pd).execute();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from the edit flow refreshes the adapter; a cancelled edit
		// leaves the list as it was.
		if (resultCode == Activity.RESULT_OK
				&& requestCode == 3) {
			ListView list = (ListView) findViewById(Ids.GameListView);
			((GameAdapter) list.getAdapter()).refresh();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = true;
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) item
				.getMenuInfo();
		ListView listView = (ListView) findViewById(Ids.GameListView);
		SimpleGame selectedGame = (SimpleGame) listView.getAdapter().getItem(
				info.position);

		// A null item falls back to the default handling. Otherwise the method reports true for
		// every item id, known or not.
		if (selectedGame == null) {
			handled = super.onContextItemSelected(item);
		} else {
			switch (item.getItemId()) {
			// Item ids pair with onCreateContextMenu: FIRST deletes, FIRST+1 resets and FIRST+2
			// edits.
			case Menu.FIRST:
				showDeleteDialog(selectedGame);
				break;
			case Menu.FIRST+1:
				showResetDialog(selectedGame);
				break;
			case Menu.FIRST+2:
				editGame(selectedGame);
				break;
			default:
				break;
			}
		}
		return handled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.game_list);
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.fade_out);

		// The intent must carry a Category extra, since its label becomes the list title.
		Category category = (Category) getIntent().getSerializableExtra(
				"Category");
		ListView lv = (ListView) findViewById(Ids.GameListView);

		lv.setAdapter(new GameAdapter(category));

		TextView gameListTitle = (TextView) findViewById(Ids.GameListTitle);
		gameListTitle.setText(category.label);

		lv.setOnItemClickListener(new GameClickListener(this, lv));

		this.registerForContextMenu(lv);
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		if (v.getId() == Ids.GameListView) {
			AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
			SimpleGame selectedGame = (SimpleGame) ((ListView) v).getAdapter()
					.getItem(info.position);

			// The menu is built only for games held in the local repository.
			if (selectedGame != null
					&& Repositories.localGames.hasLocalGame(selectedGame)) {
				menu.setHeaderTitle(selectedGame.title);

				final String[] actions = getResources().getStringArray(
						ArrayResources.gameActions);
				// actions[0] gets the reset id and actions[1] the delete id, so the gameActions
				// array must list reset first and delete second.
				menu.add(0, Menu.FIRST + 1, 0, actions[0]);
				menu.add(0, Menu.FIRST, 1, actions[1]);
				// Editing is offered only for games with no id.
				if (selectedGame.id == null) {
					menu.add(0, Menu.FIRST + 2, 2, actions[2]);
				}
			}
		} else {
			// Context menus for any other view use the default behavior.
			super.onCreateContextMenu(menu, v, menuInfo);
		}
	}

}
