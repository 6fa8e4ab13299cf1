/*
 * Adapts three kinds of cancellation target to one CancelHandler, choosing by the kind code. Kind
 * 0 holds a ScheduledFuture, kind 1 holds a function and any other kind holds a Closeable2.
 * onCancel and toString both cast the handle according to that code, so the handle must match its
 * kind or a ClassCastException follows.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

import kotlin.jvm.functions.Function1;

public final class CancelHandlerWrapper implements CancelHandler {
    public final int kind;
    public final Object handle;

    public CancelHandlerWrapper(int kind, Object obj) {
        this.kind = kind;
        this.handle = obj;
    }

    @Override
    public final void onCancel(Throwable th) {
        int i = this.kind;
        Object obj = this.handle;
        switch (i) {
            case 0:
                ((ScheduledFuture) obj).cancel(false);
                return;
            case 1:
                ((Function1) obj).invoke(th);
                return;
            default:
                ((Closeable2) obj).close();
                return;
        }
    }

    @Override
    public final String toString() {
        int i = this.kind;
        Object obj = this.handle;
        switch (i) {
            case 0:
                return "CancelFutureOnCancel[" + ((ScheduledFuture) obj) + "]";
            case 1:
                return "CancelHandler.UserSupplied[" + ((Function1) obj).getClass().getSimpleName() + "@" + MetadataLogUtils.identityHex(this) + "]";
            default:
                return "DisposeOnCancel[" + ((Closeable2) obj) + "]";
        }
    }
}
