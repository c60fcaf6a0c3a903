/*
 * Plain holder pairing an id with an integer rate, stored in UserData.
 */
package noon.game.inceptio.model;

import java.io.Serializable;

public class GameRate implements Serializable {
    private static final long serialVersionUID = 1L;
    public Long id;
    public int rate;
}
