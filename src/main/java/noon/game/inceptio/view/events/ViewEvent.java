/*
 * Names the events that view classes report through ViewEventListener.onEvent. They cover play
 * actions, menus, preferences, game over, the four puzzle-creation steps, and edit mode.
 */
package noon.game.inceptio.view.events;

/** 
 * Events triggered by the view classes.
 */
public enum ViewEvent { 
	puzzle_started, combination_found, terminal_element_found, trash_element_event,
	trash_terminated_event, trash_all_event, element_selection_event,
	elements_added_event, sos_event, display_element_help,
	element_duplicated,	selected_all_elements, reorder_event, 
	game_menu_event, selection_menu_event,
	preferences_event, game_over, 
	puzzle_creation_step1, puzzle_creation_step2, 
	puzzle_creation_step3, puzzle_creation_step4, 
	edit_mode_started, edit_combination, combination_created, 
	edit_element;
}
