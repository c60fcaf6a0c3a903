/*
 * Preferences screen filled from the preferences XML resource. onStart and onStop each pass this
 * activity and GameApp.apiKey to the same external call.
 */
package noon.game.inceptio.view.activity;

import android.os.Bundle;
import android.preference.PreferenceActivity;

import noon.game.inceptio.XmlResources;
import noon.game.inceptio.util.GameApp;

public class PreferencesActivity extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(XmlResources.preferences);
	}

    @Override
    protected void onStart() {
        super.onStart();
        com.c.a.e.a(this, GameApp.apiKey);
    }

    @Override
    protected void onStop() {
        super.onStop();
        com.c.a.e.a(this, GameApp.apiKey);
    }

}
