/*
 * Category picker: a Gallery of categories from CategoryAdapter, with a row of dot page
 * indicators. onStart refreshes the adapter and rebuilds the dots each time the screen starts.
 * PageIndicatorListener handles selection changes and CategoryClickListener handles taps.
 */
package noon.game.inceptio.view.activity;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import noon.game.inceptio.Drawables;
import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.view.adapter.CategoryAdapter;

public class SelectCategoryActivity extends AdSupportActivity {

    ImageView[] dotViews = null;

    /**
     * The dots are rebuilt only when their count differs from the adapter's item count. Going from
     * 4 to 5 categories clears the 4 dots and adds 5, while an unchanged count keeps the existing
     * dots and dotViews array.
     */
    protected void updateDots(Gallery gallery) {
        LinearLayout dotContainer = (LinearLayout) findViewById(Ids.CategoriesScroll);
        int imgCount = gallery.getAdapter().getCount();
        if (dotContainer.getChildCount() != imgCount) {
            dotContainer.removeAllViews();
            dotViews = new ImageView[imgCount];
            for (int i = 0; i < imgCount; i++) {
                dotViews[i] = new ImageView(this);
                dotViews[i].setBackgroundResource(Drawables.dot);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(5, 5, 5, 5);
                dotContainer.addView(dotViews[i], lp);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.game_categories);
        overridePendingTransition(android.R.anim.slide_in_left,
                android.R.anim.fade_out);

        Gallery gallery = (Gallery) findViewById(Ids.GameCategories);
        gallery.setAdapter(new CategoryAdapter());
        gallery.setOnItemSelectedListener(new PageIndicatorListener(this));

        gallery.setOnItemClickListener(new CategoryClickListener(this, gallery));
    }

    @Override
    protected void onStart() {
        super.onStart();
        Gallery gallery = (Gallery) findViewById(Ids.GameCategories);
        CategoryAdapter adapter = (CategoryAdapter) gallery.getAdapter();
        // Refreshing before updateDots lets the dot count follow the refreshed adapter size.
        adapter.refresh();
        updateDots(gallery);
    }
}
