/*
 * Routes game view events to the tutorial sequence on top of a stack and shows the resulting hints
 * as full-screen translucent dialogs. onEvent consults only the top sequence. showStep displays
 * one hint, and its DismissListener chains to the next hint on tap, so the hints for one event
 * appear one after another.
 */
package noon.game.inceptio.view.tutorial;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;

import java.util.List;
import java.util.Stack;

import noon.game.inceptio.view.activity.TutorialGameActivity;
import noon.game.inceptio.view.events.ViewEvent;
import noon.game.inceptio.view.events.ViewEventListener;

public class TutorialManager implements ViewEventListener {
    /**
     * Callers push sequences here. Only the top one receives events, and it is popped once its
     * last step is handled.
     */
    protected Stack<TutorialSequence> stack = new Stack<TutorialSequence>();
    private static TutorialManager instance = null;

    private TutorialManager() {
    }

    public static TutorialManager getInstance() {
        if (instance == null) {
            instance = new TutorialManager();
        }

        return instance;
    }

    /**
     * An index at or past the end shows nothing, which is how the dismiss chain stops.
     */
    protected void showStep(final Activity activity, final List<TutorialStep> steps, int index) {
        if (index < steps.size()) {
            TutorialStep step = steps.get(index);

            TutorialView content = new TutorialView(activity, step);


            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.addContentView(content, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // The transparent window background lets the game screen show around the hint's text
            // and pointer.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            content.setOnClickListener(new DismissListener(this, dialog, activity, steps, index));

            dialog.show();
        }
    }

    @Override
    public void onEvent(Activity activity, ViewEvent event) {
        if (!stack.isEmpty()) {
            TutorialSequence steps = stack.peek();

            if (steps.isCurrentStep(event)) {
                // In a TutorialGameActivity the last step finishes the tutorial instead of showing the
                // sequence's own hint, then ends the sequence.
                if (steps.isLastStep(event) && activity instanceof TutorialGameActivity) {
                    ((TutorialGameActivity) activity).finishTutorial();
                    pop();
                } else {
                    List<TutorialStep> hints = steps.advance(activity, event);
                    if((hints != null) && !hints.isEmpty()){
                        showStep(activity, hints, 0);
                    }

                    // Popping after the hint is shown ends the sequence once its last event is
                    // handled.
                    if (steps.isLastStep(event)) {
                        pop();
                    }
                }
            }
        }
    }


    public void push(TutorialSequence steps) {
        this.stack.push(steps);
    }

    public boolean hasSteps() {
        return !this.stack.isEmpty();
    }

    /**
     * Calling this on an empty stack throws EmptyStackException.
     */
    public void pop() {
        this.stack.pop();
    }
}
