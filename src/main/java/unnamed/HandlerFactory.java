package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    /**
     * Each call wraps a new Handler bound to the given looper, with callback handling its
     * messages.
     */
    public final vfg createHandler(Looper looper, Handler.Callback callback) {
        return new vfg(new Handler(looper, callback));
    }
}
