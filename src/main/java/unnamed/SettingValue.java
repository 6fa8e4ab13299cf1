/*
 * Holds one serializable setting: a key, its string value, an enabled flag and an optional
 * priority.
 */
package unnamed;

import java.io.Serializable;

public final class SettingValue implements Serializable {
   public final String key;
   public final String value;
   public final boolean enabled;
   public final Integer priority;

   public SettingValue(String key, String value, boolean enabled, Integer priority) {
      this.key = key;
      this.value = value;
      this.enabled = enabled;
      this.priority = priority;
   }

   /**
    * Defaults to an empty key and value, disabled, with no priority.
    */
   public SettingValue() {
      this("", "", false, null);
   }
}
