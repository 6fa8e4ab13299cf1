/*
 * Runnable that hands its stored EpubEvent to its stored EventSink when run.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final int mode;
    public final EventSink listener;
    public final EpubEvent epubEvent;

    public DispatchRunnable2(EventSink listener, EpubEvent epubEvent, int mode) {
        this.mode = mode;
        this.listener = listener;
        this.epubEvent = epubEvent;
    }

    @Override
    public final void run() {
        int caseIndex = this.mode;
        EpubEvent event = this.epubEvent;
        EventSink listener = this.listener;
        // Both branches call accept on the same listener with the same event, so the mode value
        // does not change what happens.
        switch(caseIndex) {
            default:
                listener.accept(event);
                return;
            case 0:
                listener.accept(event);
                return;
        }
    }
}
