/*
 * Maps 39 color names to int constants that fill every value from 2131296256 to 2131296294 once,
 * with no gap and no repeat. Each is a static final int set from a literal, so it is a
 * compile-time constant. The compiler copies the number into any class that reads it, so a changed
 * value reaches only callers that are recompiled.
 */
package noon.game.inceptio;

public final class Colors {
    /**
     * The dark_text set runs default 2131296256, pressed 2131296257, disabled 2131296258 and
     * focused 2131296259, so value order differs from declaration order.
     */
    public static final int common_signin_btn_dark_text_default = 2131296256;
    public static final int common_signin_btn_dark_text_disabled = 2131296258;
    public static final int common_signin_btn_dark_text_focused = 2131296259;
    public static final int common_signin_btn_dark_text_pressed = 2131296257;
    public static final int common_signin_btn_default_background = 2131296264;
    /**
     * The light_text set repeats the same pattern four higher: default 2131296260, pressed
     * 2131296261, disabled 2131296262 and focused 2131296263.
     */
    public static final int common_signin_btn_light_text_default = 2131296260;
    public static final int common_signin_btn_light_text_disabled = 2131296262;
    public static final int common_signin_btn_light_text_focused = 2131296263;
    public static final int common_signin_btn_light_text_pressed = 2131296261;
    /**
     * These two take 2131296291 and 2131296292, above every plain color below.
     * wallet_primary_text_holo_light and wallet_secondary_text_holo_dark take the last two values,
     * 2131296293 and 2131296294.
     */
    public static final int common_signin_btn_text_dark = 2131296291;
    public static final int common_signin_btn_text_light = 2131296292;
    public static final int wallet_bright_foreground_disabled_holo_light = 2131296271;
    public static final int wallet_bright_foreground_holo_light = 2131296272;
    public static final int wallet_dim_foreground_disabled_holo_dark = 2131296268;
    public static final int wallet_dim_foreground_holo_dark = 2131296267;
    public static final int wallet_dim_foreground_inverse_disabled_holo_dark = 2131296270;
    public static final int wallet_dim_foreground_inverse_holo_dark = 2131296269;
    public static final int wallet_hint_foreground_holo_light = 2131296273;
    public static final int wallet_primary_text_holo_light = 2131296293;
    public static final int wallet_secondary_text_holo_dark = 2131296294;
    public static final int common_action_bar_splitter = 2131296265;
    public static final int wallet_bright_foreground_holo_dark = 2131296266;
    public static final int wallet_hint_foreground_holo_dark = 2131296274;
    public static final int wallet_highlighted_text_holo_light = 2131296275;
    public static final int wallet_highlighted_text_holo_dark = 2131296276;
    public static final int wallet_holo_blue_light = 2131296277;
    public static final int wallet_link_text_light = 2131296278;
    /**
     * From white to premium the twelve values rise by one per line, from 2131296279 to 2131296290.
     */
    public static final int white = 2131296279;
    public static final int gray = 2131296280;
    public static final int black = 2131296281;
    public static final int orange = 2131296282;
    public static final int dark_orange = 2131296283;
    public static final int darkest_orange = 2131296284;
    public static final int red = 2131296285;
    public static final int dark_blue = 2131296286;
    public static final int light_blue = 2131296287;
    public static final int darkest_blue = 2131296288;
    public static final int white_transparent = 2131296289;
    public static final int premium = 2131296290;
}
