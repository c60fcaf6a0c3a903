package noon.game.inceptio.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

import noon.game.inceptio.Ids;
import noon.game.inceptio.Layouts;
import noon.game.inceptio.StringResources;
import noon.game.inceptio.exception.FormattedException;
import noon.game.inceptio.manager.AppPreferences;
import noon.game.inceptio.manager.GameSession;
import noon.game.inceptio.model.Element;
import noon.game.inceptio.model.Game.NewElement;
import noon.game.inceptio.util.Messages;
import noon.game.inceptio.view.ColorBox;
import noon.game.inceptio.view.ColorBoxDialog;
import noon.game.inceptio.view.events.ViewEvent;
import noon.game.inceptio.view.image.ImageCache;
import noon.game.inceptio.view.tutorial.EditElementTutorial;
import noon.game.inceptio.view.tutorial.TutorialManager;

/**
 * Screen for the construction or modification of an element Elements have a name and an optional image Elements can be start, end or
 * failure
 */
public class EditElementActivity extends AdSupportActivity {

    // element being edited
    private Element element;

    /**
     * Generic tutorial if started
     */
    public EditElementActivity() {
        // Runs at construction, before onCreate, so the tutorial is on the stack before the first
        // event is dispatched.
        if (AppPreferences.shouldDisplayTutorials()) {
            TutorialManager.getInstance().push(new EditElementTutorial());
            eventListener = TutorialManager.getInstance();
        }
    }

    /**
     * Backup element in game elements
     */
    final void saveElement() {

        // retrieve all form data
        TextView elementNameField = (TextView) findViewById(Ids.ElementName);

        // Trimmed, so a name of only spaces counts as empty.
        String elementName = elementNameField.getText().toString().trim();

        // Ensure that it is a valid name
        if (elementName == null || elementName.length() == 0) {
            Messages.showMessage(StringResources.element_name_empty);
            return;
        }

        // name is only set once
        if (element.name == null) {
            element.name = elementName;
        }

        element.label = elementName;

        // get type of element
        CheckBox startElement = (CheckBox) findViewById(Ids.ElementStart);
        CheckBox endElement = (CheckBox) findViewById(Ids.ElementEnd);
        CheckBox failure = (CheckBox) findViewById(Ids.ElementFailure);

        // get color
        ColorBox elementColor = (ColorBox) findViewById(Ids.ElementColor);
        // Stored as the string that showElement later passes to Color.parseColor, so the two
        // formats must agree.
        element.color = elementColor.getColorString();

        // if there is a new image url
        if (element.imageUrl != null && element.imageUrl.length() > 0) {

            // put as FILE url
            if (!element.imageUrl.startsWith("file://"))
                element.imageUrl = "file://" + element.imageUrl;

            // remove Id of image from cache
            ImageCache.instance.remove(element.getImageName());

            // reload image
            ImageCache.instance.loadBitmap(element.imageUrl, element.getImageName());
        }

        // Outside a game session nothing is stored; the element is only sent back to the caller
        // through the result.
        try {

            // inside a game session
            if (GameSession.instance.game != null) {
                // add game element
                NewElement newElementType = NewElement.none;
                // Only one type is applied; start wins over end, and end over failure, when
                // several boxes are checked.
                if (startElement.isChecked())
                    newElementType = NewElement.start;
                else if (endElement.isChecked())
                    newElementType = NewElement.end;
                else if (failure.isChecked())
                    newElementType = NewElement.failure;

                GameSession.instance.game.addElement(element, newElementType);

                Messages.showMessage(StringResources.element_saved);
            }

            // set result as current element
            Intent result = new Intent();
            // Callers read this extra as "newElement" in their own onActivityResult.
            result.putExtra("newElement", element);
            setResult(Activity.RESULT_OK, result);

            // close edit form
            finish();

        } catch (FormattedException ex) {
            Messages.showError(ex);
        }

    }

    /**
     * Display current element
     */
    private void showElement() {
        // fill a form on existing element
        TextView nameField = (TextView) findViewById(Ids.ElementName);
        nameField.setText(element.label);

        // set color preference
        ColorBox colorBox = (ColorBox) findViewById(Ids.ElementColor);
        // Only runs for existing elements; a color string Color.parseColor rejects throws here.
        colorBox.color = Color.parseColor(element.color);

        // get image in cache
        ImageCache cache = ImageCache.instance;
        Bitmap image = cache.loadBitmap(element.imageUrl, element.getImageName());

        // found a bitmap
        if (image != null) {
            ImageButton btn = (ImageButton) findViewById(Ids.ElementIcon);
            btn.setImageBitmap(image);
        }
    }

    /**
     * Dialog screen for color choice
     */
    final void showColorPicker() {

        new ColorBoxDialog(this, new ElementColorHandler(this)).show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Fetch the image name from the image picker
        if (requestCode == 88 && resultCode == Activity.RESULT_OK) {
            // Request code 88 is shared by both image pickers opened from the context menu.
            element.imageUrl = data.getExtras().getString("selectedImage");
            Bitmap image = null;
            // Asset URLs are read through the cache's asset stream, anything else as a file path.
            if (ImageCache.instance.isAssetUrl(element.imageUrl)) {
                try (InputStream assetStream = ImageCache.instance.openAssetStream(element.imageUrl)) {
                    image = BitmapFactory.decodeStream(assetStream);
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            } else {
                image = BitmapFactory.decodeFile(element.imageUrl);
            }
            // If decoding fails the icon stays as it was, but imageUrl has already been replaced.
            if (image != null) {
                ImageButton iconbtn = (ImageButton) findViewById(Ids.ElementIcon);
                iconbtn.setImageBitmap(image);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    // context menu event
    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Item ids 1 and 2 match the ids given in onCreateContextMenu.
        switch (item.getItemId()) {

            // pick from the game icons
            case 1:
                startActivityForResult(new Intent(this, ImageThumbnailsActivity.class),
                        88);
                break;

            // pick from the SD card
            case 2:
                startActivityForResult(new Intent(this, FileExplorerActivity.class),
                        88);
                break;

        }

        return true;
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // set current view content
        setContentView(Layouts.edit_element);

        // try to find current element
        boolean newElement = false;

        // get name of element if present
        if (getIntent() != null && getIntent().getExtras() != null) {
            String elementName = getIntent().getStringExtra("EditElement");
            // The extra holds a label, not a name, so lookup matches what the form shows.
            element = GameSession.instance.findElementByLabel(elementName);
        }

        // nothing found for the element, creates a new one
        if (element == null) {
            element = new Element();
            newElement = true;
        }

        // Catches form events
        Button mCreateButton = (Button) findViewById(Ids.CreateElementButton);
        mCreateButton.setOnClickListener(new SaveElementListener(this));

        mCreateButton = (Button) findViewById(Ids.CancelElementButton);
        mCreateButton.setOnClickListener(new CancelElementListener(this));

        // catch color picker
        ColorBox elementColor = (ColorBox) findViewById(Ids.ElementColor);
        elementColor.setOnClickListener(new ColorBoxClickListener(this));

        // catch image click
        ImageButton elementIcon = (ImageButton) findViewById(Ids.ElementIcon);
        elementIcon.setOnClickListener(new ElementButtonListener(this, elementIcon));

        // set new element flag
        Bundle extras = getIntent().getExtras();

        // These flags only preset the checkboxes; saveElement reads the final choice.
        if (extras != null) {
            if (extras.getBoolean("startElement", false)) {
                ((CheckBox) findViewById(Ids.ElementStart)).setChecked(true);
            }
            if (extras.getBoolean("endElement", false)) {
                ((CheckBox) findViewById(Ids.ElementEnd)).setChecked(true);
            }
            if (extras.getBoolean("failureElement", false)) {
                ((CheckBox) findViewById(Ids.ElementFailure)).setChecked(true);
            }
        }

        // real game has been created
        if (GameSession.instance.game != null && GameSession.instance.game.id != null) {
            // hide element type choices
            ((CheckBox) findViewById(Ids.ElementStart)).setVisibility(View.INVISIBLE);
            ((CheckBox) findViewById(Ids.ElementEnd)).setVisibility(View.GONE);
            ((CheckBox) findViewById(Ids.ElementFailure)).setVisibility(View.GONE);
        }

        // edit an element
        if (!newElement) {
            showElement();
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {

        // create only for this id
        if (v.getId() == Ids.ElementIcon) {
            menu.setHeaderTitle("Choose your icon location");
            menu.add(Menu.NONE, 1, 0, "Game icon");
            menu.add(Menu.NONE, 2, 1, "Icon from SD card");
        }
        // default menu
        else {
            super.onCreateContextMenu(menu, v, menuInfo);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // on display
        if (hasFocus) {
            dispatchEvent(ViewEvent.edit_element);
        }

    }
}
