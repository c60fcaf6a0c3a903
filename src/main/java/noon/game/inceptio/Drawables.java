/*
 * Gives 124 names int constants that together fill every value from 2130837504 to 2130837627 once.
 * Declaration order is not value order: the first constant, btn_close, is 2130837512, while the
 * lowest, add_mini, is declared well below. Each is a compile-time constant, so readers get the
 * number copied in when they compile and must be rebuilt to see a change. Any new constant given a
 * number inside that range would duplicate an existing one.
 */
package noon.game.inceptio;

public final class Drawables {
    /**
     * The first seventeen constants hold values scattered across the whole range, and their
     * numeric neighbours appear further down. For example, btn_close at 2130837512 sits between
     * background_menu at 2130837511 and btn_create at 2130837513.
     */
    public static final int btn_close = 2130837512;
    public static final int category_elimination = 2130837521;
    public static final int default_category_icon = 2130837551;
    public static final int disabled_category_icon = 2130837557;
    public static final int dot_selected = 2130837559;
    /**
     * ic_delete, ic_delete_normal and ic_delete_pressed take three consecutive values, 2130837573
     * to 2130837575. The same base, normal, pressed pattern holds for ic_undo, ic_add, add_mini,
     * delete_mini, btn_create and btn_play.
     */
    public static final int ic_delete = 2130837573;
    public static final int ic_delete_normal = 2130837574;
    public static final int ic_delete_pressed = 2130837575;
    public static final int ic_help_highlight = 2130837580;
    public static final int ic_next = 2130837583;
    public static final int ic_plusone_medium_off_client = 2130837586;
    public static final int ic_plusone_small_off_client = 2130837587;
    public static final int ic_star = 2130837590;
    public static final int noon_logo = 2130837619;
    public static final int powered_by_google_dark = 2130837622;
    public static final int powered_by_google_light = 2130837623;
    public static final int tw_icon = 2130837624;
    /**
     * background is 2130837509, one above appgratis_logo and one below background_category, though
     * it is declared apart from both.
     */
    public static final int background = 2130837509;
    public static final int directory_up = 2130837556;
    public static final int dot = 2130837558;
    public static final int file_icon = 2130837564;
    public static final int hand = 2130837566;
    public static final int hand_down = 2130837567;
    /**
     * ic_edit_highlight and ic_edit_normal take 2130837577 and 2130837578, directly after ic_edit
     * at 2130837576, which is declared further down.
     */
    public static final int ic_edit_highlight = 2130837577;
    public static final int ic_edit_normal = 2130837578;
    public static final int ic_launcher = 2130837582;
    public static final int ic_plusone_standard_off_client = 2130837588;
    public static final int ic_plusone_tall_off_client = 2130837589;
    public static final int ic_undo = 2130837591;
    public static final int ic_undo_normal = 2130837592;
    public static final int ic_undo_pressed = 2130837593;
    public static final int icon_classic = 2130837594;
    public static final int icon_community = 2130837595;
    public static final int icon_premium = 2130837596;
    /**
     * From here to the end the constants are in ascending value order, starting at the lowest
     * value, 2130837504, and skipping numbers already taken above.
     */
    public static final int add_mini = 2130837504;
    public static final int add_mini_normal = 2130837505;
    public static final int add_mini_pressed = 2130837506;
    public static final int appgratis_ads = 2130837507;
    public static final int appgratis_logo = 2130837508;
    public static final int background_category = 2130837510;
    public static final int background_menu = 2130837511;
    public static final int btn_create = 2130837513;
    public static final int btn_create_normal = 2130837514;
    public static final int btn_create_pressed = 2130837515;
    public static final int btn_play = 2130837516;
    public static final int btn_play_normal = 2130837517;
    public static final int btn_play_pressed = 2130837518;
    public static final int button = 2130837519;
    public static final int category_association = 2130837520;
    public static final int category_storytelling = 2130837522;
    public static final int category_time = 2130837523;
    public static final int category_tutorial = 2130837524;
    public static final int category_user = 2130837525;
    public static final int close = 2130837526;
    /**
     * The 24 common_signin_btn constants run without a gap from 2130837527 to 2130837550. Icon
     * variants come first, then text variants, each set ordered by name.
     */
    public static final int common_signin_btn_icon_dark = 2130837527;
    public static final int common_signin_btn_icon_disabled_dark = 2130837528;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837529;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837530;
    public static final int common_signin_btn_icon_disabled_light = 2130837531;
    public static final int common_signin_btn_icon_focus_dark = 2130837532;
    public static final int common_signin_btn_icon_focus_light = 2130837533;
    public static final int common_signin_btn_icon_light = 2130837534;
    public static final int common_signin_btn_icon_normal_dark = 2130837535;
    public static final int common_signin_btn_icon_normal_light = 2130837536;
    public static final int common_signin_btn_icon_pressed_dark = 2130837537;
    public static final int common_signin_btn_icon_pressed_light = 2130837538;
    public static final int common_signin_btn_text_dark = 2130837539;
    public static final int common_signin_btn_text_disabled_dark = 2130837540;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837541;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837542;
    public static final int common_signin_btn_text_disabled_light = 2130837543;
    public static final int common_signin_btn_text_focus_dark = 2130837544;
    public static final int common_signin_btn_text_focus_light = 2130837545;
    public static final int common_signin_btn_text_light = 2130837546;
    public static final int common_signin_btn_text_normal_dark = 2130837547;
    public static final int common_signin_btn_text_normal_light = 2130837548;
    public static final int common_signin_btn_text_pressed_dark = 2130837549;
    public static final int common_signin_btn_text_pressed_light = 2130837550;
    public static final int delete_mini = 2130837552;
    public static final int delete_mini_normal = 2130837553;
    public static final int delete_mini_pressed = 2130837554;
    public static final int directory_icon = 2130837555;
    public static final int edittext = 2130837560;
    public static final int facebook = 2130837561;
    public static final int facebook_icon = 2130837562;
    public static final int fb_icon = 2130837563;
    public static final int generic = 2130837565;
    public static final int hollywood_background = 2130837568;
    public static final int hollywood_logo = 2130837569;
    public static final int ic_add = 2130837570;
    public static final int ic_add_normal = 2130837571;
    public static final int ic_add_pressed = 2130837572;
    public static final int ic_edit = 2130837576;
    public static final int ic_help = 2130837579;
    /**
     * ic_help_normal at 2130837581 comes after ic_help_highlight at 2130837580, so for ic_help the
     * highlight value precedes the normal one. ic_next_normal and ic_next_pressed follow ic_next
     * at 2130837583.
     */
    public static final int ic_help_normal = 2130837581;
    public static final int ic_next_normal = 2130837584;
    public static final int ic_next_pressed = 2130837585;
    /**
     * light and light_01 to light_18 are nineteen consecutive values, so light_NN equals
     * 2130837597 plus NN. For example, light_10 is 2130837607 and light_18 is 2130837615.
     */
    public static final int light = 2130837597;
    public static final int light_01 = 2130837598;
    public static final int light_02 = 2130837599;
    public static final int light_03 = 2130837600;
    public static final int light_04 = 2130837601;
    public static final int light_05 = 2130837602;
    public static final int light_06 = 2130837603;
    public static final int light_07 = 2130837604;
    public static final int light_08 = 2130837605;
    public static final int light_09 = 2130837606;
    public static final int light_10 = 2130837607;
    public static final int light_11 = 2130837608;
    public static final int light_12 = 2130837609;
    public static final int light_13 = 2130837610;
    public static final int light_14 = 2130837611;
    public static final int light_15 = 2130837612;
    public static final int light_16 = 2130837613;
    public static final int light_17 = 2130837614;
    public static final int light_18 = 2130837615;
    /**
     * loading, logo_mini and mosaic_border_selected take 2130837616 to 2130837618. Next comes
     * 2130837619, which is noon_logo declared near the top, and then orange_button at 2130837620.
     */
    public static final int loading = 2130837616;
    public static final int logo_mini = 2130837617;
    public static final int mosaic_border_selected = 2130837618;
    public static final int orange_button = 2130837620;
    public static final int popup = 2130837621;
    /**
     * twitter, twitter_icon and website_icon close the range at 2130837625 to 2130837627, just
     * after tw_icon at 2130837624, which is declared near the top.
     */
    public static final int twitter = 2130837625;
    public static final int twitter_icon = 2130837626;
    public static final int website_icon = 2130837627;
}
