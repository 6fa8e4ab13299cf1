/*
 * Runnable that delivers one load event later, on whatever thread runs it, to the object at
 * forwardingEventListener.e.i. All arguments are captured in fields at construction, and kind
 * chooses the call: 0 calls u and any other kind calls w, each with the pair's Integer and
 * MediaPeriodId, the LoadEventInfo and the MediaLoadData.
 */
package unnamed;

import android.util.Pair;

public final class ResultDispatchRunnable implements Runnable {
    public final int kind;
    public final Pair pair;
    public final LoadEventInfo request;
    public final ForwardingEventListener listener;
    public final MediaLoadData callback;

    public ResultDispatchRunnable(ForwardingEventListener forwardingEventListener, Pair pair, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int i) {
        this.kind = i;
        this.listener = forwardingEventListener;
        this.pair = pair;
        this.request = loadEventInfo;
        this.callback = mediaLoadData;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        MediaLoadData mediaLoadData = this.callback;
        LoadEventInfo loadEventInfo = this.request;
        Pair pair = this.pair;
        ForwardingEventListener forwardingEventListener = this.listener;
        switch (i) {
            case 0:
                ((oj5) forwardingEventListener.e.i).u((Integer) pair.first, (MediaPeriodId) pair.second, loadEventInfo, mediaLoadData);
                break;
            default:
                ((oj5) forwardingEventListener.e.i).w((Integer) pair.first, (MediaPeriodId) pair.second, loadEventInfo, mediaLoadData);
                break;
        }
    }
}
