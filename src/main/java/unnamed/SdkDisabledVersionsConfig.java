/*
 * Config holder whose getConfigName returns the Firebase Performance SDK disabled-versions key.
 */
package unnamed;

public final class SdkDisabledVersionsConfig extends Preconditions2 {
    public static SdkDisabledVersionsConfig INSTANCE;

    @Override
    public final String getConfigName() {
        return "com.google.firebase.perf.SdkDisabledVersions";
    }
}
