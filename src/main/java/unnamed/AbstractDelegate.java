/*
 * Gson type adapter base whose subclasses expose another adapter through delegate().
 */
package unnamed;

import com.google.gson.TypeAdapter;

public abstract class AbstractDelegate extends TypeAdapter {
   public abstract TypeAdapter delegate();
}
