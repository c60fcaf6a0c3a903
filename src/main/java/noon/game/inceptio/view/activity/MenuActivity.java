package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Date;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.Menus;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.util.AppRater;
import noon.game.inceptio.util.GameApp;
import noon.game.inceptio.util.LaunchState;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.view.PopupDialogBuilder;

public class MenuActivity extends AdSupportActivity {

    /**
     * onCreate inflates whatever this returns, so an override must still provide every view id
     * used there.
     */
    protected int getLayoutId() {
        return Layouts.menu;
    }

    @Override
    public void onBackPressed() {
        // super is not called, so leaving happens only through the dialog's listeners.
        new PopupDialogBuilder(this).setMessage(StringResources.quit_message)
                .setPositiveButton(android.R.string.yes, new ExitConfirmListener(this))
                .setNegativeButton(android.R.string.no, new CancelExitListener(this)).create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);

        TextView copyrightTextView = (TextView) findViewById(Ids.MenuCopyright);

        copyrightTextView.setText(String.format(getResources().getString(
                StringResources.copyright), (new Date().getYear() + 1900)));

        TextView versionView = (TextView) findViewById(Ids.MenuVersion);
        // Shown when the package lookup fails.
        String version = "1.0";
        try {
            PackageInfo packageInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            version = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("inceptio", "Cannot find version", e);
        }
        versionView.setText(version);

        // Release notes appear only when the launch state is after_update.
        if (GameApp.launchState == LaunchState.after_update) {
            Messages.showAlert(StringResources.release_notes);
        }

        AppRater.maybeShowRatePrompt(this);


        ImageButton button = (ImageButton) findViewById(Ids.PlayGame);
        button.setOnClickListener(new OpenCategoriesListener(this));
        button = (ImageButton) findViewById(Ids.CreateGame);
        button.setOnClickListener(new OpenNewGameListener(this));

        button = (ImageButton) findViewById(Ids.WebSiteButton);
        button.setOnClickListener(new MenuWebSiteListener(this));

        button = (ImageButton) findViewById(Ids.FacebookButton);
        button.setOnClickListener(new MenuFacebookListener(this));

        button = (ImageButton) findViewById(Ids.TwitterButton);
        button.setOnClickListener(new MenuTwitterListener(this));

        View adView = findViewById(Ids.adView);
        // The ad view gets this click listener only when it is a RelativeLayout; any other view
        // keeps its own behaviour.
        if (adView instanceof RelativeLayout) {
            adView.setOnClickListener(new OpenUrlListener(this));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(Menus.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Ids.MenuPreferences) {
            startActivity(new Intent(this, PreferencesActivity.class));

        } else if (item.getItemId() == Ids.MenuCredits) {
            startActivity(new Intent(this, GameCreditsActivity.class));
        } else {
            // Unhandled items go to super, and its result is returned instead of being forced to
            // true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
