/*
 * Applies the user's rating and optional review text to a document, updates the stored review and
 * the document's RatingInfo, then posts a MyReviewUpdateEvent and logs an analytics event named
 * after the outcome. run first loads the current user's review. It then takes one of three paths:
 * a rating of zero or below deletes, no existing review creates, and otherwise it updates. Each
 * repository step goes through runBlocking, so the calling thread waits for all of them.
 */
package unnamed;

import android.text.TextUtils;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;

import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;

public final class ReviewRatingTask implements UnitTask
{
    public final Document document;
    public final int rating;
    public final String reviewText;
    public final boolean isVote;
    public final MultiTypeHandler reviewStore;

    public ReviewRatingTask(final MultiTypeHandler reviewStore, final Document document, final int rating, final String reviewText, final boolean isVote) {
        this.reviewStore = reviewStore;
        this.document = document;
        this.rating = rating;
        this.reviewText = reviewText;
        this.isVote = isVote;
    }

    @Override
    public final void run() {
        final RoomDocumentStore repository = (RoomDocumentStore)this.reviewStore.target;
        final FlowActionContinuation fetchReview = new FlowActionContinuation(repository, this.document.getServerId(), 24);
        final EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        // A null result means the user has no review yet. Its rating, or 0 without one, is kept as
        // the previous rating for the vote counters.
        ReviewLegacy currentUserReviewForDocument = (ReviewLegacy)CoroutineLauncher.runBlocking(context, fetchReview);
        int intValue;
        if (currentUserReviewForDocument != null) {
            intValue = currentUserReviewForDocument.getRating();
        }
        else {
            intValue = 0;
        }
        if (this.document.getRating() == null) {
            // Ensures that none of the getRating calls below returns null.
            this.document.setRating(new RatingInfo());
        }
        String s;
        if (this.rating <= 0) {
            if (currentUserReviewForDocument != null) {
                final RoomDocumentStore deleteRepository = (RoomDocumentStore)this.reviewStore.target;
                CoroutineLauncher.runBlocking(new ReviewDataBridgeCoroutine(deleteRepository, currentUserReviewForDocument, null, 0));
                this.document.setCurrentUserReview(null);
            }
            this.document.getRating().setCurrentUserRating(0);
            // The count drops by one but never below zero, so 0 stays 0.
            this.document.getRating().setRatingsCount(Math.max(this.document.getRating().getRatingsCount() - 1, 0));
            s = "REVIEW_DELETED";
        }
        else if (currentUserReviewForDocument == null) {
            // The new review object comes back from this call. It is then stored through
            // ReviewDataBridgeCoroutine with argument 2 and attached to the document.
            currentUserReviewForDocument = (ReviewLegacy)CoroutineLauncher.runBlocking(context, new FlowActionContinuation(this.document.getServerId(), this.rating, this.reviewText, 23));
            final RoomDocumentStore insertRepository = (RoomDocumentStore)this.reviewStore.target;
            CoroutineLauncher.runBlocking(new ReviewDataBridgeCoroutine(insertRepository, currentUserReviewForDocument, null, 2));
            this.document.setCurrentUserReview(currentUserReviewForDocument);
            this.document.getRating().setCurrentUserRating(this.rating);
            this.document.getRating().setRatingsCount(this.document.getRating().getRatingsCount() + 1);
            s = "REVIEW_CREATED";
        }
        else {
            // An update leaves the ratings count unchanged because the user's existing review is
            // already counted.
            currentUserReviewForDocument.setDocumentId(this.document.getServerId());
            currentUserReviewForDocument.setRating(this.rating);
            currentUserReviewForDocument.setReviewText(this.reviewText);
            // Empty text and a review without a positive server id take the same call with
            // argument 2; only non-empty text with a server id above 0 uses 3.
            if (TextUtils.isEmpty(this.reviewText)) {
                final RoomDocumentStore saveRepository = (RoomDocumentStore)this.reviewStore.target;
                CoroutineLauncher.runBlocking(new ReviewDataBridgeCoroutine(saveRepository, currentUserReviewForDocument, null, 2));
            }
            else {
                final int reviewServerId = currentUserReviewForDocument.getServerId();
                final RoomDocumentStore saveRepository = (RoomDocumentStore)this.reviewStore.target;
                if (reviewServerId > 0) {
                    CoroutineLauncher.runBlocking(new ReviewDataBridgeCoroutine(saveRepository, currentUserReviewForDocument, null, 3));
                }
                else {
                    CoroutineLauncher.runBlocking(new ReviewDataBridgeCoroutine(saveRepository, currentUserReviewForDocument, null, 2));
                }
            }
            this.document.setCurrentUserReview(currentUserReviewForDocument);
            this.document.getRating().setCurrentUserRating(this.rating);
            s = "REVIEW_UPDATED";
        }
        // Votes treat 5 as up and 1 as down: the old vote is withdrawn, then the new one is added.
        // Example: previous 5 and new 1 lower up by one and raise down by one; with no previous
        // review (0) nothing is withdrawn.
        if (this.isVote) {
            if (intValue == 5) {
                this.document.getRating().setUpCount(this.document.getRating().getUpCount() - 1);
            }
            else if (intValue == 1) {
                this.document.getRating().setDownCount(this.document.getRating().getDownCount() - 1);
            }
            if (this.rating == 5) {
                this.document.getRating().setUpCount(this.document.getRating().getUpCount() + 1);
            }
            else if (this.rating == 1) {
                this.document.getRating().setDownCount(this.document.getRating().getDownCount() + 1);
            }
        }
        org.greenrobot.eventbus.EventBus.getDefault().post(new MyReviewUpdateEvent(this.document.getServerId(), this.document.getRating(), this.reviewText));
        // The event name is REVIEW_DELETED, REVIEW_CREATED or REVIEW_UPDATED from the branch
        // taken, with rating_type set to vote or rating.
        final HashMap<String, Object> v = FlowViewUtils.reviewParams(currentUserReviewForDocument);
        String event;
        if (this.isVote) {
            event = "vote";
        }
        else {
            event = "rating";
        }
        v.put("rating_type", event);
        final Object serializer = Analytics.eventSink;
        AnalyticsEventHub.logEventWithParams(s, v);
    }
}
