/*
 * Handles a toolbar menu click on the rating screen by submitting the current rating and review,
 * logging a rating event, and closing the activity.
 */
package unnamed;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.solvirel.app.ratings_reviews.RatingAndReviewActivity;

public final class ToolbarRatingMenuListener implements Toolbar.OnMenuItemClickListener {
    public final RatingAndReviewActivity activity;

    public ToolbarRatingMenuListener(RatingAndReviewActivity ratingAndReviewActivity) {
        this.activity = ratingAndReviewActivity;
    }

    /**
     * The clicked item is not checked, so every menu item submits. Returning true consumes the
     * click.
     */
    @Override // androidx.appcompat.widget.Toolbar.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        RatingAndReviewActivity ratingAndReviewActivity = this.activity;
        // The cast truncates fractional ratings; for example, 3.5 stars becomes 3.
        int rating = (int) ratingAndReviewActivity.ratingBar.getRating();
        String reviewText = ratingAndReviewActivity.reviewInput.getText().toString();
        ratingAndReviewActivity.reviewController.scheduleDocumentUpdate(rating, reviewText, ratingAndReviewActivity.document, false);
        AnalyticsEventTracker.getInstance().logDocumentEvent("rated_book", ratingAndReviewActivity.document);
        // Marked before finish() runs, after the update has been scheduled and the event logged.
        ratingAndReviewActivity.discarded = true;
        ratingAndReviewActivity.finish();
        return true;
    }
}
