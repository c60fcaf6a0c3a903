/*
 * Offers an autocomplete field over the current game's elements and turns the typed text back into
 * an Element. Suggestions come from a GameElementAdapter built from GameSession's game when the
 * view is created.
 */
package noon.game.inceptio.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.exception.FormattedException;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.view.adapter.GameElementAdapter;

public class ElementSelectView extends LinearLayout {

	
	public ElementSelectView(Context context) {
		super(context);
		initView();
	}
	
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		inflater.inflate(Layouts.select_element, this); 
		
		AutoCompleteTextView textView = (AutoCompleteTextView)findViewById(Ids.SelectElementTextView);
		textView.setAdapter(new GameElementAdapter(GameSession.instance.game));
		
		
	}

	/**
	 * Returns null for empty text. Otherwise it first looks for a case-insensitive label match
	 * among the adapter's elements and takes the first hit. Next it tries GameSession's label
	 * lookup. If neither finds an element, it throws FormattedException carrying the typed label.
	 */
	public Element getElement() {
		AutoCompleteTextView textView = (AutoCompleteTextView)findViewById(Ids.SelectElementTextView);
		String label = textView.getText().toString();
		
		if (label.length() == 0)
			return null;
		
		GameElementAdapter adapter = (GameElementAdapter)textView.getAdapter();
		if (adapter.elements != null) {
			for (Element elem : adapter.elements) {
				if (label.equalsIgnoreCase(elem.label))
					return elem;
			}
		}
		
		Element elem = GameSession.instance.findElementByLabel(label);
		if (elem!=null)
			return elem;
		
		throw new FormattedException(StringResources.invalid_element,label);
	}
	
	public Button getNewElementButton() {
		return (Button)findViewById(Ids.SelectNewElement);
	}

	/**
	 * Only fills in the text, and element must be non-null; getElement later resolves the label
	 * again.
	 */
	public final void setElement(Element element) {
		AutoCompleteTextView textView = (AutoCompleteTextView)findViewById(Ids.SelectElementTextView);
		textView.setText(element.label);
	}
	
	
}
