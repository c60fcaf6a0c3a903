/*
 * Collects one parameter's values in a sorted set, so duplicates collapse and iteration follows
 * natural string order.
 */
package app.params;

import java.util.TreeSet;

public class ParamValues {
  
  // Keep deterministic order
  private TreeSet<String> values = new TreeSet<>();

  public ParamValues() {
  }

  public ParamValues(String value) {
    this.values.add(value);
  }

  public boolean isEmpty() {
    return values.isEmpty();
  }

  /**
   * Returns the live set, so changes through it alter this object.
   */
  public TreeSet<String> getValues() {
    return values;
  } 

}
