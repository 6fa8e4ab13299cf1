/*
 * Lets callers add and remove ConfigurationListener callbacks for configuration changes.
 */
package unnamed;

public interface ConfigurationListenerRegistry {
   void addOnConfigurationChangedListener(ConfigurationListener listener);

   void removeOnConfigurationChangedListener(ConfigurationListener listener);
}
