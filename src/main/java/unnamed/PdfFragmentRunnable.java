package unnamed;

import com.solvirel.app.viewer.PDFViewFragment;

/**
 * Main-thread work of the PDF reader. kind 0: after the document load, sets up the PdfFragment
 * (once the reader's view exists); any other kind: goes to the reader's current page.
 */
public final class PdfFragmentRunnable implements Runnable {
    public final PDFViewFragment host;
    public final int kind;

    public PdfFragmentRunnable(PDFViewFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            if (host.isAdded() && host.renderViewFrame != null) {
                host.setUpFragment(null);
            }
        } else {
            host.setPage(host.currentPage, false);
        }
    }
}
