/*
 * One listener serving two lifecycle uses, chosen by kind. Kind 0 ties a value to start and stop:
 * on start the function is called with the target and its result kept in the holder, on stop that
 * result is disposed and cleared. Any other kind manages a menu provider on a MenuProviderHost:
 * added on the event that reaches the given state, dropped on the matching down event, and removed
 * through the host on destroy.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import io.reactivex.disposables.Disposable;
import java.io.Serializable;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function1;

public final class LifecycleEventHandler implements EventListener5 {
    /**
     * 0 selects the start and stop case; every other value selects the menu provider case, and
     * this decides how target, state and payload are cast.
     */
    public final int kind;
    public final Object target;
    public final Serializable state;
    public final Object payload;

    public LifecycleEventHandler(Object target, Serializable state, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.state = state;
        this.payload = payload;
    }

    @Override // unnamed.EventListener5
    public final void dispatch(LifecycleOwner source, EventArgs event) {
        int kind = this.kind;
        EventArgs eventArgs = null;
        Object payload = this.payload;
        Serializable state = this.state;
        Object target = this.target;
        switch (kind) {
            case 0:
                LifecycleTarget lifecycleTarget = (LifecycleTarget) target;
                ValueHolder4 holder = (ValueHolder4) state;
                Function1 function1 = (Function1) payload;
                switch (event) {
                    case ON_START:
                        // The result is stored so ON_STOP can find it; ON_STOP casts it to
                        // Disposable.
                        holder.value = function1.invoke(lifecycleTarget);
                        return;
                    case ON_STOP:
                        Disposable disposable = (Disposable) holder.value;
                        if (disposable != null) {
                            disposable.dispose();
                        }
                        // Cleared even when it was already null, so a second ON_STOP disposes
                        // nothing.
                        holder.value = null;
                        return;
                    default:
                        return;
                }
            default:
                MenuProviderHost host = (MenuProviderHost) target;
                Runnable runnable = host.invalidateCallback;
                CopyOnWriteArrayList providers = host.providers;
                LifecycleState lifecycleState = (LifecycleState) state;
                MenuProviderItem provider = (MenuProviderItem) payload;
                EventArgs.Companion.getClass();
                lifecycleState.getClass();
                // Only ordinals 2, 3 and 4 map to an event, e.g. ordinal 3 gives ON_START; for any
                // other state eventArgs stays null and a non-null event never takes the add
                // branch.
                int ordinal = lifecycleState.ordinal();
                // Event that brings the lifecycle up to the given state.
                if (ordinal == 2) {
                    eventArgs = EventArgs.ON_CREATE;
                } else if (ordinal == 3) {
                    eventArgs = EventArgs.ON_START;
                } else if (ordinal == 4) {
                    eventArgs = EventArgs.ON_RESUME;
                }
                // The host's callback runs after each add or drop here, so it sees the changed
                // provider list.
                if (event == eventArgs) {
                    providers.add(provider);
                    runnable.run();
                    return;
                } else if (event == EventArgs.ON_DESTROY) {
                    // Destroy goes through host.removeProvider instead of the list, and the
                    // callback is not run here.
                    host.removeProvider(provider);
                    return;
                } else {
                    // The event from EventMapper.downFrom for the same state drops the provider,
                    // undoing the add.
                    if (event == EventMapper.downFrom(lifecycleState)) {
                        providers.remove(provider);
                        runnable.run();
                        return;
                    }
                    return;
                }
        }
    }
}
