/*
 * A no-argument function that passes the captured item to one of two callbacks on the holder,
 * chosen by kind, and always returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker extends Lambda implements Function0 {
    public final int kind;
    public final CallbackHolder holder;
    public final ItemState item;

    public CallbackInvoker(final CallbackHolder holder, final ItemState item, final int i) {
        super(0);
        this.kind = i;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        final int kind = this.kind;
        final ItemState item = this.item;
        final CallbackHolder holder = this.holder;
        // kind 0 selects holder.callback; every other value, e.g. 1 or 7, selects
        // holder.eventCallback.
        switch (kind) {
            case 0:
                // The callback is read from the holder at call time, so one assigned after
                // construction is still used.
                final DispatchLambda callback = (DispatchLambda) holder.callback;
                // A null callback makes the call do nothing, yet Unit is still returned.
                if (callback != null) {
                    callback.invoke(item);
                }

                return Unit.INSTANCE;
            default:
                final EventCallback eventCallback = (EventCallback) holder.eventCallback;
                if (eventCallback != null) {
                    eventCallback.invoke(item);
                }

                return Unit.INSTANCE;
        }
    }
}
