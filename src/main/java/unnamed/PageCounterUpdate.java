package unnamed;

import com.solvirel.app.viewer.PDFViewFragment;

/** Shows the PDF reader's page (1-based) out of its page count in the top bar. */
public final class PageCounterUpdate implements Runnable {
    public final PDFViewFragment host;
    public final int page;
    public final int kind;

    public PageCounterUpdate(PDFViewFragment host, int page, int kind) {
        this.host = host;
        this.page = page;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (host.topBar != null) {
            host.topBar.setPageCounter(page + 1, host.pageCount);
        }
    }
}
