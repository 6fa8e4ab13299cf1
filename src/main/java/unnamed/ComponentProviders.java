package unnamed;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

/**
 * Wraps a SwitchingProvider of an AppComponent for the two scopes its provider fields use.
 * Neither call builds anything; the binding is first built on the first get().
 */
public final class ComponentProviders {
    private ComponentProviders() {
    }

    /**
     * A provider for a scoped binding: the first get() builds the binding under a lock and every
     * later get() returns that same instance, the same as DoubleCheck.provider(new
     * SwitchingProvider(component, id)).
     */
    public static Provider scopedProvider(AppComponent component, int id) {
        return DoubleCheck.provider(new SwitchingProvider(component, id));
    }

    /**
     * A provider that keeps the first instance it builds, without a lock: concurrent first calls
     * may each build one, but once one is stored every later get() returns it.
     */
    public static Provider singleCheckProvider(AppComponent component, int id) {
        return SingleCheck.provider(new SwitchingProvider(component, id));
    }
}
