/*
 * Runs one puzzle on a board of draggable element views, using the shared GameSession singleton
 * for the game and the edit-mode flag. Drag gestures arrive through onGesture. An element dropped
 * on the delete or detail button is trashed or explained; dropped on other elements, it is matched
 * against combinations, and the result is shown and may end the game. In edit mode, unknown
 * elements and combinations go to editor activities, and onActivityResult applies what they
 * return. Board views are built on the first window focus, a one-second poller runs only for timed
 * games, and onPause stops it and saves both user data and board layout.
 */
package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import noon.game.inceptio.Colors;
import noon.game.inceptio.Dimens;
import noon.game.inceptio.Drawables;
import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.Menus;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.manager.MessageProcessor;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.PopupDialogBuilder;
import noon.game.inceptio.view.events.ViewEvent;
import noon.game.inceptio.view.gesture.GestureEvent;
import noon.game.inceptio.view.gesture.GestureListener;
import noon.game.inceptio.view.image.ImageCache;
import noon.game.inceptio.view.tutorial.EditModeTutorial;
import noon.game.inceptio.view.tutorial.TutorialManager;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData.GameState;

public class GameActivity extends AdSupportActivity implements GestureListener {

	/**
	 * Request codes let onActivityResult tell which child activity has returned, so each must be
	 * distinct.
	 */
	private static final int REQUEST_ADD_ELEMENTS = 12;
	private static final int REQUEST_CREATE_COMBINATION = 22;
	private static final int REQUEST_EDIT_ELEMENT = 32;
	
	/**
	 * Focus comes back after every dialog or child activity, so this flag keeps the board from
	 * being rebuilt more than once per activity instance.
	 */
	protected boolean boardDisplayed;
	protected BoardLayoutController boardView;
	
	/**
	 * Non-null only while the poller is scheduled; stopTimer and onPause reset it to null.
	 */
	Handler timerHandler;
	private Runnable timerTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.v("inceptio", "MainPage created");
		// Subclasses may override getLayoutId, but the layout they return must still contain the
		// board, title and button ids looked up below.
		setContentView(getLayoutId());
		
		FrameLayout boardLayout = (FrameLayout) findViewById(Ids.Gameboard);
		// The controller must exist before setupGameView, which sets the background and click
		// listener on its board.
		boardView = new BoardLayoutController(this, boardLayout);

		overridePendingTransition(android.R.anim.fade_in, android.R.anim.slide_out_right);
		
		setupGameView();
		loadInterstitial();
	}
	
	protected int getLayoutId() {
		return Layouts.main;
	}
	
	@Override
	public void onBackPressed() {
		if(GameSession.instance.editMode) {
			// The send prompt is offered only while in edit mode. The mode is then cleared even if
			// the user ignores the dialog, whose answer closes the screen.
			GameSession.instance.editMode = false;
			// Both an unsent suggestion and a publishable game are needed for the prompt;
			// otherwise back proceeds as normal, still out of edit mode.
			if(GameSession.instance.game.hasUnsentSuggestion() && GameManager.INSTANCE.isPublishable(GameSession.instance.game)) {
				confirmSendSuggestions(true);
				return;
			}
		}
		// Puzzles in the tutorial category close without an interstitial.
		if(!Repositories.categories.isInTutorialCategory(GameSession.instance.game))
			showInterstitial();
		super.onBackPressed();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Game game = GameSession.instance.game;
		// Only timed games still in STARTED state tick; a completed or failed game keeps its final
		// time.
		if(game.timeLimit > 0 && game.userData.state == GameState.STARTED)
			startTimer();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if(hasFocus && !boardDisplayed) {
			Log.v("inceptio", "MainPage displayed");
			boardDisplayed = true;
			// The status bar height is refreshed before the views are placed by
			// restoreVisualState.
			boardView.updateStatusBarHeight();
			restoreVisualState();
			// A null id marks a game never saved locally (saveGame stores it on first pause). An
			// "editMode" extra then decides the mode; without one the user is asked.
			if(GameSession.instance.game.id == null) {
				Bundle extras = getIntent().getExtras();
				if(extras != null && extras.containsKey("editMode")) 
					setEditMode(extras.getBoolean("editMode"));
				else
					showEditModeQuestion();
			}
			dispatchEvent(ViewEvent.puzzle_started);
		}
	}
	
	/**
	 * Save puzzle state when leaving game
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// The poller is cancelled before saving so it cannot run while paused; onResume schedules
		// a fresh one.
		if(timerHandler != null) {
			timerHandler.removeCallbacks(timerTask);
			timerHandler = null;
		}
		saveGame();
	}
	
	/**
	 * Ask user whether the puzzle shall be opened in edit mode or in play mode.
	 */
	protected void showEditModeQuestion() {
		PopupDialogBuilder alertDialogBuilder = new PopupDialogBuilder(this);
 
		// set dialog message
		alertDialogBuilder.setMessage(StringResources.edit_mode_question);
 		alertDialogBuilder.setPositiveButton(StringResources.edit, new EditModeChoiceListener(this));
 		alertDialogBuilder.setNegativeButton(StringResources.play, new PlayModeChoiceListener(this));
 		alertDialogBuilder.create().show();		
	}
	
	protected void setupGameView() {
		Game game = GameSession.instance.game;
		// Without a game in the session there is nothing to show, and returning early avoids
		// reading a null game below.
		if(game == null) {
			finish();
			return;
		}
		
		com.c.a.e.a(game.name);
		
		// set background image
		if(game.backgroundImage == null && game.backgroundImageUrl != null)
			game.backgroundImage = ImageCache.instance.loadBitmap(game.backgroundImageUrl, game.getBackgroundImageName());
		if(game.backgroundImage != null)
			boardView.board.setBackgroundDrawable(new BitmapDrawable(game.backgroundImage));
		
		// listeners
		((ImageButton) findViewById(Ids.AddButton)).setOnClickListener(new OpenMosaicClickListener(this));
		ImageButton button = (ImageButton) findViewById(Ids.DeleteButton);
		button.setOnClickListener(new RemoveTerminalClickListener(this));
		button.setOnLongClickListener(new RemoveAllLongClickListener(this));
		((ImageButton) findViewById(Ids.ShowDetail)).setOnClickListener(new GameViewClickListener(this));
		// Taps on empty board space go to DoubleTapListener.
		boardView.board.setOnClickListener(new DoubleTapListener(this));
		
		updateTitle();
	}
	
	/**
	 * Update the title, depending on state of game and edit mode
	 */
	protected void updateTitle() {
		TextView view = (TextView) findViewById(Ids.GameTitle);
		Game game = GameSession.instance.game;
		if(game == null || game.userData == null)
			return;
		String text;
		// Locks the game, the same monitor resetGame holds, so the title is never built from a
		// half-reset game.
		synchronized (game) {
			if(GameSession.instance.editMode)
				text = String.format("%1$s [edit mode]", game.title);
			else if(game.timeLimit > 0) {
				// Split into hours, minutes and seconds. With timeLimit 3725 and elapsedTime 0:
				// 3725/3600 = 1, (3725%3600)/60 = 2, 3725%60 = 5, so the title ends with
				// [01:02:05].
				long timeRemaining = game.timeLimit - game.userData.elapsedTime;
				// Clamped so a game past its limit shows 00:00:00 instead of negative fields.
				if(timeRemaining < 0)
					timeRemaining = 0;
				text = String.format("%1$s [%2$02d:%3$02d:%4$02d]", game.title, timeRemaining / 3600, (timeRemaining % 3600) / 60, timeRemaining % 60);
			} else {
				// Untimed play shows progress, e.g. "Title (3/20)" for 3 guessed out of 20
				// elements.
				text = String.format("%1$s (%2$d/%3$d)", game.title, game.userData.guessedElements.size(), game.getTotalElements());
			}
		}
		view.setText(text);
	}
	
	/**
	 * Set edit mode to ON if the given parameter is true, set to OFF otherwise
	 */
	protected void setEditMode(boolean val) {
		// XOR is true only when the mode actually changes; calling setEditMode(true) while already
		// editing updates the views but shows no message.
		boolean refresh = GameSession.instance.editMode ^ val; // user has changed value
		GameSession.instance.editMode = val;

		TextView view = (TextView) findViewById(Ids.GameTitle);
		if(GameSession.instance.editMode) {
			view.setTextColor(Color.GREEN);
			if(refresh)
				Messages.showMessage(StringResources.menu_edit_message);
			if(AppPreferences.shouldDisplayTutorials()) {
				// The tutorial manager becomes the event listener only while edit mode and tutorials
				// are on. Leaving edit mode clears it.
				TutorialManager.getInstance().push(new EditModeTutorial());
				this.eventListener = TutorialManager.getInstance();
			}
			dispatchEvent(ViewEvent.edit_mode_started);
		} else {
			view.setTextColor(getResources().getColor(Colors.white));
			if(refresh)
				Messages.showMessage(StringResources.menu_stop_edit_message);
			// Leaving edit mode offers to send suggestions; confirmSendSuggestions itself falls
			// back to a message if the puzzle is not publishable.
			if(GameSession.instance.game.hasUnsentSuggestion())
				confirmSendSuggestions(false);
			this.eventListener = null;
		}
		
		updateTitle();
		// refresh element views
		for(int iLoop = 0, count = boardView.board.getChildCount(); iLoop < count; ++iLoop) {
			View elementView = boardView.board.getChildAt(iLoop);
			if(elementView instanceof ElementView)
				((ElementView) elementView).refresh();
		}
	}
	
	/**
	 * Returns the point where a given element can be found. Returns null if the element is not found
	 */
	public Point findElementPoint(Element element) {
		// Linear scan of the board's children. The first ElementView whose element equals the
		// argument gives the position; non-element children are skipped.
		for(int i = 0, l = boardView.board.getChildCount(); i < l; ++i) {
			View elementView = boardView.board.getChildAt(i);
			if(elementView instanceof ElementView && element.equals(((ElementView) elementView).getElement()))
				return boardView.getViewPosition(elementView);
		}
		return null;
	}

	@Override
	public void onGesture(GestureEvent event) {
		switch(event.type) {
		case move_start:
			// An element with a null id was created in edit mode and not yet stored; only such
			// elements switch the detail button to its edit icon while dragged.
			boolean existingElement = ((ElementView) event.view).getElement().id != null;
			setHelpButtonsState(true, GameSession.instance.editMode && !existingElement);
			break;
		case move_end:
			setHelpButtonsState(false, false);
			break;
		case intersection:
			handleIntersection((ElementView) event.view, event.views);
			break;
		case double_tap:
			handleDuplicateElement((ElementView) event.view);
			break;
		}
	}

	/**
	 * Duplicate the element when user double-tap on it.
	 * @param elementView the double-tapped element view
	 */
	protected void handleDuplicateElement(ElementView elementView) {
		boardView.duplicateView(elementView);
		dispatchEvent(ViewEvent.element_duplicated);
	}
	
	/**
	 * Called when an dragged element intersects the delete button or an another element.
	 * Do nothing if the list is empty, i.e. interception with parent view container
	 * @param elementView the dragged element view
	 * @param elemIntersects the intersected views
	 */
	protected void handleIntersection(ElementView elementView, List<View> elemIntersects) {
		// check cases
		if(containsViewId(elemIntersects, Ids.DeleteButton)) {
			// The delete button wins over the detail button, and both win over elements, so a drop
			// touching the trash and an element only deletes.
			Log.v("inceptio", "Intersection with trash");
			dispatchEvent(ViewEvent.trash_element_event);
			boardView.removeViewAnimated(elementView);
			return;
		} else if(containsViewId(elemIntersects, Ids.ShowDetail)) {
			Log.v("inceptio", "Intersection with detail icon");
			Element element = elementView.getElement();
			// New elements in edit mode open the element editor, keyed by label; the edited
			// element comes back under REQUEST_EDIT_ELEMENT.
			if(GameSession.instance.editMode && element.id == null) {
				Intent intent = new Intent(this, EditElementActivity.class);
				intent.putExtra("EditElement", element.label);
				startActivityForResult(intent, REQUEST_EDIT_ELEMENT);
			} else {
				showElementHelp(elementView.getElement());
				dispatchEvent(ViewEvent.display_element_help);
			}
			
			return;
		}
		// Reached only when neither button was hit. Non-element views such as the board container
		// are filtered out, and an empty list ends processing.
		ArrayList<Element> elemViewIntersects = new ArrayList<Element>(elemIntersects.size());
		for(View view : elemIntersects) {
			if(view instanceof ElementView)
				elemViewIntersects.add(((ElementView) view).getElement());
		}
		if(elemViewIntersects.isEmpty())
			return;
		Log.v("inceptio", "Processing elements intersections");
		Game game = GameSession.instance.game;
		// Captured before the lookup and passed to processCombination, which compares them with
		// the values after it to tell whether new elements were guessed or the state moved.
		GameState originalState = game.userData.state;
		int guessSize = game.userData.guessedElements.size();
		Combination comb = GameSession.instance.findCombinationWith(elementView.getElement(), elemViewIntersects);
		if(comb != null) {
			// The dragged view joins the list, so processCombination and the editor see every
			// participating view, not just the targets.
			elemIntersects.add(elementView);
			// A matching combination with a null id is a suggestion not yet stored, so in edit
			// mode it is reopened in the editor instead of being played.
			if(GameSession.instance.editMode && comb.id == null) {
				Intent intent = new Intent(this, EditCombinationActivity.class);
				intent.putExtra("EditCombination", comb);
				// View ids travel with the intent because the views themselves cannot;
				// onActivityResult resolves them back with findViewById.
				ArrayList<Integer> viewIds = new ArrayList<Integer>(elemIntersects.size());
				for(View view : elemIntersects)
					viewIds.add(view.getId());
				intent.putExtra("viewIds", viewIds);
				startActivityForResult(intent, REQUEST_CREATE_COMBINATION);
			} else {
				dispatchEvent(ViewEvent.combination_found);
				processCombination(comb, elemIntersects, originalState, guessSize);
				// The break keeps terminal_element_found to at most one dispatch per combination,
				// however many outputs are terminal.
				if(comb.outputElements != null) {
					for(Element e : comb.outputElements) {
						if(e.terminal == Boolean.TRUE) {
							dispatchEvent(ViewEvent.terminal_element_found);
							break;
						}
					}
				}
			}
		} else {
			if(GameSession.instance.editMode) {
				// ask user to define a new combination
				Combination newComb = new Combination();
				// The dragged element is put first among the inputs of the proposed combination,
				// ahead of the intersected ones.
				elemViewIntersects.add(0, elementView.getElement());
				newComb.inputElements = elemViewIntersects;
				Intent intent = new Intent(this, EditCombinationActivity.class);
				intent.putExtra("EditCombination", newComb);
				elemIntersects.add(elementView);				
				ArrayList<Integer> viewIds = new ArrayList<Integer>(elemIntersects.size());
				for(View view : elemIntersects)
					viewIds.add(view.getId());
				intent.putExtra("viewIds", viewIds);
				startActivityForResult(intent, REQUEST_CREATE_COMBINATION);
			}
		}
	}
	
	/**
	 * Set help buttons selected or unselected
	 */
	protected void setHelpButtonsState(boolean val, boolean edit) {
		// While dragging both buttons are highlighted, and the detail icon becomes the edit icon
		// only when edit is true; ending the drag always restores the help icon.
		if(val) {
			ImageButton button = (ImageButton) findViewById(Ids.ShowDetail);
			if(edit)
				button.setImageResource(Drawables.ic_edit);
			button.setSelected(true);
			((ImageButton) findViewById(Ids.DeleteButton)).setSelected(true);
		} else {
			ImageButton button = (ImageButton) findViewById(Ids.ShowDetail);
			button.setImageResource(Drawables.ic_help);
			button.setSelected(false);
			((ImageButton) findViewById(Ids.DeleteButton)).setSelected(false);
		}
	}
	
	/**
	 * Return true if a view with the given id is found in the list
	 */
	protected boolean containsViewId(List<View> views, int id) {
		// Stops at the first view whose id matches; an empty list gives false.
		boolean val = false;
		// check cases
		for(View view : views) {
			if(view.getId() == id) {
				val = true;
				break;
			}
		}
		return val;
	}
	
	/**
	 * Returns null when no view with this id exists in the activity.
	 */
	public Point getViewPosition(int viewId) {
		View child = findViewById(viewId);
		if(child != null)
			return boardView.getViewPosition(child);
		else
			return null;
	}
	
	protected void showElementHelp(Element element) {
		// The vibration happens only when the discover action vibrates, before the help text is shown.
		if(AppPreferences.isVibrateOnDiscover())
			VibratorHelper.vibrate();
		// The element line comes first. Since the buffer is never empty after it, every
		// combination is preceded by a newline, leaving one blank line before the first
		// combination.
		StringBuilder strb = new StringBuilder();
		strb.append(element.toString()).append('\n');
		Set<Combination> combs = GameSession.instance.combinationsUsing(element);
		if(combs != null) {
			for(Combination combi : combs) {
				if(strb.length() > 0)
					strb.append("\n");
				strb.append(combi);
			}
		}
		Messages.showAlert(strb.toString());
	}
	
	private void saveVisualState() {
		Game game = GameSession.instance.game;
		// The map is cleared rather than merged so views removed since the last save do not come
		// back. Two views at the same Point keep only the last one scanned.
		if(game.userData.visualState == null)
			game.userData.visualState = new HashMap<Point, Element>();
		else
			game.userData.visualState.clear();
		for(int i = 0, l = boardView.board.getChildCount(); i < l; ++i) {
			View elementView = boardView.board.getChildAt(i);
			if(elementView instanceof ElementView) {
				ElementView eView = (ElementView) elementView;
				game.userData.visualState.put(boardView.getViewPosition(eView), eView.getElement());
			}
		}
	}
	
	private void restoreVisualState() {
		Game game = GameSession.instance.game;
		if(game != null) { 
			// recreate views
			if(game.userData != null && game.userData.visualState != null) {
				// A saved layout recreates each element at its stored point; without one, only the
				// start elements are laid out by the controller.
				for(Map.Entry<Point, Element> entry : game.userData.visualState.entrySet())
					boardView.createViewAt(entry.getValue(), entry.getKey());
			} else 
				boardView.createViews(game.startElements, null);
		}
	}

	/**
	 * Save puzzle state at this point.
	 */
	protected void saveGame() {
		Game game = GameSession.instance.game;
		// save immediately if first time this is played
		if(game.id == null)
			Repositories.localGames.saveLocalGame(game);
		
		// save visual disposition
		saveVisualState();		
		// Visual state is written into userData just before it is saved, so the saved record holds
		// the current layout.
		Repositories.userData.saveUserData(GameSession.instance.game);
	}

	private void processCombination(final Combination combination, final List<View> elementViews, GameState originalState, int guessSize) {
		Game game = GameSession.instance.game;
		Messages.showMessage(combination.toString());
		// Each input element claims one matching view. Working on a copy of the inputs handles
		// duplicates: for inputs [A, A] and views A, A, B, the first A removes one A from the
		// copy, the second removes the other, and B is skipped.
		List<ElementView> cViews = new ArrayList<ElementView>(combination.inputElements.size());
		List<Element> elements = new ArrayList<Element>(combination.inputElements);
		for(View view : elementViews) {
			if(view instanceof ElementView) {
				Element elem = ((ElementView) view).getElement();
				if(elements.contains(elem)) {
					cViews.add((ElementView) view);
					elements.remove(elem);
				}
			}
		}
		// True only when the guessed list grew after the count was captured, i.e. the combination
		// produced something new.
		boolean guess = game.userData.guessedElements.size() > guessSize;
		Point newElementPos = boardView.showCombination(cViews, combination, guess);
		// showCombination returns the new element's position, or null; the combination is recorded
		// as discovered only when a point came back.
		if(newElementPos != null)
			game.userData.addDiscoveredCombination(combination, newElementPos);
		
		// process message
		MessageProcessor.processMessage(combination);
		// if history is updated, check if win or game over
		if(guess) {
			updateTitle();
			// Game-over handling runs only after a new guess and only when the state changed from
			// what it was before the combination.
			if(game.userData.state != originalState) {
				if(game.userData.state == GameState.COMPLETED) {
					onGameCompleted();
					dispatchEvent(ViewEvent.game_over);
				} else if(game.userData.state == GameState.FAILED) {
					onGameFailed();
					dispatchEvent(ViewEvent.game_over);
				}
			}
		}
	}

	protected void onGameFailed() {
		// stop timer
		stopTimer();
		// record state
		GameManager.INSTANCE.setGameState(GameSession.instance.game, GameState.FAILED);
		// ask user to retry
		if(!isFinishing()) {
			PopupDialogBuilder alertDialogBuilder = new PopupDialogBuilder(this);
			// set dialog message
			alertDialogBuilder.setMessage(GameApp.context.getString(StringResources.restart_question));
			
			alertDialogBuilder.setPositiveButton(StringResources.yes, new RestartGameListener(this));
			alertDialogBuilder.setNegativeButton(StringResources.no, new ExitGameListener(this));
			alertDialogBuilder.create().show();		
		}
	}

	protected void onGameCompleted() {
		stopTimer();
		// record state
		GameManager.INSTANCE.setGameState(GameSession.instance.game, GameState.COMPLETED);
		// show message to congrats
		PopupDialogBuilder alertDialogBuilder = new PopupDialogBuilder(this);
		RelativeLayout dialogLayout = new RelativeLayout(this);
		TextView dialogTitle = new TextView(this);
		// Fixed ids let the RelativeLayout rules below place the message under the title and the
		// buttons under the message.
		dialogTitle.setId(999);
		dialogTitle.setText(StringResources.game_over);
		dialogTitle.setTextColor(getResources().getColor(Colors.white));
		dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		dialogTitle.setGravity(Gravity.CENTER);
		LayoutParams lparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lparams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		dialogLayout.addView(dialogTitle, lparams);
		
		// success message 
		EditText successMessage = new EditText(this);
		// A game-specific success text wins; otherwise the generic text is formatted with the game
		// title.
		if(GameSession.instance.game.success != null)
			successMessage.setText(GameSession.instance.game.success);
		else {
			String genericMessage = getResources().getString(StringResources.generic_success_message);
			successMessage.setText(String.format(genericMessage, GameSession.instance.game.title));
		}
		successMessage.setId(1001);
		int padding = getResources().getDimensionPixelSize(Dimens.popup_padding);
		successMessage.setPadding(padding, 0, padding, 0);
		dialogLayout.addView(successMessage);
		lparams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lparams.addRule(RelativeLayout.BELOW, dialogTitle.getId());
		successMessage.setLayoutParams(lparams);

		// share buttons FB + tweeter
		ImageButton shareFbButton = new ImageButton(this);
		shareFbButton.setImageResource(Drawables.facebook);
		shareFbButton.setBackgroundDrawable(null);
		// Both share listeners receive the EditText itself, so they can send whatever text the
		// user has edited.
		shareFbButton.setOnClickListener(new ShareTextClickListener(this, successMessage));
		dialogLayout.addView(shareFbButton);
		lparams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lparams.addRule(RelativeLayout.BELOW, successMessage.getId());
		lparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		shareFbButton.setLayoutParams(lparams);
		
		ImageButton shareTwitterButton = new ImageButton(this);
		shareTwitterButton.setImageResource(Drawables.twitter);
		shareTwitterButton.setBackgroundDrawable(null);
		shareTwitterButton.setOnClickListener(new TweetClickListener(this, successMessage));
		dialogLayout.addView(shareTwitterButton);
		lparams = new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lparams.addRule(RelativeLayout.BELOW, successMessage.getId());
		lparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
		shareTwitterButton.setLayoutParams(lparams);
		
		// cancel button
 		alertDialogBuilder.setView(dialogLayout);
 		alertDialogBuilder.setPositiveButton(android.R.string.cancel, new DismissAlertListener(this));
 		alertDialogBuilder.create().show();
	}

	/**
	 * OPTIONS MENU
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The edit item's label flips with the mode each time the menu is prepared.
		MenuItem item = menu.findItem(Ids.MenuEditGame);
		if(GameSession.instance.editMode)
			item.setTitle(StringResources.menu_stop_edit);
		else
			item.setTitle(StringResources.menu_edit);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(Menus.main_menu, menu);
		dispatchEvent(ViewEvent.game_menu_event);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		if(item.getItemId() == Ids.MenuPreferences) {
			startActivity(new Intent(this, PreferencesActivity.class));
		} else if(item.getItemId() == Ids.MenuEditGame) {
			setEditMode(!GameSession.instance.editMode);
		} else if(item.getItemId() == Ids.MenuSendGame) {
			confirmSendSuggestions(false);
		} else if(item.getItemId() == Ids.MenuGuessedCombinations) {
			openGuessedCombinations();
		} else if(item.getItemId() == Ids.MenuCredits) {
			Intent creditIntent = new Intent(this, GameCreditsActivity.class);
			creditIntent.putExtra("game", true);
			startActivity(creditIntent);
		} else {
			// Unhandled items go to the superclass, whose answer is returned.
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	void showSosHint() {
		// helpUsed grows only when a hint exists. The hint lists the inputs joined by "+", e.g.
		// "Fire+Water = ?".
		Combination comb = GameSession.instance.findHint();
		if(comb != null) {
			GameSession.instance.game.userData.helpUsed += 1;
			StringBuilder strb = new StringBuilder();
			for(Element elem : comb.inputElements) {
				if(strb.length() > 0)
					strb.append("+");
				strb.append(elem.label);
			}
			strb.append(" = ?");
			Messages.showLongMessage(strb.toString());
			dispatchEvent(ViewEvent.sos_event);
		} else {
			Messages.showLongMessage(StringResources.help_no_combination);
		}
	}
	
	private void openGuessedCombinations() {
		startActivity(new Intent(this, GuessedCombinationsActivity.class));
	}
	
	final void sendGameData() {
		Messages.showMessage(StringResources.data_sending);
		new SendDataTask(this).execute();
	}
	
	/**
	 * Start activity allowing user to add elements
	 */
	protected void openElementMosaic() {
		startActivityForResult(new Intent(this, ElementMosaicActivity.class), REQUEST_ADD_ELEMENTS);
	}
	
	/**
	 * Show a popup asking user if she wants to send the suggested puzzle.
	 */
	protected void confirmSendSuggestions(boolean exit) {
		// An unpublishable puzzle gets only a message; neither listener is created, so the exit
		// flag has no effect then.
		if(!GameManager.INSTANCE.isPublishable(GameSession.instance.game)) {
			Messages.showMessage(StringResources.incomplete_puzzle);
			return;
		}
		PopupDialogBuilder builder = new PopupDialogBuilder(this);
		builder.setMessage(StringResources.send_suggestions_question);
		builder.setPositiveButton(StringResources.yes, new SendSuggestionsListener(this, exit));
		builder.setNegativeButton(StringResources.no, new DismissFinishListener(this, exit));
		builder.create().show();
	}
	
	final void showNicknameDialog(boolean exit) {
		PopupDialogBuilder builder = new PopupDialogBuilder(this);
		LinearLayout view = new LinearLayout(this);
		view.setOrientation(LinearLayout.VERTICAL);
		TextView text = new TextView(this);
		text.setText(StringResources.nickname_text);
		text.setTextColor(getResources().getColor(Colors.white));
		text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		view.addView(text);
		final EditText input = new EditText(this);
		view.addView(input);
		builder.setView(view);
		builder.setPositiveButton(android.R.string.ok, new SaveNameDialogListener(this, input, exit));
		builder.create().show();		
	}
	
	protected void confirmRemoveTerminal() {
		// At level 3 the terminal-only prompt is skipped and the full clear is offered instead.
		if(AppPreferences.getGameLevel() == 3)
			confirmRemoveAll();
		else {
			PopupDialogBuilder dialogBuilder = new PopupDialogBuilder(this);
			dialogBuilder.setMessage(GameApp.context.getString(StringResources.remove_terminal_elements));
			dialogBuilder.setPositiveButton(StringResources.yes, new ClearTerminatedDialogListener(this));
			dialogBuilder.setNegativeButton(StringResources.no, new CancelRemoveTerminalListener(this));
			dialogBuilder.create().show();
		}
	}
	
	protected void confirmRemoveAll() {
		PopupDialogBuilder dialogBuilder = new PopupDialogBuilder(this);
		dialogBuilder.setMessage(GameApp.context.getString(StringResources.remove_all_elements));
		dialogBuilder.setPositiveButton(StringResources.yes, new TrashAllListener(this));
		dialogBuilder.setNegativeButton(StringResources.no, new DismissPromptListener(this));
		dialogBuilder.create().show();
	}

	protected void removeElementViews() {
		// Views are collected first and removed afterwards, because removing during the index loop
		// would shift later children down and skip some.
		ArrayList<View> elementViews = new ArrayList<View>();
		for(int iLoop = 0, count = boardView.board.getChildCount(); iLoop < count; ++iLoop) {
			View elementView = boardView.board.getChildAt(iLoop);
			if(elementView instanceof ElementView)
				elementViews.add(elementView);
		}
		for(View view : elementViews) {
			boardView.board.removeView(view);
		}
	}
	
	/**
	 * Ask user to confirm the use of a help hint
	 */
	protected void showHelpDialog() {
		boolean refund = false;
		// With the allowance used up, a refund is tried; if none is available the user is told and
		// no dialog appears.
		if(!GameSession.instance.canUseHelp()) {
			if(GameSession.instance.refreshHelpRefund())
				refund = true;
			else {
				Messages.showAlert(StringResources.no_more_help);
				return; // no more help
			}
		}
		PopupDialogBuilder builder = new PopupDialogBuilder(this);
		// The message depends on the case: a refund notice, the used/allowed counts when help is
		// limited, or the unlimited text.
		if(refund)
			builder.setMessage(GameApp.context.getString(StringResources.help_refund));
		else if(GameSession.helpEnabled)
			builder.setMessage(GameApp.context.getString(StringResources.help_message, GameSession.instance.game.userData.helpUsed, GameSession.instance.helpAllowance()));
		else
			builder.setMessage(StringResources.help_message_illimited);
		builder.setPositiveButton(StringResources.yes, new ShowSosHintListener(this));
		builder.setNegativeButton(StringResources.no, new DismissInfoListener(this));
		builder.create().show();
	}

	/**
	 * Show a confirmation dialog allowing users to see the original element order
	 */
	protected void confirmReorder() {
		PopupDialogBuilder builder = new PopupDialogBuilder(this);
		builder.setMessage(GameApp.context.getString(StringResources.reorder_question));
		builder.setPositiveButton(StringResources.yes, new ReorderDialogListener(this));
		builder.setNegativeButton(StringResources.no, new DismissDialogListener(this));
		builder.create().show();
	}
	
	/**
	 * Remove all items on game board, empty combination history and recreate start elements, thus resetting the game
	 */
	public void resetGame() {
		// Held on the game, like updateTitle, so the title is never read while the session and
		// board are rebuilt.
		synchronized (GameSession.instance.game) {
			GameSession.instance.resetGame();
			removeElementViews();
			// Start elements are laid out again only after every ElementView is gone.
			boardView.createViews(GameSession.instance.game.startElements, null);
			updateTitle();
		}
	}

	protected void startTimer() {
		// A fresh Handler and poller each start; the first run is 1000 ms later.
		timerHandler = new Handler();
		timerTask = new GameStatePoller(this);
		timerHandler.postDelayed(timerTask, 1000L);
	}

	protected void stopTimer() {
		// Safe to call when no timer runs; the null check makes repeated stops a no-op.
		if(timerHandler != null) {
			timerHandler.removeCallbacks(timerTask);
			timerTask = null;
			timerHandler = null;
		}
	}
	
	/*****
	 * Activity returning
	 ****/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed child activities change nothing.
		if(resultCode == Activity.RESULT_OK) {
			if(requestCode == REQUEST_ADD_ELEMENTS) { // User has chosen elements to add
				// The view event fires whenever extras came back, even if no element was
				// selected.
				if(data != null && data.getExtras() != null) {
					ArrayList<String> selectedElements = (ArrayList<String>) data.getSerializableExtra("add");
					if(selectedElements != null && !selectedElements.isEmpty()) {
						ArrayList<Element> elements = new ArrayList<Element>(selectedElements.size());
						for(String s : selectedElements)
							elements.add(GameSession.instance.findElementByLabel(s));
						boardView.createViews(elements, null);
					}
					dispatchEvent(ViewEvent.elements_added_event);
				}
			} else if(requestCode == REQUEST_CREATE_COMBINATION) {
				// The editor returns the combination together with the view ids it received from
				// handleIntersection.
				Combination comb = (Combination) data.getExtras().getSerializable("EditCombination");
				if(comb != null) {
					ArrayList<Integer> viewIds = (ArrayList<Integer>) data.getExtras().getSerializable("viewIds");
					ArrayList<View> viewList = new ArrayList<View>(viewIds.size());
					for(int viewId : viewIds)
						viewList.add(findViewById(viewId));
					// The state and guessed count are read before the combination is applied, as
					// processCombination compares them with the values after it.
					GameState originalState = GameSession.instance.game.userData.state;
					int guessSize = GameSession.instance.game.userData.guessedElements.size();
					GameSession.instance.applyCombination(comb);
					processCombination(comb, viewList, originalState, guessSize);
					dispatchEvent(ViewEvent.combination_created);
				}
			} else if(requestCode == REQUEST_EDIT_ELEMENT) {
				// An edited element comes back under "newElement", and the controller refreshes
				// the views showing it.
				Element element = (Element) data.getSerializableExtra("newElement");
				if(element != null)
					boardView.refreshViews(element);
			}
		}
	}
}
