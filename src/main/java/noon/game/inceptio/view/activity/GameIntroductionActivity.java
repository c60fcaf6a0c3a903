/*
 * Introduces the current session game before play. It shows the game's title, author, introduction
 * text and a stats line, and wires the play button to StartGameClickListener with that game. If
 * the session has no game, the screen closes.
 */
package noon.game.inceptio.view.activity;

import android.annotation.SuppressLint;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Game;

public class GameIntroductionActivity extends AdSupportActivity {

	@Override
	@SuppressLint("ParserError")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.game_introduction);
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        Game game = GameSession.instance.game;
        if (game == null) {
            finish();
        } else {
        	((TextView)findViewById(Ids.IntroductionTitle)).setText(game.title);
            // The author line is filled and underlined only when there is an author. A null or
            // empty author leaves the view as laid out.
            if (game.author != null && game.author.length() > 0) {
                TextView textView = (TextView)findViewById(Ids.IntroductionPuzzleAuthor);
                textView.setPaintFlags(textView.getPaintFlags()
                                                | Paint.UNDERLINE_TEXT_FLAG);
                textView.setText(game.author);
            }
        	((TextView)findViewById(Ids.IntroductionText)).setText(game.introduction);
        	TextView statsText = (TextView)findViewById(Ids.IntroductionGameStats);

            int complexCombinations = game.getTotalComplexCombinations();
            // A game with complex combinations gets the warning string, which takes a third
            // argument. Otherwise the plain string takes only the element and combination totals.
            // Example: 20 elements, 15 combinations and 2 complex ones use the warning with (20,
            // 15, 2).
            if (complexCombinations > 0) {
                statsText.setText(getString(StringResources.game_stats_warning, game.getTotalElements(),
                        game.getTotalCombinations(), complexCombinations));
            } else {
                statsText.setText(getString(StringResources.game_stats, game.getTotalElements(),
                        game.getTotalCombinations()));
            }
        	((ImageButton)findViewById(Ids.PlayGame)).setOnClickListener(new StartGameClickListener(this, game));
        }		
	}
}
