/*
 * Holds one shared DefaultSettings3, created when the class first loads.
 */
package unnamed;

public abstract class SettingsHolder {
   public static final DefaultSettings3 instance = new DefaultSettings3();
}
