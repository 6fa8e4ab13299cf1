/*
 * A mutable pair of a Handler and a PageListener, whose fields callers set directly.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder4 {
    public Handler handler;
    public PageListener listener;
}
