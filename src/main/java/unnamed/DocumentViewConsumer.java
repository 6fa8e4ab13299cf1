/*
 * Receives values from several streams for a document view fragment; kind decides how each value
 * is cast and applied. Progress opens the annotation dialog, a history list feeds the seek bar, a
 * paywall state is stored, a boolean toggles the overflow menu's unlock item, and download events
 * update offline status or post work. Kinds 0 and 1 do nothing once the fragment's document is
 * closed.
 */
package unnamed;

import com.solvirel.app.viewer.DocumentViewFragment;
import com.solvirel.app.viewer.ReaderOverFlowMenu;

import java.util.List;

public final class DocumentViewConsumer implements Consumer3 {
    public final DocumentViewFragment fragment;
    public final int kind;

    public DocumentViewConsumer(DocumentViewFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object value) {
        switch(this.kind) {
            case 0:
                Double progress = (Double)value;
                if (!this.fragment.document.isClosed) {
                    progress.doubleValue();
                    this.fragment.showAnnotationDialog();
                }
                break;
            case 1:
                List history = (List)value;
                if (!this.fragment.document.isClosed) {
                    this.fragment.historySeekBar.setHistory(history);
                }
                break;
            case 2:
                this.fragment.overlayState = (PaywallState)value;
                break;
            case 3:
                Boolean visible = (Boolean)value;
                ReaderOverFlowMenu menu = this.fragment.overflowMenu;
                // Visibility 0 and 8 are View.VISIBLE and View.GONE. Clearing the listener when
                // hidden leaves the hidden item holding no reference to the fragment.
                if (visible) {
                    menu.unlockItem.setVisibility(0);
                    this.fragment.overflowMenu.unlockItem.setOnClickListener(new FragmentClickListener(this.fragment, 7));
                } else {
                    menu.unlockItem.setVisibility(8);
                    this.fragment.overflowMenu.unlockItem.setOnClickListener(null);
                }
                break;
            default:
                DownloadStateEvent event = (DownloadStateEvent)value;
                if (event.isDownloadFinished) {
                    final boolean storeForOffline = event.isStoreForOffline;
                    Logger.logDebugWithTag("DocumentViewFragment", "DownloadFinished for document with id: " + this.fragment.docId);
                    // Offline status becomes 1 when the document is stored for offline use and -2
                    // otherwise; the overlay and overflow button are then refreshed to match.
                    this.fragment.document.offlineStatus = storeForOffline ? 1 : -2;
                    this.fragment.updateThrottleOverlay();
                    this.fragment.updateOverflowButton();
                } else {
                    // A download event that is not finished instead hands the fragment to a task
                    // on the database worker.
                    DatabaseWorker.postTask(new NotificationDelegate(16, this.fragment));
                }
        }
    }
}
