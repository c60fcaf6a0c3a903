/*
 * In-house ad screen. The caller can pass a layout resource id as "AdsContentId"; otherwise the
 * default ad layout is used, with its title and tagline in a script font loaded from assets.
 * Either layout must contain AdsCloseButton and AdsImage, and tapping the image hands the "AdsURL"
 * extra to OpenStoreClickListener.
 */
package noon.game.inceptio.view.activity;

import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.TextView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;

public class InHouseAdActivity extends AdSupportActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        int adContentId = getIntent().getIntExtra("AdsContentId", 0);
        // getIntExtra returns the default 0 when the extra is absent, so 0 means no layout was
        // given.
        if (adContentId != 0) {
            setContentView(adContentId);
        } else {
            setContentView(Layouts.in_house_ad);

            Typeface tf = Typeface.createFromAsset(getAssets(), "fonts/tartine-script-regular.ttf");

            ((TextView)findViewById(Ids.AdsTitle)).setTypeface(tf);
            ((TextView)findViewById(Ids.AdsTagline)).setTypeface(tf);
        }

        String adsURL = getIntent().getStringExtra("AdsURL");

        findViewById(Ids.AdsCloseButton).setOnClickListener(new CloseAdListener(this));
        findViewById(Ids.AdsImage).setOnClickListener(new OpenStoreClickListener(this, adsURL));
	}

}
