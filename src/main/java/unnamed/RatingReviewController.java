/*
 * Runs a document's rating and review block. bindRatingViews picks one of three layouts from the
 * cached review and rating, and it wires each control to openRatingScreen. openRatingScreen sends
 * logged-out users into the account flow. Otherwise it logs a REVIEW_OPENED event and starts the
 * rating and review activity with the document, the rating and any existing review. All fields
 * must be set before binding, because they are read without null checks.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.ReviewLegacy;
import com.solvirel.app.ratings_reviews.RatingAndReviewActivity;
import com.solvirel.app.ratings_reviews.TapToClearRatingBar;
import com.solvirel.app.reader0.R;

import java.util.HashMap;

import kotlin.coroutines.EmptyCoroutineContext;

public final class RatingReviewController {
    public TapToClearRatingBar mTapRatingBar;
    public RatingBar mReviewRatingBar;
    public TextView mReviewText;
    public TextView mActionButton;
    public TextView mContainer;
    public Document mDocument;
    public Fragment mFragment;
    public String mSource;
    public int mSourceType;
    public int mLayoutMode;
    public MultiTypeHandler mHelper;
    public RoomDocumentStore mHandler;

    /**
     * rating goes straight into the RATING extra and the analytics params. A value of 0 comes from
     * clearing the stars, or from the button when nothing has been rated yet.
     */
    public static void openRatingScreen(RatingReviewController controller, int rating) {
        Document document = controller.mDocument;
        boolean loggedIn = UserManager2.instance.isLoggedIn();
        Fragment fragment = controller.mFragment;
        if (!loggedIn) { // Logged-out users go through the account flow first
            // The account flow starts from END_OF_READING only when mSource is exactly
            // end_of_reading_review, and from BOOKPAGE otherwise. allowSkip is set to false for
            // this flow.
            AuthFlowBuilder launcher = new AuthFlowBuilder(fragment.getActivity(), "end_of_reading_review".equals(controller.mSource) ? AppScreen.END_OF_READING : AppScreen.BOOKPAGE);
            launcher.setAction(AccountFlowAction.LEAVE_A_RATING);
            launcher.setDocumentId(document.getServerId());
            launcher.allowSkip = Boolean.FALSE;
            launcher.show();
            return;
        }

        Activity activity = fragment.getActivity();
        ReviewLegacy currentUserReview = document.getCurrentUserReview();
        int sourceType = controller.mSourceType;
        // With no attached activity the call does nothing: no intent is built and no event is
        // tracked.
        if (activity != null) {
            Intent intent = new Intent(activity, RatingAndReviewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("DOCUMENT", document);
            bundle.putInt("DOC_ID", document.getServerId());
            // Only a review with non-empty text counts as an update. A review that holds just a
            // rating still opens as new, without the REVIEW extra.
            if (currentUserReview != null && !TextUtils.isEmpty(currentUserReview.getReviewText())) {
                bundle.putBoolean("IS_UPDATE", true);
                bundle.putParcelable("REVIEW", currentUserReview);
            } else {
                bundle.putBoolean("IS_UPDATE", false);
            }
            bundle.putInt("RATING", rating);
            intent.putExtras(bundle);
            // REORDER_TO_FRONT brings an existing instance of the activity forward instead of
            // stacking another.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

            // Unlike IS_UPDATE, this checks only whether a review exists. So a review with a
            // rating but no text gives is_new_review false and also IS_UPDATE false.
            boolean isNewReview = currentUserReview == null;
            // Text length and word length are always logged as 0 at this point.
            HashMap params = MapUtils.createParamsMap(new Object[]{"doc_id", document.getServerId(), "rating", rating, "text_length", 0, "word_length", 0});
            String source;
            switch (sourceType) {
                case 1:
                    source = "book_page";
                    break;
                case 2:
                    source = "end_of_reading";
                    break;
                case 3:
                    source = "unknown";
                    break;
                // A source type outside 1 to 3 throws before the event is tracked or the activity
                // is started.
                default:
                    throw new NullPointerException();
            }
            params.put("source", source);
            params.put("is_new_review", String.valueOf(isNewReview));
            Analytics.track("REVIEW_OPENED", params);
            activity.startActivity(intent);
        }
    }

    public final void bindRatingViews() {
        final RatingBar reviewRatingBar = mReviewRatingBar;
        final TextView reviewText = mReviewText;
        final TextView actionButton = mActionButton;
        final TapToClearRatingBar ratingBar = mTapRatingBar;

        // Only changes made by the user open the screen, so the setRating calls below don't
        // trigger it. The float rating is truncated, so 3.5 becomes 3.
        ratingBar.setOnRatingBarChangeListener((v, rating, fromUser) -> {
            if (fromUser) {
                openRatingScreen(RatingReviewController.this, (int) rating);
            }
        });

        ratingBar.setOnRatingClearedListener(() -> openRatingScreen(RatingReviewController.this, 0));

        Document doc = mDocument;
        ReviewLegacy currentUserReviews = doc.getCurrentUserReview();
        int currentUserRating = doc.getCurrentUserRating();
        // The branches are checked in order: a review with text first, then a positive rating, and
        // otherwise the unrated layout.
        if (currentUserReviews != null && !TextUtils.isEmpty(currentUserReviews.getReviewText())) { // Edit the existing review
            ratingBar.setVisibility(View.GONE);
            reviewRatingBar.setVisibility(View.VISIBLE);
            reviewRatingBar.setRating(currentUserReviews.getRating());

            reviewText.setVisibility(View.VISIBLE);
            reviewText.setText(currentUserReviews.getReviewText());

            actionButton.setText(R.string.edit_review);
            // The rating is read when the button is clicked, not at bind time, so any later update
            // on the document is used.
            actionButton.setOnClickListener(v -> openRatingScreen(this, mDocument.getCurrentUserRating()));
        } else if (currentUserRating > 0) { // Write a review
            reviewRatingBar.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(currentUserRating);

            reviewText.setVisibility(View.GONE);

            actionButton.setText(R.string.write_review);
            actionButton.setOnClickListener(v -> openRatingScreen(this, mDocument.getCurrentUserRating()));
        } else { // Rate and write rating
            reviewRatingBar.setVisibility(View.GONE);
            ratingBar.setVisibility(View.VISIBLE);
            ratingBar.setRating(0);

            reviewText.setVisibility(View.GONE);

            actionButton.setText(R.string.write_review);
            actionButton.setOnClickListener(v -> openRatingScreen(this, 0));
        }

        // With no review cached, it is loaded on the database worker (the stored review of the
        // document, FlowActionContinuation 24) and handed to the document on the main thread.
        // These views are not re-bound here once it arrives.
        if (currentUserReviews == null) {
            DatabaseWorker.postDatabaseTask(() -> {
                ReviewLegacy review = (ReviewLegacy) CoroutineLauncher.runBlocking(EmptyCoroutineContext.INSTANCE, new FlowActionContinuation(mHandler, mDocument.getServerId(), 24));
                // runBlocking stalls only the worker thread, and a null result leaves the document
                // unchanged.
                if (review != null) {
                    MainThreadPoster.post(() -> mDocument.setCurrentUserReview(review));
                }
            }, null);
        }

        // Layout mode 2 hides this view
        if (mLayoutMode == 2) {
            mContainer.setVisibility(View.GONE);
        } else {
            mContainer.setVisibility(View.VISIBLE);
        }
    }

}
