/*
 * Defines twenty int constants whose values run from 2131099648 to 2131099667 in declaration
 * order, one apart. A constant's value is 2131099648 plus its position counted from zero; for
 * example margin, the tenth, is 2131099657.
 */
package noon.game.inceptio;

public final class Dimens {
    public static final int activity_horizontal_margin = 2131099648;
    public static final int activity_vertical_margin = 2131099649;
    public static final int title = 2131099650;
    public static final int category_locked = 2131099651;
    public static final int user_message = 2131099652;
    public static final int subtitle = 2131099653;
    public static final int text = 2131099654;
    public static final int element_text = 2131099655;
    public static final int large_text = 2131099656;
    public static final int margin = 2131099657;
    public static final int top_margin = 2131099658;
    public static final int adView_height = 2131099659;
    public static final int buttons_padding = 2131099660;
    public static final int grid_spacing = 2131099661;
    public static final int menu_padding = 2131099662;
    public static final int popup_min_width = 2131099663;
    public static final int popup_min_height = 2131099664;
    public static final int popup_padding = 2131099665;
    public static final int button_width = 2131099666;
    /**
     * element_width closes the block at 2131099667, and no other constant here has a higher value.
     */
    public static final int element_width = 2131099667;
}
