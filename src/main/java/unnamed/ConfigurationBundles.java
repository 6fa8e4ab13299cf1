/*
 * Reads a serialized configuration from an Android Bundle and returns it only when it is an
 * instance of the requested class. A null bundle, a missing key or a mismatched type all yield
 * null.
 */
package unnamed;

import android.os.Bundle;

public final class ConfigurationBundles {
    public static hi4 getConfiguration(Bundle bundle, Class cls) {
        hi4 configuration;
        if (bundle == null || !bundle.containsKey("ZENDESK_CONFIGURATION")) {
            configuration = null;
        } else {
            Object serializable = bundle.getSerializable("ZENDESK_CONFIGURATION");
            if (!cls.isInstance(serializable)) {
                return null;
            }
            configuration = (hi4) serializable;
        }
        return configuration;
    }
}
