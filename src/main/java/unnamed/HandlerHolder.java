/*
 * Mutable holder pairing a handler callback with an Android Handler; both start as null.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public HandlerCallback callback;
    public Handler handler;
}
