package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.view.FontTextView;
import noon.game.inceptio.view.events.ViewEvent;

/**
 * Game edit - second step of game creation, with the introduction of the game
 */
public class EditGameStep2Activity extends AdSupportActivity {

    /**
     * Save intro and goto next step
     */
    final void saveIntroductionAndNext() {

        // get introduction value
        TextView gameIntroduction = (TextView) findViewById(Ids.GameIntroduction);
        // Saved as typed; an empty introduction is allowed.
        EditGameSession.game.introduction = gameIntroduction.getText().toString();

        // goto next step
        startActivity(new Intent(this, EditGameStep3Activity.class));

    }

    /**
     * display current game
     */
    private void showIntroduction() {

        // view existing introduction
        TextView gameIntroduction = (TextView) findViewById(Ids.GameIntroduction);
        gameIntroduction.setText(EditGameSession.game.introduction);

    }

    @Override
    public void onBackPressed() {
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

        setContentView(Layouts.edit_game_step2);

        // null activity stack means you need to restart step1
        if (EditGameSession.activityStack == null) {
            finish();
            return;
        }

        // push this activity in stack
        EditGameSession.activityStack.push(this);

        // case of existing game
        if (!EditGameSession.isNewGame)
            ((FontTextView) findViewById(Ids.NewGameTitle)).setText(StringResources.edit_game);

        // launch validate
        Button mCreateButton = (Button) findViewById(Ids.NextButton);
        mCreateButton.setOnClickListener(new EditGameStep2ClickListener(this));

        // launch cancel
        Button mPreviousButton = (Button) findViewById(Ids.PreviousButton);
        mPreviousButton.setOnClickListener(new EditGameStep2CancelListener(this));

        // show existing introduction
        if (!EditGameSession.isNewGame) {
            showIntroduction();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // on display
        if (hasFocus) {
            dispatchEvent(ViewEvent.puzzle_creation_step2);
        }
    }

}
