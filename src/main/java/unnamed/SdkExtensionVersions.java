/*
 * Singleton that passes an extension id to SdkExtensions.getExtensionVersion and returns that
 * version unchanged.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class SdkExtensionVersions {
    public static final SdkExtensionVersions INSTANCE = new SdkExtensionVersions();

    private SdkExtensionVersions() {
    }

    public final int getVersion(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
