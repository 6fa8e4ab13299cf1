/*
 * Restores and saves the state of a SavedStateRegistryCore under one Bundle key. restoreState has
 * to run once, before the owner's lifecycle reaches STARTED. It attaches the registry if needed
 * and keeps the nested bundle as restoredState. saveState merges that restored state with fresh
 * bundles from every registered provider, read while holding the registry lock, and writes the
 * result back under the same key.
 */
package unnamed;

import kotlin.collections.MapsKt;


import android.os.Bundle;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class BundlableSavedStateController {
    public final SavedStateRegistryCore owner;
    public final SavedStateRegistryWrapper bundleRegistry;

    public BundlableSavedStateController(SavedStateRegistryCore owner) {
        this.owner = owner;
        this.bundleRegistry = new SavedStateRegistryWrapper(owner);
    }



    public void restoreState(Bundle savedBundle) {
        SavedStateRegistryCore registry = this.owner;
        SavedStateOwner owner = (SavedStateOwner) registry.owner;
        // The attached flag makes sure performAttach runs at most once through this path.
        if (!registry.attached) {
            registry.performAttach();
        }
        // Restoring is allowed only while the lifecycle is below STARTED. Otherwise the call goes
        // on to failWithValue with the current state.
        if (owner.getLifecycle().getCurrentState().compareTo(LifecycleState.STARTED) < 0) {
            if (!registry.restored) {
                // If there is no bundle, or the key is missing, restoredState becomes null rather
                // than an empty bundle.
                registry.restoredState = (savedBundle != null && savedBundle.containsKey("androidx.lifecycle.BundlableSavedStateRegistry.key")) ? StringUtils4.readBundle(savedBundle, "androidx.lifecycle.BundlableSavedStateRegistry.key") : null;
                registry.restored = true;
            } else {
                // A second restore is reported, and the state stored the first time is kept.
                ErrorReporter.error("SavedStateRegistry was already restored.");
            }
            return;
        }
        LifecycleState state = owner.getLifecycle().getCurrentState();
        AccessibilityDelegate.failWithValue(state, "performRestore cannot be called when owner is ");

    }



    public void saveState(Bundle outBundle) {
        outBundle.getClass();
        SavedStateRegistryCore registry = this.owner;
        kotlin.collections.MapsKt.emptyMap().getClass();
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(new Pair[0], 0));
        Bundle savedState = (Bundle) registry.restoredState;
        // Restored entries are copied first, so a provider saving under the same key overwrites
        // them. Entries whose providers have not registered again are carried into this save.
        if (savedState != null) {
            bundle.putAll(savedState);
        }

        // Holding registry.lock while iterating stops code that takes the same lock from changing
        // the provider map in the middle of the loop.
        synchronized ((AppHelpers4) registry.lock) {
            Iterator<Map.Entry<String, StateProvider>> iterator = ((LinkedHashMap) registry.providers).entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, StateProvider> entry = iterator.next();
                String key = entry.getKey();
                Bundle providerState = entry.getValue().saveState();
                key.getClass();
                // A provider that returns null makes the save throw here.
                providerState.getClass();
                bundle.putBundle(key, providerState);
            }
        }

        // When there is neither restored state nor provider output, outBundle gets no empty entry.
        if (!bundle.isEmpty()) {
            outBundle.putBundle("androidx.lifecycle.BundlableSavedStateRegistry.key", bundle);
        }
    }

}
