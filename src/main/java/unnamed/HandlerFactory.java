/*
 * Creates a Handler on the given looper and callback, and returns it inside a HandlerWrapper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class HandlerFactory {
    public static final HandlerFactory INSTANCE = new HandlerFactory();

    public final HandlerWrapper createHandler(Looper looper, Handler.Callback callback) {
        return new HandlerWrapper(new Handler(looper, callback));
    }
}
