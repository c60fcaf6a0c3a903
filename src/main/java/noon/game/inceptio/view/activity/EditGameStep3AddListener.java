package noon.game.inceptio.view.activity;

import android.view.View;

// dynamic listener adding a new start element row
class EditGameStep3AddListener implements View.OnClickListener {
	final EditGameStep3Activity activity;
	EditGameStep3AddListener(EditGameStep3Activity act) {
		super();
		this.activity = act;
	}
	@Override
	public void onClick(View view) {
		// Adds an empty row with no element preselected. The returned row is tracked so saving and
		// removal can find it.
		activity.startElementRows.add(activity.addStartElementRow(null, false));
	}
}
