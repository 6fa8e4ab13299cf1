/*
 * Keeps its own copy of a Bundle so later changes by the caller do not reach it.
 */
package unnamed;

import android.os.Bundle;

public final class BundleWrapper
{
    public static final DefaultsProvider DEFAULT;
    public final Bundle bundle;
    
    static {
        DEFAULT = DefaultsProvider.getInstance();
    }
    
    public BundleWrapper(final Bundle bundle) {
        // Bundle.clone makes a shallow copy; a null bundle throws here.
        this.bundle = (Bundle)bundle.clone();
    }
    
    public BundleWrapper() {
        this(new Bundle());
    }
}
