/*
 * Binds names to fixed int values for text entries, one public static final field per entry, with
 * no methods, instance state or call order. Each field has a literal initializer, so it is a
 * compile-time constant: javac copies the number into every class that reads it, and those classes
 * keep the old number until they are recompiled. Values do not follow declaration order, so a
 * field's value cannot be inferred from its position. For example, action_settings is 2131165185,
 * while app_name, declared after it, is 2131165184.
 */
package noon.game.inceptio;

/**
 * Declared final so it cannot be subclassed. It has no explicit constructor, so the compiler
 * supplies a public no-argument one, but every member is static and an instance adds nothing.
 */
public final class StringResources {

	/**
	 * As a constant expression, each field here can appear as a switch case label. Two labels in
	 * one switch must differ, so giving two names the same value would stop such a switch from
	 * compiling.
	 */
	public final static int action_settings = 2131165185;

	/**
	 * This value is one lower than action_settings above (2131165184 versus 2131165185), the first
	 * of several places where numeric order and declaration order disagree.
	 */
	public final static int app_name = 2131165184;
	
	/**
	 * cancel_button is declared here, but its value 2131165273 falls between new_element_button
	 * (2131165272) and create_button (2131165274) further down, so the numbers do not follow this
	 * listing.
	 */
	public final static int cancel_button = 2131165273;
		
	public final static int auth_client_needs_enabling_title = 2131165188;

	public final static int auth_client_needs_installation_title = 2131165189;

	public final static int auth_client_needs_update_title = 2131165190;

	public final static int auth_client_play_services_err_notification_msg = 2131165191;

	public final static int auth_client_requested_by_msg = 2131165192;

	/**
	 * This value, 2131165187, is below all five auth_client fields declared before it (2131165188
	 * to 2131165192).
	 */
	public final static int auth_client_using_bad_version_title = 2131165187;

	public final static int hello_world = 2131165186;

	
	
	/**
	 * The block of fields sharing this prefix spans 2131165193 to 2131165215 but is listed
	 * alphabetically, so its values jump around. For example, enable_button (2131165204) comes
	 * before error_notification_requested_by_msg (2131165197).
	 */
	public final static int common_google_play_services_enable_button = 2131165204;

	public final static int common_google_play_services_enable_text = 2131165203;

	public final static int common_google_play_services_enable_title = 2131165202;

	public final static int common_google_play_services_error_notification_requested_by_msg = 2131165197;

	public final static int common_google_play_services_install_button = 2131165201;

	public final static int common_google_play_services_install_text_phone = 2131165199;

	public final static int common_google_play_services_install_text_tablet = 2131165200;

	public final static int common_google_play_services_install_title = 2131165198;

	public final static int common_google_play_services_invalid_account_text = 2131165210;

	public final static int common_google_play_services_invalid_account_title = 2131165209;

	public final static int common_google_play_services_needs_enabling_title = 2131165196;

	public final static int common_google_play_services_network_error_text = 2131165208;

	public final static int common_google_play_services_network_error_title = 2131165207;

	public final static int common_google_play_services_notification_needs_installation_title = 2131165194;

	public final static int common_google_play_services_notification_needs_update_title = 2131165195;

	public final static int common_google_play_services_notification_ticker = 2131165193;

	public final static int common_google_play_services_unknown_issue = 2131165211;

	public final static int common_google_play_services_unsupported_date_text = 2131165214;

	public final static int common_google_play_services_unsupported_text = 2131165213;

	public final static int common_google_play_services_unsupported_title = 2131165212;

	public final static int common_google_play_services_update_button = 2131165215;

	public final static int common_google_play_services_update_text = 2131165206;

	public final static int common_google_play_services_update_title = 2131165205;

	/**
	 * The two sign-in text fields take the next consecutive values, 2131165216 and 2131165217,
	 * right after the block above ends at 2131165215.
	 */
	public final static int common_signin_button_text = 2131165216;

	public final static int common_signin_button_text_long = 2131165217;

	public final static int available_games = 2131165220;

	public final static int game_over_title = 2131165222;

	public final static int guessed_combinations = 2131165221;

	public final static int release_notes = 2131165219;

	public final static int wallet_buy_button_place_holder = 2131165218;

	/**
	 * This is written as static final rather than final static. Modifier order carries no meaning
	 * in Java, so both spellings in this class declare the same kind of constant.
	 */
	public static final int copyright = 2131165240;

	public static final int generic_success_message = 2131165225;

	/**
	 * The menu fields span 2131165226 to 2131165239 but are not listed in value order.
	 * menu_credits, declared first, holds the highest value of that run.
	 */
	public final static int menu_credits = 2131165239;

	public final static int menu_guessed_combinations = 2131165228;

	public final static int menu_options = 2131165238;

	public final static int menu_preferences = 2131165226;

	public final static int menu_quit = 2131165237;

	public final static int menu_reset_game = 2131165227;

	public final static int menu_send_game = 2131165230;
	public final static int menu_edit = 2131165229;
	public final static int menu_stop_edit = 2131165231;
	public final static int menu_sort = 2131165234;
	public final static int menu_edit_message = 2131165232;
	public final static int menu_stop_edit_message = 2131165233;
	public final static int menu_hide_terminals = 2131165235;
	public final static int menu_show_terminals = 2131165236;
	public final static int restart_question = 2131165224;

	public final static int game_over = 2131165223;

	/**
	 * These three help dialog fields hold 2131165331 to 2131165333 but are declared in the order
	 * 333, 331, 332.
	 */
	public final static int close_help = 2131165333;
	public final static int help_dialog_title = 2131165331;
	public final static int next_help = 2131165332;

	/**
	 * join_us (2131165346) sits far from its neighbours here, play_game (2131165247) and previous
	 * (2131165246), whose values descend as declared.
	 */
	public final static int join_us = 2131165346;
	public final static int play_game = 2131165247;
	public final static int previous = 2131165246;

	public final static int next = 2131165245;
	public final static int game_description_hint = 2131165242;
	public final static int game_introduction_hint = 2131165243;
	public final static int game_time_limit_hint = 2131165244;

	public final static int game_title_hint = 2131165241;

	/**
	 * The element fields cover 2131165248 to 2131165252 in an order that differs from the listing;
	 * element_start, for instance, is 2131165250.
	 */
	public final static int element_end = 2131165248;

	public final static int element_failure = 2131165249;

	public final static int element_color = 2131165252;

	public final static int element_image = 2131165251;

	public final static int element_start = 2131165250;

	public final static int new_element = 2131165255;
	public final static int element_name = 2131165254;
	public final static int element_label = 2131165253;

	/**
	 * From here to new_element_button, the values climb by one per field in declaration order,
	 * from 2131165256 to 2131165272. After that run, save_button (2131165275) is declared before
	 * create_button (2131165274).
	 */
	public final static int game_name = 2131165256;

	public final static int game_title = 2131165257;

	public final static int game_description = 2131165258;

	public final static int game_introduction = 2131165259;

	public final static int game_author = 2131165260;

	public final static int game_default_author = 2131165261;

	public final static int game_time_limit = 2131165262;

	public final static int game_elimination = 2131165263;

	public final static int invalid_time_limit = 2131165264;

	public final static int missing_title = 2131165265;

	public final static int missing_description = 2131165266;

	public final static int missing_time_limit = 2131165267;

	public final static int missing_start_element = 2131165268;

	public final static int game_start_elements = 2131165269;

	public final static int new_game = 2131165270;

	public final static int edit_game = 2131165271;
	
	public final static int new_element_button = 2131165272;

	public final static int save_button = 2131165275;

	public final static int create_button = 2131165274;

	/**
	 * From hide_terminals to data_sent, the values again rise by one per field in declaration
	 * order, from 2131165276 through 2131165330.
	 */
	public final static int hide_terminals = 2131165276;

	public final static int add_elements = 2131165277;

	public final static int reorder_question = 2131165278;

	public final static int yes = 2131165279;

	public final static int no = 2131165280;

	public final static int select_image = 2131165281;

	public final static int select_element = 2131165282;

	public final static int show_elements = 2131165283;

	public final static int generic_error_message = 2131165284;

	public final static int crash_report_message = 2131165285;

	public final static int game_upload_error = 2131165286;

	public final static int http_error = 2131165287;

	public final static int element_filter = 2131165288;

	public final static int loading_game = 2131165289;

	public final static int loading_games = 2131165290;

	public final static int downloading_game = 2131165291;

	public final static int game_updated = 2131165292;

	public final static int suggest_combination = 2131165293;

	public final static int combination_already_exist = 2131165294;

	public final static int invalid_element = 2131165295;

	public final static int combination_added = 2131165296;

	public final static int combination_modified = 2131165297;

	public final static int element_saved = 2131165298;
	public final static int game_saved = 2131165299;

	public final static int element_already_exist = 2131165300;

	public final static int element_name_empty = 2131165301;

	public final static int game_name_empty = 2131165302;

	public final static int game_no_start_element = 2131165303;

	public final static int send_suggestions_question = 2131165304;

	public final static int reset_game_question = 2131165305;

	public final static int delete_game_question = 2131165306;

	public final static int remove_terminal_elements = 2131165307;

	public final static int remove_all_elements = 2131165308;

	public final static int color_box_title = 2131165309;
	public final static int color_box_color = 2131165310;
	public final static int color_box_invalid = 2131165311;

	/**
	 * These nine fields run from 2131165312 to 2131165320. preferences_game_options has no summary
	 * partner, and each later title is followed by its _summary field at the next value.
	 */
	public final static int preferences_game_options = 2131165312;
	public final static int preferences_level = 2131165313;
	public final static int preferences_level_summary = 2131165314;
	public final static int preferences_combine_new = 2131165315;
	public final static int preferences_combine_new_summary = 2131165316;
	public final static int preferences_discoverAction = 2131165317;
	public final static int preferences_discoverAction_summary = 2131165318;
	public final static int preferences_displayTutorial = 2131165319;
	public final static int preferences_displayTutorial_summary = 2131165320;

	public final static int help_message = 2131165321;
	public final static int help_message_illimited = 2131165322;
	public final static int help_refund = 2131165323;

	public final static int no_more_help_title = 2131165324;

	public final static int no_more_help = 2131165325;
	public final static int help_no_combination = 2131165326;

	public final static int network_error = 2131165327;
	public final static int load_game_error = 2131165328;

	public final static int data_sending = 2131165329;
	public final static int data_sent = 2131165330;

	/**
	 * rrggbb takes 2131165334, the value right after the three help dialog fields declared near
	 * the menu block (2131165331 to 2131165333).
	 */
	public final static int rrggbb = 2131165334;

	/**
	 * help_1 to help_4 hold consecutive values, 2131165335 to 2131165338, in declaration order.
	 */
	public final static int help_1 = 2131165335;

	public final static int help_2 = 2131165336;

	public final static int help_3 = 2131165337;

	public final static int help_4 = 2131165338;

	public final static int nickname_title = 2131165339;
	public final static int nickname_text = 2131165340;

	public final static int visit_our_web_site = 2131165341;
	public final static int message_too_long = 2131165342;

	/**
	 * These three fields continue the run at 2131165343 to 2131165345. The next value, 2131165346,
	 * belongs to join_us further up, so rate_message resumes at 2131165347.
	 */
	public final static int message_posted_on_fb = 2131165343;
	public final static int fail_to_post_on_fb = 2131165344;
	public final static int message_posted_on_twitter = 2131165345;
	
	public final static int rate_message = 2131165347;
	public final static int rate_yes = 2131165348;
	public final static int rate_no = 2131165349;
	
	public final static int game_stats = 2131165350;
	public final static int game_stats_warning = 2131165351;
	
	public final static int edit_mode_question = 2131165352;
	public final static int edit = 2131165353;
	public final static int play = 2131165354;
	
	public final static int category_locked = 2131165355;
	public final static int incomplete_puzzle = 2131165356;
	public final static int undo_unavailable = 2131165357;
	
	/**
	 * Every tutorial field, from tutorial1_1 through tutorial6_1_3, holds consecutive values
	 * 2131165358 to 2131165389 in declaration order. The fields after them continue the same run
	 * up to 2131165399.
	 */
	public final static int tutorial1_1 = 2131165358;
	public final static int tutorial1_2 = 2131165359;
	public final static int tutorial1_3 = 2131165360;
	public final static int tutorial1_4 = 2131165361;
	public final static int tutorial1_5 = 2131165362;
	public final static int tutorial1_6 = 2131165363;
	
	public final static int tutorial2_1 = 2131165364;
	public final static int tutorial2_2 = 2131165365;
	public final static int tutorial2_3 = 2131165366;
	public final static int tutorial2_4 = 2131165367;
	public final static int tutorial2_5 = 2131165368;
	public final static int tutorial2_6 = 2131165369;
	public final static int tutorial2_7 = 2131165370;
	
	public final static int tutorial4_1 = 2131165371;
	public final static int tutorial4_2 = 2131165372;
	public final static int tutorial4_3_1 = 2131165373;
	public final static int tutorial4_3_2 = 2131165374;
	public final static int tutorial4_3_3 = 2131165375;
	public final static int tutorial4_3_4 = 2131165376;
	public final static int tutorial4_4 = 2131165377;
	
	public final static int tutorial5_1 = 2131165378;
	public final static int tutorial5_2_1 = 2131165379;
	public final static int tutorial5_2_2 = 2131165380;
	/**
	 * The lack of a space before the equals sign is only formatting and changes nothing about the
	 * declaration.
	 */
	public final static int tutorial5_2_3= 2131165381;
	public final static int tutorial5_2_4 = 2131165382;
	public final static int tutorial5_3_1 = 2131165383;
	public final static int tutorial5_3_2 = 2131165384;
	public final static int tutorial5_3_3 = 2131165385;
	public final static int tutorial5_3_4 = 2131165386;
	
	public final static int tutorial6_1_1 = 2131165387;
	public final static int tutorial6_1_2 = 2131165388;
	public final static int tutorial6_1_3 = 2131165389;
	
	/**
	 * This uses the static final spelling again and still takes the next consecutive value,
	 * 2131165390.
	 */
	public static final int quit_message = 2131165390;
	public final static int congratulations = 2131165391;
	public final static int tutorial_finished = 2131165392;
	public final static int become_premium = 2131165393;

	
	public final static int premium_list = 2131165394;
	public final static int hollywood_title = 2131165395;
	public final static int hollywood_tagline = 2131165396;
	

	public final static int preparing_purchase = 2131165397;
	
	
	public final static int com_crashlytics_android_build_id = 2131165398;
	
	/**
	 * At 2131165399, getting_user_data holds the highest value in this class.
	 */
	public final static int getting_user_data = 2131165399;

}
