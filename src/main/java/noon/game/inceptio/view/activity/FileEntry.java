/*
 * Row model for the file explorer: a display name, returned by toString for the ArrayAdapter text,
 * and an icon drawable resource id.
 */
package noon.game.inceptio.view.activity;

class FileEntry {
	final FileExplorerActivity activity;
	public int iconRes;
	public String name;

	public FileEntry(final FileExplorerActivity activity, final String name,
			final Integer iconRes) {
		super();
		this.activity = activity;
		this.name = name;
		this.iconRes = iconRes;
	}

	@Override
	public String toString() {
		return this.name;
	}
}
