/*
 * Runs the edit-mode tutorial through three events in a fixed order: edit_mode_started,
 * edit_combination, then combination_created. On each advance, the base class asks createHints for
 * the received event's hints, then moves its current step to the next entry. After the last entry
 * the current step becomes null. Unmatched events return null, meaning no hints.
 */
package noon.game.inceptio.view.tutorial;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.Drawables;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.view.events.ViewEvent;

public class EditModeTutorial extends TutorialSequence {


	@Override
	protected List<ViewEvent> createSteps() {
		List<ViewEvent> steps = new ArrayList<>();
		
		// The order matters because the base constructor takes index 0 as the starting step and
		// isLastStep treats combination_created, the final entry, as the end.
		steps.add(ViewEvent.edit_mode_started);
		steps.add(ViewEvent.edit_combination);
		steps.add(ViewEvent.combination_created);

		return steps;
	}

	@Override
	protected List<TutorialStep> createHints(Activity activity, ViewEvent event) {
		List<TutorialStep> steps = null;
		
		switch (event) {
		case edit_mode_started:
			steps = wrapSingle(TutorialStep.create(activity, StringResources.tutorial5_1, new RectF(.25f, .2f, .75f, .5f)));
			break;
		case edit_combination:
			// Each of the four hints carries a drawable with a PointF; the last one switches from
			// hand to hand_down.
			steps = new ArrayList<>(4);
			steps.add(TutorialStep.create(activity, StringResources.tutorial5_2_1, new RectF(.25f, .25f, .75f, .75f), Drawables.hand, new PointF(.5f, .25f)));
			steps.add(TutorialStep.create(activity, StringResources.tutorial5_2_2, new RectF(.10f, .4f, .60f, .8f), Drawables.hand, new PointF(.3f, .45f)));
			steps.add(TutorialStep.create(activity, StringResources.tutorial5_2_3, new RectF(.40f, .4f,1.00f, .8f), Drawables.hand, new PointF(.7f, .45f)));
			steps.add(TutorialStep.create(activity, StringResources.tutorial5_2_4, new RectF(.05f, .5f, .50f, .9f), Drawables.hand_down, new PointF(.3f, .8f)));
			break;
		case combination_created:
			steps = new ArrayList<>(3);
			// Four hints are added here; only the second carries a drawable (hand_down) and a
			// PointF.
			steps.add(TutorialStep.create(activity, StringResources.tutorial5_3_1, new RectF(.25f, .1f, .75f, .5f)));
			steps.add(TutorialStep.create(activity, StringResources.tutorial5_3_2, new RectF(.00f, .5f, .50f, .8f), Drawables.hand_down, new PointF(.15f, .8f)));
			steps.add(TutorialStep.create(activity, StringResources.tutorial5_3_3, new RectF(.10f, .1f, .90f, .5f)));
			steps.add(TutorialStep.create(activity, StringResources.tutorial5_3_4, new RectF(.10f, .1f, .90f, .5f)));
			break;
		default:
			break;
		}
		
		return steps;
	}

}
