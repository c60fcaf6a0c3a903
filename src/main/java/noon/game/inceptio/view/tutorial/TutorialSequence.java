package noon.game.inceptio.view.tutorial;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import noon.game.inceptio.view.events.ViewEvent;

/**
 * An ordered sequence of view events making up a tutorial.
 * Each reached event produces the hints to be displayed for it.
 */
public abstract class TutorialSequence {
	
	/**
	 * Returns null for a null step so callers keep the "null if none" contract of createHints
	 * instead of getting a list holding null.
	 */
	protected static List<TutorialStep> wrapSingle(TutorialStep step) {
		if(step == null) return null;
		List<TutorialStep> result = new ArrayList<>(1);
		result.add(step);
		return result;
	}

	protected List<ViewEvent> steps;
	
	/**
	 * Current step in tutorial.
	 * null if tutorial is over.
	 */
	protected ViewEvent currentStep;
	
	public TutorialSequence() {
		// Calls the subclass hook from the constructor, so subclass fields are not yet initialised
		// here; an empty list makes get(0) throw.
		steps = createSteps();
		currentStep = steps.get(0);
	}
	
	protected abstract List<ViewEvent> createSteps();
	
	/**
	 * Continues execution of tutorial.
	 * 
	 * @param event Event being passed along.
	 * @return New hints to be displayed.
	 */
	public List<TutorialStep> advance(Activity activity, ViewEvent event) {
		
		// Hints come from the passed event, while the position always moves one step regardless of
		// whether the event matched currentStep.
		List<TutorialStep> result = createHints(activity, event);
		
		// Looks up by value, so with duplicate events the first occurrence is used; if currentStep
		// is null indexOf gives -1 and the tutorial restarts at index 0.
		int i = steps.indexOf(currentStep);
		i++;
		if(i >= steps.size())
			currentStep = null;
		else
			currentStep = steps.get(i);
		
		return result;
	}
	
	public boolean isCurrentStep(ViewEvent event) {
		return currentStep!=null && currentStep.equals(event);
	}
	
	/**
	 * Creates TutorialSteps relevant for the provided event.
	 * @return List of steps, null if none.
	 */
	protected abstract List<TutorialStep> createHints(Activity context, ViewEvent event);
	
	/**
	 * Indicates if the provided event is the last step of this tutorial.
	 */
	public boolean isLastStep(ViewEvent event) {
		
		// True only when the event sits at the final index, e.g. index 2 of a three-step list.
		return steps.contains(event) && steps.indexOf(event) == steps.size() - 1;
	}
		
}
