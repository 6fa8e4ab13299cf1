/*
 * Wraps a SavedStateDelegate, forwarding its key-value methods unchanged, and adds a lifecycle and
 * a saved-state registry that are each created on demand. The constructor looks under the
 * SavedStateRegistry key for a saved Bundle. If it finds one, it builds the controller at once and
 * restores from it. It then registers its own provider under that same key. Without a Bundle,
 * getSavedStateRegistry builds the controller on its first call.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.savedstate.SavedStateRegistry;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class LifecycleSavedStateOwner implements FollowingRepository, SavedStateOwner {
    public final SavedStateDelegate delegate;
    /**
     * Null until the first getLifecycle call, which creates it and keeps it.
     */
    public LifecycleRegistry lifecycleRegistry;
    /**
     * Set in the constructor when a saved Bundle exists; otherwise set on the first
     * getSavedStateRegistry call.
     */
    public BundlableSavedStateController savedStateController;

    public LifecycleSavedStateOwner(SavedStateDelegate compositeFragment) {
        this.delegate = compositeFragment;
        Object realDelegate = compositeFragment.getValue("androidx.savedstate.SavedStateRegistry");
        Bundle savedState = null;
        // Only a Bundle counts as saved state; a missing entry or a value of any other type leaves
        // savedState null and defers creating the controller.
        if (realDelegate instanceof Bundle) {
            savedState = (Bundle) realDelegate;
        }
        if (savedState != null && this.savedStateController == null) {
            SavedStateRegistryBinder registry = new SavedStateRegistryBinder(this, new CaseDispatchFunction0(0, this));
            BundlableSavedStateController controller = new BundlableSavedStateController(registry);
            this.savedStateController = controller;
            controller.restoreState(savedState);
        }
        // The lookup above runs before this provider is registered under the same key, so it reads
        // whatever was stored there earlier.
        compositeFragment.provide("androidx.savedstate.SavedStateRegistry", new IndexedFunction0(28, this));
    }

    /**
     * The FollowingRepository methods pass their arguments straight to the wrapped delegate.
     */
    @Override // unnamed.FollowingRepository
    public final boolean containsKey(Object obj) {
        return delegate.containsKey(obj);
    }

    @Override // unnamed.FollowingRepository
    public final Map getAllEntries() {
        return delegate.getAllEntries();
    }

    @Override // unnamed.FollowingRepository
    public final Object getValue(String str) {
        return delegate.getValue(str);
    }

    @Override // unnamed.FollowingRepository
    public final ProviderDelegate provide(String str, Function0 function0) {
        return delegate.provide(str, function0);
    }

    @Override
    public final Lifecycle getLifecycle() {
        LifecycleRegistry lifecycle = this.lifecycleRegistry;
        if (lifecycle == null) {
            LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this, false);
            this.lifecycleRegistry = lifecycleRegistry;
            return lifecycleRegistry;
        }
        return lifecycle;
    }

    @Override // unnamed.SavedStateOwner
    public final SavedStateRegistry getSavedStateRegistry() {
        BundlableSavedStateController controller = this.savedStateController;
        if (controller == null) {
            controller = new BundlableSavedStateController(new SavedStateRegistryBinder(this, new CaseDispatchFunction0(0, this)));
            this.savedStateController = controller;
            // Reached only when the constructor found no Bundle. The controller is built the same
            // way but restored from null.
            controller.restoreState(null);
        }
        return controller.bundleRegistry;
    }
}
