/*
 * Closes the hint dialog it was built with when tapped, then asks the owning TutorialManager to
 * show the next hint in the same list.
 */
package noon.game.inceptio.view.tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.List;

class DismissListener implements View.OnClickListener {
    final TutorialManager owner;
    private final Dialog dialog;
    private final Activity activity;
    private final List steps;
    private final int index;

    DismissListener(TutorialManager owner, Dialog dialog, Activity activity, List steps, int index) {
        this.owner = owner;
        this.dialog = dialog;
        this.activity = activity;
        this.steps = steps;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        // An index of index + 1 past the end makes showStep show nothing, which ends the chain.
        this.owner.showStep(this.activity, this.steps, this.index +1);
    }
}
