package unnamed;

import android.view.View;

import com.solvirel.app.ratings_reviews.RatingAndReviewActivity;
import com.solvirel.app.reader0.R;

/**
 * Clicks of RatingAndReviewActivity. Kind 0 is the toolbar's close button: the same as back,
 * it asks before discarding a long new review. Kind 1 is "remove review": it asks for
 * confirmation, and the activity's DialogReceiver removes the review on the positive button (801).
 */
public final class ReviewClickListener implements View.OnClickListener {
    public final RatingAndReviewActivity activity;
    public final int kind;

    public ReviewClickListener(RatingAndReviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 0) {
            activity.confirmDiscardOrFinish();
            return;
        }
        DialogBuilder dialogBuilder = new DialogBuilder(24);
        dialogBuilder.setTitleId(R.string.review_activity_remove_confirmation_title);
        dialogBuilder.setMessageId(R.string.review_activity_remove_confirmation_message);
        dialogBuilder.setPositiveMessageId(R.string.review_activity_remove_confirmation_cta);
        dialogBuilder.setNegativeMessageId(R.string.Cancel);
        dialogBuilder.setReceiverClassName(RatingAndReviewActivity.DialogReceiver.class);
        dialogBuilder.show2(activity.getSupportFragmentManager(), RatingAndReviewActivity.class.getSimpleName());
    }
}
