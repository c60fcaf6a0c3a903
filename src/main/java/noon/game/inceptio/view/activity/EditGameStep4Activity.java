/*
 * Final step of the game-editing wizard. It reads the time-limit and elimination checkboxes into
 * the shared EditGameSession.game, saves the game through GameManager, and then closes every step
 * of the wizard. Each step pushes itself onto EditGameSession.activityStack in onCreate, and that
 * stack must already exist, or the screen finishes at once. When an existing game is edited, the
 * fields are pre-filled from its stored values. A new game is opened in edit mode in GameActivity
 * after it is saved.
 */
package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.registry.GameStateStore;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.exception.FormattedException;
import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.view.FontTextView;
import noon.game.inceptio.view.events.ViewEvent;

public class EditGameStep4Activity extends AdSupportActivity {

	/**
	 * Validation stops at the first problem, shows a message and leaves the wizard open, so
	 * nothing is saved when the limit is empty or not a number. Example: "90" stores 90, while
	 * "abc" shows invalid_time_limit and returns.
	 */
	final void saveGame() {
		if (((CheckBox)findViewById(Ids.TimeLimitCheckbox)).isChecked()) {
            String lengthStr = ((TextView)findViewById(Ids.TimeLimit)).getText().toString();
            if (lengthStr == null || lengthStr.length() <= 0) {
				Messages.showMessage(StringResources.missing_time_limit);
				return;
			}
			try {
				EditGameSession.game.timeLimit = Long.parseLong(lengthStr); 
			} catch (NumberFormatException ex) {
				Messages.showMessage(StringResources.invalid_time_limit);
				return;
			}
		} else {
			// Zero stands for no time limit, and restoreTimeLimitFields reads any value above zero
			// back as a checked box.
			EditGameSession.game.timeLimit = 0;
		}

        // The elimination checkbox chooses between two category labels from the repository, so the
        // category is overwritten on every successful pass.
        if (((CheckBox)findViewById(Ids.Elimination)).isChecked()) {
            EditGameSession.game.category= Repositories.categories.getEliminationCategory().label;
        } else {
            EditGameSession.game.category= Repositories.categories.getUserCategory().label;
        }
        try {
			GameManager.INSTANCE.saveGame(EditGameSession.game);
            Messages.showMessage(StringResources.game_saved);

			// A newly created game is opened right away in edit mode
			if (EditGameSession.isNewGame) {
                GameStateStore.prepare(EditGameSession.game);
                Intent gameIntent = new Intent(this, GameActivity.class);

                gameIntent.putExtra("editMode", true);

                startActivity(gameIntent);

			}
        } catch (FormattedException e) {
            Messages.showError(e);
            return;
        }
        // Reached only after a successful save: step 1 answers its caller (the game list waits for
        // RESULT_OK), then every wizard step pushed on the activity stack closes.
        EditGameSession.activityStack.firstElement().setResult(RESULT_OK);
        EditGameSession.finishAll();
    }

    private void restoreTimeLimitFields() {
        // Reverses saveGame's mapping. A limit of 0 unchecks the box and leaves the text field as
        // laid out, while 45 checks it and shows "45". The elimination box is checked when the
        // stored category matches the elimination label, ignoring case, and a null category leaves
        // it unchecked.
        boolean thisChecked = EditGameSession.game.timeLimit > 0;
        ((CheckBox)findViewById(Ids.TimeLimitCheckbox)).setChecked(thisChecked);

        if (EditGameSession.game.timeLimit > 0) {
            ((TextView)findViewById(Ids.TimeLimit)).setText(Long.toString(EditGameSession.game.timeLimit));
        }
        boolean isElim = EditGameSession.game.category!=null && EditGameSession.game.category
                .equalsIgnoreCase(Repositories.categories.getEliminationCategory()
                        .label) ;
        ((CheckBox)findViewById(Ids.Elimination)).setChecked(isElim);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back removes this step from the shared stack, so finishAll later closes only the
        // steps still open.
        EditGameSession.activityStack.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.edit_game_step4);
        // A null stack means the wizard session was never set up, so the step closes instead of
        // touching session state.
        if (EditGameSession.activityStack == null) {
            finish();
        } else {
            EditGameSession.activityStack.push(this);

            if (!EditGameSession.isNewGame) {
                ((FontTextView)findViewById(Ids.NewGameTitle)).setText(StringResources.edit_game);
            }
            Button createButton = ((Button)findViewById(Ids.CreateGameButton));
            if (!EditGameSession.isNewGame) {
                createButton.setText(StringResources.save_button);
            }
            createButton.setOnClickListener(new EditGameStep4ClickListener(this));

            Button prevButton = ((Button)findViewById(Ids.PreviousButton));
            prevButton.setOnClickListener(new EditGameStep4CancelListener(this));

            if (!EditGameSession.isNewGame) {
                restoreTimeLimitFields();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        // The step-4 event is sent only when the window gains focus, which happens again each time
        // it returns to the front.
        if (hasFocus) {
            dispatchEvent(ViewEvent.puzzle_creation_step4);
        }
    }

}
