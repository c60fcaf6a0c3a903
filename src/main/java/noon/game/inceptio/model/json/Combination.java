/*
 * Serializable data holder for a combination in which input element names produce output element
 * names. Equality and hashing look only at the ordered input list, so two combinations with the
 * same inputs count as one whatever their outputs, id, author or message. toString renders the
 * combination as a readable equation.
 */
package noon.game.inceptio.model.json;

import java.io.Serializable;
import java.util.List;

public class Combination implements Serializable {

    private static final long serialVersionUID = 5522376605404584841L;

    public Long id;

    public String author;

    public List<String> inputElements;

    public List<String> outputElements;

    public String message;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        Combination other = (Combination) obj;
        // List equality is checked element by element in order, so inputs [Fire, Water] and
        // [Water, Fire] are not equal.
        if (inputElements == null) {
            if (other.inputElements != null) {
                return false;
            }
        } else if (!inputElements.equals(other.inputElements)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 31;
        int result = 1;
        // Kept consistent with equals by hashing only the input list; a null list hashes as 0,
        // giving 31 * 1 + 0 = 31.
        result = PRIME * result + ((inputElements == null) ? 0 : inputElements.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        boolean first = true;

        // The first flag keeps a separator from coming before the first name; e.g. inputs [Fire,
        // Water] and outputs [Steam] give "Fire + Water = Steam".
        for (String element : inputElements) {
            if (first) {
                first = false;
            } else {
                builder.append(" + ");
            }
            builder.append(element);
        }

        builder.append(" = ");

        first = true;
        for (String element : outputElements) {
            if (first) {
                first = false;
            } else {
                builder.append(" + ");
            }
            builder.append(element);
        }

        return builder.toString();
    }
}
