package unnamed;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.listeners.DocumentListener;
import com.solvirel.app.viewer.PDFViewFragment;

/**
 * The PDF reader's listener on its PdfFragment: the loaded document gives the page count and the
 * notes to draw; on a first load the reader goes to its saved page; page changes move the counter
 * and the progress; a failed load closes the reader.
 */
public final class PdfDocumentListener implements DocumentListener {
    public final PDFViewFragment host;
    public final boolean firstLoad;

    public PdfDocumentListener(PDFViewFragment host, boolean firstLoad) {
        this.host = host;
        this.firstLoad = firstLoad;
    }

    @Override
    public void onDocumentLoaded(PdfDocument document) {
        host.pdfDocument = document;
        host.pageCount = document.getPageCount();
        host.restorePdfNotes();
        if (firstLoad && host.currentPage > 0) {
            host.setPage(host.currentPage, false);
        }
        host.updatePageCounter((int) host.currentPage);
    }

    @Override
    public void onDocumentLoadFailed(Throwable exception) {
        Logger.errorWithException(exception, "Solvirel-PDF", "PDF document failed to load");
        Analytics.track("READER_RENDER_FAILED", RenderFailureParams.create(host.docId, 4));
        host.closeWithError(false, 0, null);
    }

    @Override
    public void onPageChanged(PdfDocument document, int pageIndex) {
        host.currentPage = pageIndex;
        host.updatePageCounter(pageIndex);
        host.updateScrollProgress();
    }
}
