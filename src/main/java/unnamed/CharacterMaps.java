/*
 * On class load, builds a handler registry from DefaultKeyHolder.INSTANCE and copies its value and
 * iterable handlers into two maps; INIT_STATUS is always 0.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class CharacterMaps {
   public static final int INIT_STATUS;

   static {
      INIT_STATUS = 0;
      HandlerRegistry registry = AppUtils3.createKeyState(Collections.singleton(DefaultKeyHolder.INSTANCE));
      HashMap valueHandlers = new HashMap<>();
      HashMap iterableHandlers = new HashMap<>();
      valueHandlers.putAll(registry.valueHandlers);
      iterableHandlers.putAll(registry.iterableHandlers);
   }
}
