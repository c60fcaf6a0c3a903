package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import noon.game.inceptio.Drawables;
import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.exception.FormattedException;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Combination;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.view.ElementSelectView;
import noon.game.inceptio.view.events.ViewEvent;

/**
 * Screen to suggest or edit the outputs of a combination; the two input elements come from the
 * intent extra "EditCombination" and only outputs are editable here.
 */
public class EditCombinationActivity extends AdSupportActivity {

    // save current combination for edition
    private Combination combination;

    // list of element select panel
    ArrayList<ElementSelectView> outputRows;

    /**
     * Add a row with element select box to let message for a new combination
     */
    final ElementSelectView addOutputRow(boolean first) {
        // Only the first row lacks a delete button, so at least one output row always stays on
        // screen.
        LinearLayout container;

        // output elements placeholder
        container = (LinearLayout) findViewById(Ids.OutputElements);

        // add a new line
        LinearLayout line = new LinearLayout(this);
        line.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(line);

        // add selection panel
        ElementSelectView selectView = new ElementSelectView(this);
        selectView.getNewElementButton().setOnClickListener(new AddElementListener(this));
        line.addView(selectView);

        // filler for multiple lines
        line.addView(new TextView(this), new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));

        // The first row gets no delete button, which keeps the form from ever reaching zero rows.
        if (!first) {

            // delete row button
            ImageButton deleteButton = new ImageButton(this);
            deleteButton.setBackgroundResource(Drawables.delete_mini);
            line.addView(deleteButton);
            deleteButton.setOnClickListener(new RemoveCombinationRowListener(this, container,
                    line, selectView));

        }

        return selectView;

    }

    /**
     * Creates this combination in current game
     */
    final void saveCombination() {

        // must have a current game to call this screen
        if (GameSession.instance.game == null) {
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }

        try {

            // A combination that already has outputs is an edit; one without is new. The outputs
            // are set only once every row is read, so a failed try leaves it new.
            boolean modification = (combination.outputElements != null);

            // output elements
            ArrayList<Element> outputElements = new ArrayList<Element>();

            // retrieve all elements from rows
            for (ElementSelectView row : outputRows) {

                // get from select box
                Element element = row.getElement();

                // invalid element
                if (element == null)
                    return;

                // valid element
                outputElements.add(element);

            }

            // If a row is empty the method returns before this point, leaving the screen open.
            combination.outputElements = outputElements;
            if (!modification) {

                // add combination to game
                GameSession.instance.game.addNewCombination(combination);

                Messages.showMessage(StringResources.combination_added);
            } else {

                // modify existing combination
                GameSession.instance.game.updateCombination(combination);
                Messages.showMessage(StringResources.combination_modified);
            }

            // set result
            Intent result = getIntent();

            // result is set
            result.putExtra("EditCombination", combination);

            // The same intent that opened the screen is sent back, now with the updated
            // combination under "EditCombination".
            setResult(Activity.RESULT_OK, result);
            finish();

        } catch (FormattedException ex) {
            Messages.showError(ex);
        }

    }

    /**
     * Request code 13 is the new-element request; the created element goes into the first empty
     * output row.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // is it create from element panel
        if (requestCode == 13
                && resultCode == Activity.RESULT_OK) {

            // retrieve created element
            Element newElement = (Element) data.getSerializableExtra("newElement");

            // put in the first row with empty value
            for (ElementSelectView elementView : outputRows) {
                // If every row is filled, the new element is dropped without a message.
                Element item = null;
                try {
                    item = elementView.getElement();
                } catch (FormattedException e) {
                    // an unreadable row counts as empty
                }
                if (item == null) {
                    elementView.setElement(newElement);
                    break;
                }
            }

        }

        // Forwarded for every code, including 13, unlike the other edit screens.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.edit_combination);
        setTitle(StringResources.suggest_combination);

        // Get combination
        if (getIntent() != null && getIntent().getExtras() != null) {
            // When the extra is missing or holds no combination, a new empty one is made below.
            combination = (Combination) getIntent().getExtras().getSerializable("EditCombination");
        }

        // create new combination if needed
        if (combination == null)
            combination = new Combination();

        // get first element
        TextView firstText = (TextView) findViewById(Ids.InputElement1);
        // Needs at least two input elements; a new Combination() reaching this point must already
        // provide them or this throws.
        firstText.setText(combination.inputElements.get(0).label);

        // get second element
        TextView secondText = (TextView) findViewById(Ids.InputElement2);
        secondText.setText(combination.inputElements.get(1).label);

        // output list of elements
        outputRows = new ArrayList<ElementSelectView>();

        // existing combination
        if (combination.outputElements != null) {

            // add all known outputs
            int outputLength = combination.outputElements.size();
            for (int i = 0; i < outputLength; i++) {
                // Only index 0 is created without a delete button, matching the new-combination
                // case.
                ElementSelectView selectView = addOutputRow(i == 0);
                selectView.setElement(combination.outputElements.get(i));
                outputRows.add(selectView);
            }

        } else {
            // output list of elements
            ElementSelectView selectView = addOutputRow(true);
            outputRows.add(selectView);
        }

        // create combination
        Button okButton = (Button) findViewById(Ids.CreateButton);
        okButton.setOnClickListener(new SaveCombinationListener(this));

        // cancel combination
        Button cancelButton = (Button) findViewById(Ids.CancelButton);
        cancelButton.setOnClickListener(new CancelCombinationListener(this));

        // add a new row when adding
        ImageButton addButton = (ImageButton) findViewById(Ids.OutputAddButton);
        addButton.setOnClickListener(new AddCombinationListener(this));

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // on display
        if (hasFocus) {
            // Applied on focus rather than in onCreate, so the event is sent each time the window
            // regains focus.
            dispatchEvent(ViewEvent.edit_combination);
        }
    }

}
