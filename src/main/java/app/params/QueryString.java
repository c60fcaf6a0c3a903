/*
 * Builds a query string from parameters in sorted key order, percent-encoding each value but not
 * the key, and joining the pairs with ampersands.
 */
package app.params;

import app.util.PercentEncoder;

import java.util.Iterator;
import java.util.TreeMap;

public class QueryString {

  private TreeMap<String, ParamValues> params = new TreeMap<>();

  public String build() {
   
    if (params.size() == 0) {
      return "";
    }

    StringBuffer buffer = new StringBuffer();

    // Process parameters in sorted order
    int length = params.size();
    int i = 0;

    for ( String key : params.keySet()) {

      ParamValues values = params.get(key);

      if (values != null) {
        // An empty or null value set still emits the key, with nothing after the equals sign.
        if (values.isEmpty()) {
          buffer.append( key + "=" );
        }
        else {
          Iterator<String> iterator = values.getValues().iterator();

          while (iterator.hasNext()) {
            String value = iterator.next();

            buffer.append( key + "=" + PercentEncoder.encode(value) );

            if (iterator.hasNext()) {
              buffer.append("&");
            }
          }
        }
      }
      else {
        buffer.append( key + "=" );
      }

      // Adds a separator after every key but the last, so {a:[1,2], b:[]} builds a=1&a=2&b=.
      if (i != length - 1) {
        buffer.append("&");
      }
      
      i++;
    }

    return buffer.toString();
  }

  public void add(String key, ParamValues values) {
    // The first add for a key wins; later adds for that key are ignored, not merged.
    if (params.containsKey(key))
      return;
    params.put(key, values);
  }   

}
