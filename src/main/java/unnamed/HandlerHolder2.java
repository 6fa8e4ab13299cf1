/*
 * Immutable holder for one Android Handler, set at construction.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder2 {

    public final Handler handler;

    public HandlerHolder2(Handler handler) {
        this.handler = handler;
    }
}
