/*
 * Bundles a chat listener, a main-thread Handler and a chat state store, and builds a Dispatcher2
 * from this connector, the same listener and store, and the number 5; closed starts as false.
 */
package unnamed;

import android.os.Handler;

public final class EventConnector
{
    public final ChatListener callback;
    public final Handler mainHandler;
    public final ChatState store;
    public final Dispatcher2 scheduler;
    public boolean closed;
    public EventConnector(final ChatListener callback, final Handler mainHandler, final ChatState store) {
        this.callback = callback;
        this.mainHandler = mainHandler;
        this.store = store;
        this.scheduler = new Dispatcher2(this, callback, store, 5);
        this.closed = false;
    }
}
