/*
 * Lets the player pick elements from a filterable grid of the elements already guessed in the
 * current GameSession game, and returns their labels to the caller. The ElementAdapter holds the
 * selection set and the filter. The grid and add-button listeners call back into
 * toggleElementSelection, selectAllElements and submitSelection. Hiding terminal elements follows
 * a stored preference only below game level 3, and the options menu toggles that setting as well
 * as label sorting. Games in the tutorial category use the tutorial manager as event listener.
 */
package noon.game.inceptio.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;

import java.util.ArrayList;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.Menus;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.registry.Repositories;
import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game;
import noon.game.inceptio.model.UserData;
import noon.game.inceptio.view.ElementView;
import noon.game.inceptio.view.adapter.ElementAdapter;
import noon.game.inceptio.view.events.ViewEvent;
import noon.game.inceptio.view.tutorial.TutorialManager;

public class ElementMosaicActivity extends AdSupportActivity {

	/**
	 * Holds the element list, the selected set and the text filter, and is created in onCreate
	 * only when a game exists.
	 */
	ElementAdapter adapter;

	/**
	 * Mirrors the saved preference below level 3. At level 3 and above it starts false, and the
	 * menu item that changes it is hidden.
	 */
	private boolean hideTerminals = false;
	
	/**
	 * Searches only the grid's current child views, so an element scrolled out of sight yields
	 * null even though it is in the list.
	 */
	protected ElementView findElementView(Element element) {
        GridView gridView = (GridView)findViewById(Ids.ElementsGridView);
        int numChildren = gridView.getChildCount();
        for (int i = 0; i < numChildren; i++) {
            View view = gridView.getChildAt(i);
            if (view instanceof ElementView) {
                ElementView elementView = (ElementView)view;
                if (elementView.getElement().equals(element)) {
                    return elementView;
                }
            }
        }
        return null;
    }
	
	/**
	 * The adapter's selected set decides the outcome, and the view's selected state is flipped to
	 * match it. Calling this twice on the same view returns both to where they started.
	 */
	protected void toggleElementSelection(ElementView elementView) {

		Element element = elementView.getElement();
        if (adapter.selected.contains(element)) {
        	elementView.setSelected(false);
        	adapter.selected.remove(element);
		} else {
			elementView.setSelected(true);
			adapter.selected.add(element);
		}
	}
	
	/**
	 * Re-applies the current filter text, so the grid updates at once with or without terminals.
	 */
	protected void setTerminalsHidden(boolean hideTerminals) {
        this.hideTerminals = hideTerminals;
        adapter.filter.setHideTerminals(hideTerminals);
        EditText editText = (EditText) findViewById(Ids.ElementFilter);
        adapter.filter.filter(editText.getText());
    }
	
	/**
	 * Elements already selected are skipped, so the set gets no duplicates. Elements without an
	 * on-screen view change only in the set.
	 */
	protected void selectAllElements() {
        for (Element item : adapter.elements) {
            if (!adapter.selected.contains(item)) {
            	adapter.selected.add(item);
            	ElementView e = findElementView(item);
                if (e != null) {
                	e.setSelected(true);
                }
            }
        }

        dispatchEvent(ViewEvent.selected_all_elements);
	}
	
	/**
	 * Returns RESULT_OK with the labels of the selected elements under the "add" extra. An empty
	 * selection sends an empty list rather than no extra.
	 */
	protected void submitSelection() {
		EditText editText = (EditText) findViewById(Ids.ElementFilter);
        String filterText = editText.getText().toString();

        // Typing this code in the filter marks the whole game as completed
        if (filterText.equalsIgnoreCase("Noon_complete")) {
            Game game = GameSession.instance.game;
            for (Combination combination : game.combinations) {
                game.userData.addGuessedCombination(combination);
            }
            game.userData.state = UserData.GameState.COMPLETED;
            // This path cancels instead of returning labels, so the caller gets no elements to
            // add.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Intent returnIntent = new Intent();
        ArrayList<String> labels = new ArrayList<String>();
        if (adapter.selected != null) {
        	for (Element item : adapter.selected) {
        		labels.add(item.label);
        	}
        }
        returnIntent.putExtra("add", labels);
        setResult(RESULT_OK, returnIntent);
        finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(Layouts.element_mosaic);

        Game game = GameSession.instance.game;
        // Without a game in the session there is nothing to show, so the screen closes.
        if (game == null) {
            finish();
        } else {
            if (Repositories.categories.isInTutorialCategory(game)) {
                eventListener = TutorialManager.getInstance();
            }

            // From level 3 upward the stored preference is ignored and terminals stay shown.
            if (AppPreferences.getGameLevel() < 3) {
            	hideTerminals = AppPreferences.isTerminalsHidden();
            }
            GridView gridView = ((GridView)findViewById(Ids.ElementsGridView));
            // A game without user data gets an adapter built from a null list of guessed elements.
            if (game.userData != null) {
            	adapter = new ElementAdapter(game.userData.guessedElements, hideTerminals);
            } else {
            	adapter = new ElementAdapter(null, hideTerminals);
            }
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(new ElementMosaicItemClickListener(this));
            EditText editText = (EditText) findViewById(Ids.ElementFilter);            
            editText.addTextChangedListener(new ElementFilterWatcher(this, editText));
            
            ImageButton addButton = ((ImageButton)findViewById(Ids.AddButton));
            addButton.setOnClickListener(new ElementMosaicClickListener(this));
            addButton.setOnLongClickListener(new ElementMosaicLongClickListener(this));
        }        
    }

    @Override
	public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(Menus.mosaic_menu, menu);
        dispatchEvent(ViewEvent.selection_menu_event);
        return true;
    }

    @Override
	public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == Ids.MenuHideTerminals) {
        	// The preference is stored and the filter re-applied with the same negated value, so
        	// the next visit opens in the same mode.
        	AppPreferences.setHideTerminals(!hideTerminals);
            setTerminalsHidden(!hideTerminals);
            return true;
        }
        if (item.getItemId() == Ids.MenuSort) {
        	// Sorting flips between label order and the adapter's other order, and this choice is
        	// not stored.
        	adapter.setSortByLabel(!adapter.isSortByLabel());
            return true;
        }
        return false;
    }

    @Override
	public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item = menu.findItem(Ids.MenuHideTerminals);
        // The title names the action the item will perform: hide while terminals are shown, show
        // while they are hidden.
        if (!hideTerminals) {
            item.setTitle(StringResources.menu_hide_terminals);
        } else {
            item.setTitle(StringResources.menu_show_terminals);
        }
        // Hidden at level 3 and above, matching onCreate, which ignores the preference there.
        item.setVisible (AppPreferences.getGameLevel() < 3);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            dispatchEvent(ViewEvent.element_selection_event);
        }
    }

}
