package unnamed;

import com.solvirel.app.viewer.PDFViewFragment;

/** The PDF reader's delayed scroll to the top of the current page after a layout change. */
public final class PageScrollRunnable implements Runnable {
    public final PDFViewFragment host;
    public final int orientation;
    public final int kind;

    public PageScrollRunnable(PDFViewFragment host, int orientation, int kind) {
        this.host = host;
        this.orientation = orientation;
        this.kind = kind;
    }

    @Override
    public void run() {
        host.pendingScrollTask = null;
        host.setPage(host.currentPage, false);
    }
}
