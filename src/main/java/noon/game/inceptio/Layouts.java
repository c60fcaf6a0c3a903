/*
 * Defines 26 int constants written in hex, covering 0x7f030000 (2130903040) to 0x7f030019 with
 * each value used once. Declaration follows value order except for loading_game_view, which is
 * listed last.
 */
package noon.game.inceptio;

public final class Layouts {

    /**
     * 0x7f030000 equals 2130903040, which falls outside every decimal range used by the other
     * constant classes here.
     */
    public static final int activity_main  = 0x7f030000;
    public static final int category_view = 0x7f030001;
    public static final int color_box = 0x7f030002;
    public static final int credit_view = 0x7f030003;
    public static final int edit_combination = 0x7f030004;
    public static final int edit_element = 0x7f030005;
    public static final int edit_game_step1  = 0x7f030006;
    public static final int edit_game_step2 = 0x7f030007;
    public static final int edit_game_step3  = 0x7f030008;
    public static final int edit_game_step4 = 0x7f030009;
    public static final int element_mosaic = 0x7f03000a;
    public static final int element_view = 0x7f03000b;
    public static final int game_categories = 0x7f03000c;
    public static final int game_credits = 0x7f03000d;
    public static final int game_introduction = 0x7f03000e;
    public static final int game_list = 0x7f03000f;
    public static final int guessed_combinations = 0x7f030010;
    public static final int image_thumbnails = 0x7f030011;
    public static final int in_house_ad = 0x7f030012;
    public static final int main = 0x7f030014;
    public static final int menu = 0x7f030015;
    public static final int popup_dialog  = 0x7f030016;
    public static final int select_element = 0x7f030017;
    public static final int simple_game_view  = 0x7f030018;
    public static final int startup  = 0x7f030019;
    /**
     * loading_game_view is 0x7f030013, between in_house_ad at 0x7f030012 and main at 0x7f030014,
     * so main is not the value right after in_house_ad.
     */
    public static final int loading_game_view = 0x7f030013;
}
