/*
 * Defines the first tutorial. createSteps lists, in order, the game events the tutorial waits for,
 * and createHints turns one such event into a single hint placed on the current screen. Hint text
 * boxes and pointer positions are given as fractions of the window's decor view, and
 * TutorialStep.create converts them to pixels. Some hints instead point at live board views, found
 * by view id or by element.
 */
package noon.game.inceptio.view.tutorial;

import android.app.Activity;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.Drawables;
import noon.game.inceptio.Ids;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.events.ViewEvent;

public class Tutorial1Steps extends TutorialSequence {

    @Override
    protected List<ViewEvent> createSteps() {
        List<ViewEvent> steps = new ArrayList<ViewEvent>();

        steps.add(ViewEvent.puzzle_started);
        steps.add(ViewEvent.combination_found);
        steps.add(ViewEvent.terminal_element_found);
        steps.add(ViewEvent.trash_element_event);
        steps.add(ViewEvent.element_selection_event);
        steps.add(ViewEvent.elements_added_event);
        steps.add(ViewEvent.game_over);

        return steps;
    }

    @Override
    protected List<TutorialStep> createHints(Activity activity, ViewEvent event) {
        return wrapSingle(createStep(activity, event));
    }

    /**
     * Builds the hint for one event with a switch. An event with no case, such as game_over,
     * leaves hint null, and createHints wraps that null.
     */
    protected TutorialStep createStep(Activity activity, ViewEvent event) {
        TutorialStep hint = null;

        switch (event) {
            case puzzle_started: {
                // The hand points from the first start element to the second, so the game must
                // have at least two start elements or get(1) throws.
                List<Element> topLevelElements = GameSession.instance.game.startElements;
                Element firstElement = topLevelElements.get(0);
                Element secondElement = topLevelElements.get(1);

                // With RectF(.25, .20, .75, .35) on a 1080x1920 decor view at the origin, the text
                // box becomes left 270, top 384, right 810 and bottom 672 pixels.
                hint = TutorialStep.create(activity, StringResources.tutorial1_1,
                        new RectF(.25f, .20f, .75f, .35f),
                        Drawables.hand,
                        firstElement,
                        secondElement);

                break;
            }
            case combination_found: {
                hint = TutorialStep.create(activity, StringResources.tutorial1_2,
                        new RectF(.25f, .20f, .75f, .35f));

                break;
            }
            case terminal_element_found: {
                FrameLayout flBoard = (FrameLayout) activity.findViewById(Ids.Gameboard);
                // Stays View.NO_ID when no terminal element is on the board, which selects the
                // fallback hint below.
                int endId = View.NO_ID;
                // Scans the board children in order and keeps the id of the first ElementView
                // whose element is marked terminal.
                for (int index = 0; index < flBoard.getChildCount(); index++) {
                    View child = flBoard.getChildAt(index);
                    if (child instanceof ElementView) {
                        Element element = ((ElementView) child).getElement();
                        if (element.terminal == Boolean.TRUE) {
                            endId = child.getId();
                            break;
                        }
                    }
                }

                // When a terminal element was found, the hint drags from that element's view to
                // the delete button. Otherwise a fixed hand_down pointer at 82% across and 78%
                // down is shown over a taller text box.
                if (endId > 0) {
                    hint = TutorialStep.create(activity, StringResources.tutorial1_3,
                            new RectF(.25f, .20f, .75f, .35f),
                            Drawables.hand,
                            endId,
                            Ids.DeleteButton);
                } else{
                    hint = TutorialStep.create(activity, StringResources.tutorial1_3,
                            new RectF(.2f, .2f, .8f, .5f),
                            Drawables.hand_down, new PointF(.82f, .78f));
                }

                break;
            }
            case trash_element_event: {
                hint = TutorialStep.create(activity, StringResources.tutorial1_4,
                        new RectF(.25f, .20f, .75f, .35f),
                        Drawables.hand_down, new PointF(.5f, .78f));

                break;
            }
            case element_selection_event: {
                // The text box sits in the lower half here, and the hand points near the top of
                // the window at 65% across and 20% down.
                hint = TutorialStep.create(activity, StringResources.tutorial1_5,
                        new RectF(.25f, .50f, .75f, .85f),
                        Drawables.hand, new PointF(.65f, .20f));

                break;
            }
            case elements_added_event: {
                hint = TutorialStep.create(activity, StringResources.tutorial1_6,
                        new RectF(.25f, .20f, .75f, .35f),
                        Drawables.hand_down, new PointF(.1f, .78f));

                break;
            }
        }

        return hint;
    }
}
