package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import java.util.Stack;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.exception.ResourceException;
import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.view.FontTextView;
import noon.game.inceptio.view.events.ViewEvent;
import noon.game.inceptio.view.tutorial.PuzzleCreationTutorial;
import noon.game.inceptio.view.tutorial.TutorialManager;

/**
 * Game edit - first step of game creation, with the title and the description of the game
 */
public class EditGameStep1Activity extends AdSupportActivity {

    /**
     * Generic tutorial if started
     */
    public EditGameStep1Activity() {
        // The tutorial is also kept as eventListener, which dispatchEvent reports to on focus.
        if (AppPreferences.shouldDisplayTutorials()) {
            TutorialManager.getInstance().push(new PuzzleCreationTutorial());
            eventListener = TutorialManager.getInstance();
        }
    }

    /**
     * Save title/description and goto next step
     */
    final void saveTitleAndNext() {

        // get title value
        TextView gameTitle = (TextView) findViewById(Ids.GameTitle);
        // The title is saved to the game before validation, so an empty title still overwrites the
        // previous one.
        EditGameSession.game.title = gameTitle.getText().toString();

        // title is mandatory
        if (EditGameSession.game.title.length() == 0) {
            Messages.showError(new ResourceException(StringResources.missing_title));
            return;
        }

        // generating safe name for title
        if (EditGameSession.game.name == null || EditGameSession.game.name.length() == 0) {
            // The name is derived only once; spaces and newlines are removed, for example "My
            // Game" becomes "MyGame".
            EditGameSession.game.name = EditGameSession.game.title.replace(" ", "").replace("\n", "");
        }

        // get description
        TextView gameDescription = (TextView) findViewById(Ids.GameDescription);
        // The description, like the title, is saved before its check runs.
        EditGameSession.game.description = gameDescription.getText().toString();

        // description is mandatory
        if (EditGameSession.game.description.length() == 0) {
            Messages.showError(new ResourceException(StringResources.missing_description));
            return;
        }

        // goto next step
        startActivity(new Intent(this, EditGameStep2Activity.class));

    }

    /**
     * display current game
     */
    private void showGame() {

        // view existing title
        TextView gameTitle = (TextView) findViewById(Ids.GameTitle);
        gameTitle.setText(EditGameSession.game.title);

        // view existing description
        TextView gameDescription = (TextView) findViewById(Ids.GameDescription);
        gameDescription.setText(EditGameSession.game.description);

    }

    @Override
    public void onBackPressed() {
        // Keeps EditGameSession.activityStack in step with what is on screen.
        super.onBackPressed();

        // remove from activity stack
        EditGameSession.activityStack.remove(this);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.edit_game_step1);

        // create new stack
        EditGameSession.activityStack = new Stack<Activity>();
        EditGameSession.activityStack.push(this);

        // isNewGame is true only for a brand-new game; later steps use it to decide whether to fill in
        // existing values.
        EditGameSession.isNewGame = (EditGameSession.game == null);

        // global access for game
        if (EditGameSession.game == null) {
            EditGameSession.game = new Game();
            EditGameSession.game.category = Repositories.categories.getUserCategory().label;
        }

        // store as game
        GameSession.instance.game = EditGameSession.game;

        // case of existing game
        if (!EditGameSession.isNewGame)
            ((FontTextView) findViewById(Ids.NewGameTitle)).setText(StringResources.edit_game);

        // launch validate
        Button mCreateButton = (Button) findViewById(Ids.NextButton);
        mCreateButton.setOnClickListener(new EditGameStep1ClickListener(this));

        // show existing game title
        if (!EditGameSession.isNewGame) {
            showGame();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // on display
        if (hasFocus) {
            dispatchEvent(ViewEvent.puzzle_creation_step1);
        }
    }

}
