/*
 * Defines the second tutorial: the ordered list of game events it waits for, and for each event a
 * single hint whose text box and optional pointer are placed as fractions of the window. Unlike
 * the first tutorial, no hint here points at live board views, and every pointer is given as a
 * fixed fractional position.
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

public class Tutorial2Steps extends TutorialSequence {
    @Override
    protected List<ViewEvent> createSteps() {
        // The order of this list is the order in which the tutorial expects events.
        // trash_all_event has no case in createStep, so its hint comes back null.
        List<ViewEvent> steps = new ArrayList<ViewEvent>();

        steps.add(ViewEvent.puzzle_started);
        steps.add(ViewEvent.element_duplicated);
        steps.add(ViewEvent.combination_found);
        steps.add(ViewEvent.element_selection_event);
        steps.add(ViewEvent.elements_added_event);
        steps.add(ViewEvent.reorder_event);
        steps.add(ViewEvent.trash_terminated_event);
        steps.add(ViewEvent.trash_all_event);

        return steps;
    }

    @Override
    protected List<TutorialStep> createHints(Activity activity, ViewEvent event) {
        return wrapSingle(createStep(activity, event));
    }

    /**
     * String resources are numbered by position in the step list, so element_duplicated, the
     * second event, uses tutorial2_2 and combination_found, the third, uses tutorial2_3, whatever
     * the case order below.
     */
    private TutorialStep createStep(Activity activity, ViewEvent event) {
        TutorialStep hint = null;

        switch (event) {
            case puzzle_started: {
                hint = TutorialStep.create(activity, StringResources.tutorial2_1,
                        new RectF(.25f, .20f, .75f, .35f));

                break;
            }

            case combination_found: {
                hint = TutorialStep.create(activity, StringResources.tutorial2_3,
                        new RectF(.2f, .2f, .8f, .5f),
                        Drawables.hand_down, new PointF(.5f, .78f));

                break;
            }
            // Uses the same text box and pointer placement as reorder_event: hand_down at 90%
            // across and 80% down.
            case trash_terminated_event: {
                hint = TutorialStep.create(activity, StringResources.tutorial2_7,
                        new RectF(.2f, .1f, .8f, .4f),
                        Drawables.hand_down, new PointF(.9f, .8f));

                break;
            }
            case element_selection_event: {
                hint = TutorialStep.create(activity, StringResources.tutorial2_4,
                        new RectF(.25f, .50f, .75f, .85f),
                        Drawables.hand, new PointF(.65f, .20f));

                break;
            }
            // Text-only hint with no image, so the view shows no pointer.
            case elements_added_event: {
                hint = TutorialStep.create(activity, StringResources.tutorial2_5,
                        new RectF(.25f, .20f, .75f, .35f));

                break;
            }
            case element_duplicated: {
                hint = TutorialStep.create(activity, StringResources.tutorial2_2,
                        new RectF(.25f, .20f, .75f, .35f));

                break;
            }
            case reorder_event: {
                hint = TutorialStep.create(activity, StringResources.tutorial2_6,
                        new RectF(.2f, .1f, .8f, .4f),
                        Drawables.hand_down, new PointF(.9f, .8f));

                break;
            }
        }

        return hint;
    }
}
