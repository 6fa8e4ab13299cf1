package unnamed;

import com.google.android.material.snackbar.Snackbar;
import com.solvirel.app.viewer.PDFViewFragment;

/** When the annotation-deleted snackbar goes away without undo, the pending deletion is committed. */
public final class SnackbarDismissCallback extends Snackbar.Callback {
    public final int kind;
    public final PDFViewFragment host;
    /** The deletion this snackbar was shown for; one staged later belongs to a newer snackbar. */
    public final PendingDeletion shownDeletion;

    public SnackbarDismissCallback(int kind, PDFViewFragment host) {
        this.kind = kind;
        this.host = host;
        this.shownDeletion = host.pendingDeletion;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if (event != DISMISS_EVENT_ACTION && host.pendingDeletion != null && host.pendingDeletion == shownDeletion) {
            host.savePendingAnnotation();
            host.pendingDeletion = null;
        }
    }
}
