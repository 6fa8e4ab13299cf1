/*
 * Receives timed updates on its own Handler. It records them in expiryTimes, a TreeMap ordered by
 * publish time, holding at most one event time per publish time. After release every message is
 * swallowed, and only message code 1 is processed.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.TreeMap;

public final class TimeRangeHandler implements Handler.Callback {
    public boolean loadPending;
    public boolean refreshPending;
    public boolean released;
    public EventCallback callback;
    public final TypedHolder2 anchorHolder;
    public final MessageListener listener;
    public final TreeMap expiryTimes;
    public final Handler handler;
    public final EventDecoder decoder;

    public TimeRangeHandler(EventCallback callback, TypedHolder2 anchorHolder, MessageListener listener) {
        this.callback = callback;
        this.anchorHolder = anchorHolder;
        this.listener = listener;
        this.expiryTimes = new TreeMap();
        this.handler = BundleUtils.createHandler(this);
        this.decoder = new EventDecoder(1);
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Once released, every message is reported as handled, so the Handler's own handleMessage
        // is skipped.
        if (this.released) {
            return true;
        }
        // Other codes return false, which lets the Handler fall back to its own handleMessage.
        if (msg.what != 1) {
            return false;
        }
        ExpiryInfo update = (ExpiryInfo) msg.obj;
        long eventTime = update.eventTime;
        long publishTime = update.publishTime;
        Long lPublishTime = publishTime;
        TreeMap treeMap = this.expiryTimes;

        // keeps the earliest event time for each publish time
        Long previous = (Long) treeMap.get(lPublishTime);
        if (previous == null) {
            treeMap.put(lPublishTime, eventTime);
            return true;
        }
        // A smaller event time replaces the stored one. For example, with 500 stored, a new 300
        // gives 300 while a new 700 leaves 500. An equal time leaves the entry as is.
        if (previous > eventTime) {
            treeMap.put(lPublishTime, eventTime);
        }
        return true;
    }
}
