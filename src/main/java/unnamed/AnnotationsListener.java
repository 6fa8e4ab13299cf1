package unnamed;

import com.solvirel.app.viewer.PDFViewFragment;

/** Tells the PDF reader about highlight changes (kind 1: the reader's highlight manager). */
public final class AnnotationsListener {
    public final int kind;
    public final PDFViewFragment host;

    public AnnotationsListener(int kind, PDFViewFragment host) {
        this.kind = kind;
        this.host = host;
    }

    /** A highlight was removed: it is no longer drawn. */
    public void onHighlightRemoved(AnnotationData highlight) {
        host.highlightProvider.removeHighlight(highlight);
    }
}
