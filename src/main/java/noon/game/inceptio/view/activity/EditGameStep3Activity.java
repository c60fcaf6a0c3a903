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
import noon.game.inceptio.exception.ResourceException;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.view.ElementSelectView;
import noon.game.inceptio.view.FontTextView;
import noon.game.inceptio.view.events.ViewEvent;

/**
 * Game edit - third step of game creation, add start elements
 */
public class EditGameStep3Activity extends AdSupportActivity {

    // list of element select panel
    ArrayList<ElementSelectView> startElementRows;

    /**
     * Add a row with element select box to let assign a start element
     */
    final ElementSelectView addStartElementRow(Element startElement, boolean isFirstRow) {
        LinearLayout container;

        // start elements placeholder
        container = (LinearLayout) findViewById(Ids.GameStartElements);

        // add a new line
        LinearLayout line = new LinearLayout(this);
        line.setGravity(Gravity.CENTER_VERTICAL);
        container.addView(line);

        // add selection panel
        ElementSelectView selectView = new ElementSelectView(this);
        if (startElement != null)
            selectView.setElement(startElement);
        selectView.getNewElementButton().setOnClickListener(new EditGameStep3NewElementListener(this));
        line.addView(selectView);

        // filler for multiple lines
        line.addView(new TextView(this), new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));

        if (!isFirstRow) {
            // delete element button
            ImageButton deleteButton = new ImageButton(this);
            deleteButton.setBackgroundResource(Drawables.delete_mini);
            line.addView(deleteButton);
            deleteButton.setOnClickListener(new EditGameStep3RemoveListener(this, container, line,
                    selectView));
        }

        return selectView;

    }

    /**
     * Save start elements and goto next step
     */
    final void saveStartElementsAndNext() {

        // create start elements list
        if (EditGameSession.game.allElements == null) {
            EditGameSession.game.allElements = new ArrayList<Element>();
        }
        EditGameSession.game.startElements = new ArrayList<Element>();

        for (ElementSelectView row : startElementRows) {

            // get the valid element
            try {

                Element startElement = row.getElement();

                // empty row
                if (startElement == null) {
                    continue;
                }

                // register in all elements
                if (!EditGameSession.game.allElements.contains(startElement)) {
                    EditGameSession.game.allElements.add(startElement);
                }

                // register as start element
                if (!EditGameSession.game.startElements.contains(startElement)) {
                    EditGameSession.game.startElements.add(startElement);
                }
            } catch (FormattedException ex) {
                Messages.showError(ex);
                return;
            }
        }

        // check empty start elements
        if (EditGameSession.game.startElements.isEmpty()) {
            Messages.showError(new ResourceException(StringResources.missing_start_element));
            return;
        }

        // goto next step
        startActivity(new Intent(this, EditGameStep4Activity.class));

    }

    /**
     * display existing start elements
     */
    private void showStartElements() {

        // has no start element
        if (EditGameSession.game.startElements == null || EditGameSession.game.startElements.isEmpty()) {
            return;
        }

        boolean isFirstRow = true;

        // show all existing
        for (Element element : EditGameSession.game.startElements) {
            startElementRows.add(addStartElementRow(element, isFirstRow));
            isFirstRow = false;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // create a new element
        if (requestCode == 54
                && resultCode == Activity.RESULT_OK) {

            // retrieve created element
            Element newElement = (Element) data.getSerializableExtra("newElement");

            // put in the first row with empty value
            for (ElementSelectView elementView : startElementRows) {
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

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // remove from activity stack
        EditGameSession.activityStack.remove(this);
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(Layouts.edit_game_step3);

        // null activity stack means you need to restart step1
        if (EditGameSession.activityStack == null) {
            finish();
            return;
        }

        // push this activity in stack
        EditGameSession.activityStack.push(this);

        // output list of elements
        startElementRows = new ArrayList<ElementSelectView>();

        // case of existing game
        if (!EditGameSession.isNewGame)
            ((FontTextView) findViewById(Ids.NewGameTitle)).setText(StringResources.edit_game);

        // launch validate
        Button mCreateButton = (Button) findViewById(Ids.NextButton);
        mCreateButton.setOnClickListener(new EditGameStep3ClickListener(this));

        // launch cancel
        Button mPreviousButton = (Button) findViewById(Ids.PreviousButton);
        mPreviousButton.setOnClickListener(new EditGameStep3CancelListener(this));

        // add a new row when adding
        ImageButton addButton = (ImageButton) findViewById(Ids.GameAddStartElementButton);
        addButton.setOnClickListener(new EditGameStep3AddListener(this));

        // add empty output if none
        if (EditGameSession.game.startElements == null || EditGameSession.game.startElements.isEmpty()) {

            // output list of elements
            ElementSelectView selectView = addStartElementRow(null, true);
            startElementRows.add(selectView);

        }

        // show existing start elements
        if (!EditGameSession.isNewGame) {
            showStartElements();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // on display
        if (hasFocus) {
            dispatchEvent(ViewEvent.puzzle_creation_step3);
        }
    }

}
