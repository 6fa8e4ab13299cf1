package unnamed;

import com.solvirel.app.viewer.PDFViewFragment;

/** Told when the reader's document session has started; the reader then tracks its progress. */
public final class SessionReadyListener {
    public final PDFViewFragment host;

    public SessionReadyListener(PDFViewFragment host) {
        this.host = host;
    }

    public void onSessionReady(DocumentSession session) {
        host.isTrackingProgress = true;
        host.updateScrollProgress();
    }
}
