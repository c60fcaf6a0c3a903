package noon.game.inceptio.model.multiboard;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Model for a game board
 */
public class GameBoard implements Serializable {

    /**
     * Serializable board; the Bitmap field is an Android object and is not Serializable, so it is
     * transient.
     */
    private static final long serialVersionUID = 2820112291019791110L;

    public Long id;

    public String name;

    public String backgroundCredits;

    public String backgroundImageUrl;

    public transient Bitmap backgroundImage;

    @Override
    public String toString() {
        return name;
    }

    /**
     * Derived resource name, e.g. name "forest" gives "background_forest".
     */
    public String getBackgroundImageName() {
        return "background_" + name;
    }
}
