/*
 * Runs a one-event tutorial: edit_element is both the first and the last step. When advance
 * receives that event, createHints returns three hints in list order. Any other event gets null,
 * meaning no hints.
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

public class EditElementTutorial extends TutorialSequence {


	@Override
	protected List<ViewEvent> createSteps() {
		List<ViewEvent> steps = new ArrayList<>();
		
		steps.add(ViewEvent.edit_element);
		
		return steps;
	}

	@Override
	protected List<TutorialStep> createHints(Activity activity, ViewEvent event) {
		List<TutorialStep> steps = null;
		
		switch (event) {
		case edit_element:
			steps = new ArrayList<>(4);
			// The first and third hints add a drawable (hand, then hand_down) with a PointF, while
			// the second has only text and a RectF in left, top, right, bottom order.
			steps.add(TutorialStep.create(activity, StringResources.tutorial6_1_1, new RectF(.25f, .35f, .75f, .8f), Drawables.hand, new PointF(.5f, .35f)));
			steps.add(TutorialStep.create(activity, StringResources.tutorial6_1_2, new RectF(.1f, .5f, .9f, .8f)));
			steps.add(TutorialStep.create(activity, StringResources.tutorial6_1_3, new RectF(.05f, .5f, .5f, .9f), Drawables.hand_down, new PointF(.3f, .8f)));
			break;
			
		default:
			break;
		}
		
		return steps;
	}

}
