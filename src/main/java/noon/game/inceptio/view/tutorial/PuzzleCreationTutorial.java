/*
 * Runs the puzzle-creation tutorial as four ordered events, puzzle_creation_step1 through step4.
 * Each advance builds the hints for the received event, then moves the base class's current step
 * to the next entry, which becomes null after step4. Steps 1, 2 and 4 each give one text hint
 * through wrapSingle, step 3 gives four, and unmatched events return null.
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

public class PuzzleCreationTutorial extends TutorialSequence {


	@Override
	protected List<ViewEvent> createSteps() {
		List<ViewEvent> steps = new ArrayList<>();
		
		// Index 0 becomes the starting current step, and step4, as the final entry, is the only
		// event for which isLastStep returns true.
		steps.add(ViewEvent.puzzle_creation_step1);
		steps.add(ViewEvent.puzzle_creation_step2);
		steps.add(ViewEvent.puzzle_creation_step3);
		steps.add(ViewEvent.puzzle_creation_step4);

		return steps;
	}

	@Override
	protected List<TutorialStep> createHints(Activity activity, ViewEvent event) {
		List<TutorialStep> steps = null;
		
		switch (event) {
		case puzzle_creation_step1:
			steps = wrapSingle(TutorialStep.create(activity, StringResources.tutorial4_1, new RectF(.25f, .5f, .75f, .9f)));
			break;
		case puzzle_creation_step2:
			steps = wrapSingle(TutorialStep.create(activity, StringResources.tutorial4_2, new RectF(.25f, .3f, .75f, .9f)));
			break;
		case puzzle_creation_step3:
			steps = new ArrayList<>(4);
			steps.add(TutorialStep.create(activity, StringResources.tutorial4_3_1, new RectF(.25f, .35f, .75f, .7f)));
			// The last three hints of step 3 each add the hand drawable at its own PointF, while
			// the first has text only.
			steps.add(TutorialStep.create(activity, StringResources.tutorial4_3_2, new RectF(.45f, .45f, .95f, .7f), Drawables.hand, new PointF(.95f, .35f)));
			steps.add(TutorialStep.create(activity, StringResources.tutorial4_3_3, new RectF(.00f, .45f, .60f, .7f), Drawables.hand, new PointF(.20f, .45f)));
			steps.add(TutorialStep.create(activity, StringResources.tutorial4_3_4, new RectF(.40f, .45f,1.00f, .7f), Drawables.hand, new PointF(.65f, .45f)));
			break;
		case puzzle_creation_step4:
			steps = wrapSingle(TutorialStep.create(activity, StringResources.tutorial4_4, new RectF(.25f, .6f, .75f, .9f)));
			break;
		default:
			break;
		}
		
		return steps;
	}

}
