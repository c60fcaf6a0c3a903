/*
 * Shows image thumbnails in a grid. ThumbnailAdapter supplies the cells, and
 * ImagePickClickListener, which is given the grid, handles a pick. setupGrid needs the layout set
 * first, as onCreate does.
 */
package noon.game.inceptio.view.activity;

import android.os.Bundle;
import android.widget.GridView;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;

public class ImageThumbnailsActivity extends AdSupportActivity {

	private void setupGrid() {
        GridView image_grid = (GridView)findViewById(Ids.ImageGrid);
        image_grid.setAdapter(new ThumbnailAdapter(this, this));

        image_grid.setOnItemClickListener(new ImagePickClickListener(this, image_grid));
	}

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.image_thumbnails);
        setupGrid();
	}

}
