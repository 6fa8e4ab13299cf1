/*
 * Click handler shared by two rating bars. Mode 0 opens the rating screen with the tap bar's
 * stars, and every other mode uses the review bar's stars.
 */
package unnamed;

import android.view.View;

public final class RatingClickListener implements View.OnClickListener {

    public final int mode;
    public final RatingReviewController owner;

    public RatingClickListener(RatingReviewController owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                // The float rating is cut down to a whole number, so 3.5 stars opens with 3.
                RatingReviewController.openRatingScreen(owner, (int) owner.mTapRatingBar.getRating());
                break;
            case 1:
            default:
                RatingReviewController.openRatingScreen(owner, (int) owner.mReviewRatingBar.getRating());
                break;
        }
    }
}
