/*
 * ActionCallback that performs one of three teardown actions, using three untyped slots whose
 * meaning depends on the variant. Variant 0 invokes a callback and then detaches an observer from
 * the owner's lifecycle. Variant 1 detaches the handler and releases any cleanup handle stored in
 * the holder. Any other variant copies saved-state entries into the registry holder's map for the
 * given key.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class LifecycleRunnable implements ActionCallback {

    // Selects which of the cleanup actions run() performs.
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Builds variant 1, with the handler in first, the owner in second and the holder in third,
     * matching the casts in run().
     */
    public LifecycleRunnable(LifecycleOwner owner, LifecycleEventHandler handler, ValueHolder4 holder) {
        this.variant = 1;
        this.second = owner;
        this.first = handler;
        this.third = holder;
    }

    /**
     * General form. The caller must pass objects whose types match the casts run() applies for
     * variant i, or run() throws ClassCastException.
     */
    public LifecycleRunnable(Object obj, Object obj2, Object obj3, int i) {
        this.variant = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void run() {
        int i = this.variant;
        Object obj = this.third;
        Object obj2 = this.second;
        Object obj3 = this.first;
        switch (i) {
            case 0:
                ((Function0) obj3).invoke();
                ((LifecycleOwner) obj2).getLifecycle().removeObserver((LifecycleEventAdapter) obj);
                return;
            case 1:
                ((LifecycleOwner) obj2).getLifecycle().removeObserver((LifecycleEventHandler) obj3);
                // The holder may be empty, so release runs only when a handle was stored.
                CleanupHandle cleanupHandle = (CleanupHandle) ((ValueHolder4) obj).value;
                if (cleanupHandle != null) {
                    cleanupHandle.release();
                    return;
                }
                return;
            default:
                SavedStateRegistryHolder registryHolder = (SavedStateRegistryHolder) obj3;
                // Acts only if the registry still maps this key to this exact owner (identity, not
                // equals). This keeps a replaced owner from overwriting the state of the newer
                // one.
                if (registryHolder.registries.lookup(obj2) == obj) {
                    LifecycleSavedStateOwner lifecycleSavedStateOwner = (LifecycleSavedStateOwner) obj;
                    Map allEntries = lifecycleSavedStateOwner.getAllEntries();
                    // An empty snapshot removes the key rather than storing an empty map.
                    if (allEntries.isEmpty()) {
                        registryHolder.savedStates.remove(obj2);
                        return;
                    } else {
                        registryHolder.savedStates.put(obj2, allEntries);
                        return;
                    }
                }
                return;
        }
    }
}
