/*
 * A list tile that inflates a fixed layout into itself when it is built and, each time a game is
 * passed to setGame, refreshes the icon, title, remote-state tag, description and difficulty
 * markers from that game. The constructor runs initLayout first, because bindViews finds its
 * children by id inside the inflated layout. bindViews reads the stored game field, so it only
 * works once setGame has set it. The adapter reuses the same tile for different games, so every
 * bind resets each child from the new game.
 */
package noon.game.inceptio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import noon.game.inceptio.Colors;
import noon.game.inceptio.Drawables;
import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.model.Game.Level;
import noon.game.inceptio.model.UserData.GameState;
import noon.game.inceptio.model.json.SimpleGame;

public class GameTileView extends RelativeLayout {

    /**
     * Game currently shown. It is null until setGame is first called, and bindViews dereferences
     * it.
     */
    private SimpleGame	game;

    public GameTileView(Context context) {
        super(context);

        // Initialise le layout de la vue
        initLayout();
    }

    protected void initLayout() {
        // Inflating with attachToRoot set to true adds the layout's views as children of this
        // RelativeLayout, so findViewById on this view can reach them.
        LayoutInflater.from(getContext()).inflate(Layouts.simple_game_view, this, true);
        setPadding(5,5,5,5);
    }

    protected void bindViews() {
        // Met à jour l'icon
        ImageView imgIcon = (ImageView) findViewById(Ids.GameViewIcon);
        // Comparing with == against Boolean.TRUE lets a null premium value fall through to the
        // community and classic checks instead of failing on unboxing. Premium wins when a game is
        // both premium and community.
        if (game.premium == Boolean.TRUE) {
            imgIcon.setImageResource(Drawables.icon_premium);
        } else if (game.isCommunityGame()) {
            imgIcon.setImageResource(Drawables.icon_community);
        } else {
            imgIcon.setImageResource(Drawables.icon_classic);
        }

        // Met à jour le titre
        TextView txtTitle = (TextView)findViewById(Ids.GameViewTitle);
        txtTitle.setText(game.title);
        // Completed games get a gray title so they stand apart from the white titles of games not
        // yet completed.
        if (game.gameState == GameState.COMPLETED) {
            txtTitle.setTextColor(getContext().getResources().getColor(Colors.gray));
        } else {
            txtTitle.setTextColor(getContext().getResources().getColor(Colors.white));
        }

        // Met à jour la mention d'état distant
        TextView txtState = (TextView) findViewById(Ids.GameViewState);
        // Cleared first because tiles are recycled. Without this, a tile reused for a local game,
        // or for one with no remote state, would keep the previous game's "update" or "new" tag.
        txtState.setText("");
        if (game.remoteState != null) {
            switch (game.remoteState) {
                case update_available:
                    txtState.setText("update ");
                    break;
                case remote:
                    txtState.setText("new ");
                    break;
                case local:
                    break;
            }
        }

        // Met à jour la description
        TextView txtDescription = (TextView) findViewById(Ids.GameViewDescription);
        txtDescription.setText(game.description);

        // Met à jour le niveau
        ImageView imgLvl2 = (ImageView) findViewById(Ids.GameViewLevelMedium);
        ImageView imgLvl3 = (ImageView) findViewById(Ids.GameViewLevelHard);
        // Difficulty is shown as up to three markers. Easy hides the second and third, medium
        // shows the second, and any other level, null included, shows both.
        if (game.level == Level.easy) {
            imgLvl2.setVisibility(View.INVISIBLE);
            imgLvl3.setVisibility(View.INVISIBLE);
        } else if (game.level == Level.medium) {
            imgLvl2.setVisibility(View.VISIBLE);
            imgLvl3.setVisibility(View.INVISIBLE);
        } else {
            imgLvl2.setVisibility(View.VISIBLE);
            imgLvl3.setVisibility(View.VISIBLE);
        }
    }

    public final SimpleGame getGame() {
        return game;
    }

    /**
     * Binds on every call: the list keeps the same games, so a refreshed list shows their new
     * state (reset, deleted, downloaded).
     */
    public final void setGame(SimpleGame game) {
        this.game = game;
        bindViews();
    }
}
