package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.solvirel.app.ratings_reviews.TapToClearRatingBar;

/**
 * Touch handling of a TapToClearRatingBar (the target): a tap that ends on the star of the rating
 * already shown clears the rating to 0 and tells the bar's cleared listener. Any other touch is
 * left to the rating bar.
 */
public final class TapToClearTouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TapToClearTouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        TapToClearRatingBar bar = (TapToClearRatingBar) this.target;
        if (event.getAction() != MotionEvent.ACTION_UP || bar.pendingRating <= 0) {
            return false;
        }
        int contentWidth = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        int stars = bar.getNumStars();
        if (contentWidth <= 0 || stars <= 0) {
            return false;
        }
        // Stars are 1-based: a tap in the first star's width is star 1.
        int tappedStar = (int) ((event.getX() - bar.getPaddingLeft()) * stars / contentWidth) + 1;
        if (tappedStar != bar.pendingRating) {
            return false;
        }
        bar.setRating(0f);
        bar.pendingRating = 0;
        RatingClearedListener listener = bar.clearedListener;
        if (listener != null) {
            listener.onRatingCleared();
        }
        return true;
    }
}
