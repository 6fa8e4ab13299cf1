/*
 * Event bus subscriber that holds a DocumentCarouselAdapter weakly and updates the carousel when
 * reader feedback on a document is submitted or deleted. Both handlers run on the main thread and
 * return early once the adapter has been collected. They act only when the event's analytics id
 * resolves, among the carousel documents, to the event's document id. A submission hides the item
 * or sets its library status; a deletion applies the opposite change.
 */
package unnamed;

import com.solvirel.api.models.Document;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class LibraryStatusObserver extends WeakReference {
    /**
     * The weak reference means a registered observer does not keep the adapter reachable.
     */
    public LibraryStatusObserver(Object adapter) {
        super(adapter);
    }

    /**
     * Linear scan of the carousel documents; returns the server id of the first document whose
     * analytics id matches, or -1 when none does.
     */
    public final int findServerIdByAnalyticsId(String analyticsId) {
        for (Document doc : ((DocumentCarouselAdapter) get()).carouselData.getDocuments()) {
            if (doc.getAnalyticsId().equals(analyticsId)) {
                return doc.getServerId();
            }
        }
        return -1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedbackDeletedEvent event) {
        DocumentCarouselAdapter adapter = (DocumentCarouselAdapter) get();
        if (adapter == null) {
            return;
        }
        Document[] documents = adapter.documents;
        // Skips events whose analytics id does not resolve to this same document id in the
        // carousel.
        if (findServerIdByAnalyticsId(event.getAnalyticsId()) != event.getDocId()) {
            return;
        }
        if (event.getFeedback() == FeedbackType.DONT_SHOW_AGAIN) {
            adapter.restoreItem(event.getDocId(), adapter.findPositionByServerId(event.getDocId()));
            return;
        }
        Document doc;
        if (event.getFeedback() == FeedbackType.MARK_FINISHED) {
            int pos = adapter.findPositionByServerId(event.getDocId());
            // A negative position leaves doc null, so nothing is changed.
            doc = (pos >= 0) ? documents[pos] : null;
            if (doc != null) {
                // Undoing "finished" feedback puts the status back to saved.
                doc.setLibraryStatus("saved");
            }
        } else if (event.getFeedback() == FeedbackType.MARK_UNFINISHED) {
            int pos = adapter.findPositionByServerId(event.getDocId());
            doc = (pos >= 0) ? documents[pos] : null;
            if (doc != null) {
                // Undoing "unfinished" feedback puts the status back to finished_reading.
                doc.setLibraryStatus("finished_reading");
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FeedbackSubmittedEvent event) {
        DocumentCarouselAdapter adapter = (DocumentCarouselAdapter) get();
        if (adapter == null) {
            return;
        }
        Document[] documents = adapter.documents;
        if (findServerIdByAnalyticsId(event.getAnalyticsId()) != event.getDocId()) {
            return;
        }
        if (event.getFeedback() == FeedbackType.DONT_SHOW_AGAIN) {
            // Hides the item through the adapter's static helper; the deletion handler's
            // restoreItem call is the matching reverse step.
            DocumentCarouselAdapter.markItemHidden(adapter, adapter.findPositionByServerId(event.getDocId()));
            return;
        }
        Document doc;
        if (event.getFeedback() == FeedbackType.MARK_FINISHED) {
            int pos = adapter.findPositionByServerId(event.getDocId());
            doc = (pos >= 0) ? documents[pos] : null;
            if (doc != null) {
                doc.setLibraryStatus("finished_reading");
            }
        } else if (event.getFeedback() == FeedbackType.MARK_UNFINISHED) {
            int pos = adapter.findPositionByServerId(event.getDocId());
            doc = (pos >= 0) ? documents[pos] : null;
            if (doc != null) {
                doc.setLibraryStatus("saved");
            }
        }
    }
}
