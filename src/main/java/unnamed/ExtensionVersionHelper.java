/*
 * Returns the vendor API level from the window extensions provider. It returns 0 instead when the
 * extension classes are missing, when the provider throws UnsupportedOperationException, or when
 * the call throws NullPointerException. Each failure is logged only when the build's verification
 * mode is LOG.
 */
package unnamed;

import androidx.window.core.BuildConfig;
import androidx.window.extensions.WindowExtensionsProvider;

import com.fullstory.FS;

public abstract class ExtensionVersionHelper {
    /**
     * Tag is the class's simple name, resolved once through the Kotlin reflection factory.
     */
    public static final String logTag = Reflection.factory.getOrCreateKotlinClass(ExtensionVersionHelper.class).getSimpleName();

    public static int getExtensionVersion() {
        String str = logTag;
        try {
            return WindowExtensionsProvider.getWindowExtensions().getVendorApiLevel();
        } catch (NoClassDefFoundError unused) {
            if (BuildConfig.INSTANCE.getVerificationMode() == LogLevel2.LOG) {
                FS.log_d(str, "Embedding extension version not found");
            }
            return 0;
        } catch (UnsupportedOperationException unused2) {
            if (BuildConfig.INSTANCE.getVerificationMode() == LogLevel2.LOG) {
                FS.log_d(str, "Stub Extension");
            }
            return 0;
        } catch (NullPointerException unused3) {
            if (BuildConfig.INSTANCE.getVerificationMode() == LogLevel2.LOG) {
                FS.log_d(str, "Error with Extension implementation");
            }
            return 0;
        }
    }
}
