/*
 * Reacts to focus changes for one of two kinds of target, chosen by the caseIndex given at
 * construction. Index 0 treats target as an InputBox and swaps its composer view's background
 * between the selected and inactive drawables. Any other index treats target as a
 * RatingAndReviewActivity: it stores the focus state in showHint, toggles the review field's
 * helper text and refreshes the rating text.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.solvirel.app.ratings_reviews.RatingAndReviewActivity;
import com.solvirel.app.reader0.R;

import zendesk.classic.messaging.ui.InputBox;

public final class ComposerFocusListener implements View.OnFocusChangeListener {
    public final int caseIndex;
    public final KeyEvent.Callback target;

    public ComposerFocusListener(KeyEvent.Callback target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (caseIndex) {
            case 0: {
                View composerView = ((InputBox) target).d;
                if (hasFocus) {
                    composerView.setBackgroundResource(R.drawable.zui_background_composer_selected);
                } else {
                    composerView.setBackgroundResource(R.drawable.zui_background_composer_inactive);
                }
                return;
            }
            default: {
                RatingAndReviewActivity ratingAndReviewActivity = (RatingAndReviewActivity) target;
                ratingAndReviewActivity.showHint = hasFocus;
                ratingAndReviewActivity.reviewInputLayout.setHelperTextEnabled(hasFocus);
                // The bar's float rating is truncated, not rounded, so a rating of 4.5 passes 4.
                ratingAndReviewActivity.updateRatingText((int) ratingAndReviewActivity.ratingBar.getRating());
                return;
            }
        }
    }
}
