/*
 * Singleton returning the S extension version reported by SdkCompat.
 */
package unnamed;

public final class VersionProvider {
    public static final VersionProvider INSTANCE = new VersionProvider();

    public final int getVersion() {
        return SdkCompat.getExtensionVersionS();
    }
}
