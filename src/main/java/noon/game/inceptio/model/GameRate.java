/*
 * Plain holder pairing an id with an integer rate, stored in UserData.
 */
package noon.game.inceptio.model;

public class GameRate {
    public Long id;
    public int rate;
}
