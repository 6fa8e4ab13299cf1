/*
 * Enumerates four configuration-change states, READY among them, with no extra data.
 */
package unnamed;

public enum ConfigurationChangeState {
   VIEWPAGER_ACTIVITY_CHANGING_CONFIGURATION,
   VIEWPAGER_RECREATED_AFTER_CONFIGURATION_CHANGE,
   ACTIVITY_CHANGING_CONFIGURATION,
   READY;
}
