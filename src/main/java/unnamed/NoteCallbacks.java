package unnamed;

import com.solvirel.app.viewer.PDFViewFragment;

/** The PDF reader whose note markers a note deletion updates. */
public final class NoteCallbacks {
    public final PDFViewFragment host;

    public NoteCallbacks(PDFViewFragment host) {
        this.host = host;
    }
}
