package noon.game.inceptio;

import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

import noon.game.inceptio.manager.GameManager;
import noon.game.inceptio.model.json.SimpleGame;
import noon.game.inceptio.view.activity.MenuActivity;
import noon.game.inceptio.view.activity.StartupActivity;
import standin.server.GameServerStandIn;

/**
 * The app's start as a player starts it, on Robolectric: the manifest's application, the launcher
 * activity, the 3 s splash, then the menu it opens, whose texts are printed. The game server
 * stand-in runs on a free port meanwhile. Run: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		GameServerStandIn server = TestGames.startServer();
		try {
			StartupActivity startup = TestGames.splash();
			MenuActivity menu = TestGames.next(startup);
			System.out.println("Started " + startup.getLocalClassName() + (startup.isFinishing() ? " (finished)" : "")
					+ ", which opened " + menu.getClass().getName());
			System.out.println("The menu shows:");
			print(menu.getWindow().getDecorView().findViewById(android.R.id.content), "  ");
			Menu options = new RoboMenu(menu);
			menu.onCreateOptionsMenu(options);
			for (int i = 0; i < options.size(); i++) {
				System.out.println("  option menu: " + options.getItem(i).getTitle());
			}
			System.out.println("Games listed by GameManager:");
			for (SimpleGame game : GameManager.INSTANCE.getGames()) {
				System.out.println("  " + game.title + " (" + game.category + ", " + game.remoteState + ")");
			}
		} finally {
			server.stop();
		}
	}

	/** Prints the texts and descriptions of the shown views, in layout order. */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view.getContentDescription() != null) {
			System.out.println(indent + view.getClass().getSimpleName() + " [" + view.getContentDescription() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
