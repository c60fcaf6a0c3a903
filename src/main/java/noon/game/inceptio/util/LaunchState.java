package noon.game.inceptio.util;

/**
 * How the application was launched, set by GameApp at start-up.
 */
public enum LaunchState {
	normal, first_launch, after_update;
}
