/*
 * ArrayAdapter that draws each file explorer row as the stock text row plus a left-hand icon.
 */
package noon.game.inceptio.view.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

class FileExplorerAdapter extends ArrayAdapter<FileEntry> {

	final FileExplorerActivity activity;

	FileExplorerAdapter(final FileExplorerActivity activity,
			final Context context, final int resource,
			final int textViewResourceId, final FileEntry[] objects) {
		super(context, resource, textViewResourceId, objects);
		this.activity = activity;
	}

	@Override
	public View getView(final int position, final View convertView,
			final ViewGroup parent) {
		final View row = super.getView(position, convertView, parent);
		final TextView tv = (TextView) row.findViewById(android.R.id.text1);

		// The icon is looked up in activity.entries by position, not in the adapter's own array,
		// so both must hold the same entries in the same order.
		tv.setCompoundDrawablesWithIntrinsicBounds(
				activity.entries[position].iconRes, 0, 0, 0);

		final float density = this.activity.getResources().getDisplayMetrics().density;
		// Converts 5 dp to pixels with rounding. Density 1.5 gives 5*1.5+0.5 = 8.0, so 8 px;
		// density 2 gives 10.5, truncated to 10 px.
		final int padding = (int) (5 * density + 0.5f);
		tv.setCompoundDrawablePadding(padding);

		return row;
	}

}
