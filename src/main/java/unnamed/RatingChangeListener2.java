/*
 * Relays a rating bar change according to kind. Kind 0 refreshes the review activity's rating
 * text, helper text and menu. Any other kind, including 1, stores the rating on a tap-to-clear bar
 * and forwards the event to that bar's own listener.
 */
package unnamed;

import android.widget.RatingBar;

import com.solvirel.api.models.Document;
import com.solvirel.app.ratings_reviews.RatingAndReviewActivity;
import com.solvirel.app.ratings_reviews.TapToClearRatingBar;

public final class RatingChangeListener2 implements RatingBar.OnRatingBarChangeListener {
   /**
    * kind selects the target type: 0 is RatingAndReviewActivity, 1 is RatingReviewController, and
    * any other value is TapToClearRatingBar. Kind 1 (built by no file) stands in
    * RatingChangeListener2UnbuiltCases.java.
    */
   public final int kind;
   public final Object target;

   @Override
   public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
      switch(this.kind) {
      case 0:
         RatingAndReviewActivity activity = (RatingAndReviewActivity)this.target;
         // The float rating is truncated to an int, so 3.5 becomes 3. The same truncation is used
         // in the default branch.
         activity.updateRatingText((int)rating);
         activity.updateHelperText(activity.reviewInput.getText().toString());
         activity.updateMenuState();
         break;
      default:
         TapToClearRatingBar ratingBar = (TapToClearRatingBar)this.target;
         // The rating is stored before forwarding, so the forwarded listener already sees the
         // updated pendingRating.
         ratingBar.pendingRating = (int)rating;
         RatingBar.OnRatingBarChangeListener listener = ratingBar.changeListener;
         // With no listener set, the rating is still stored and nothing else happens.
         if (listener != null) {
            listener.onRatingChanged(bar, rating, fromUser);
         }
      }
   }

   public RatingChangeListener2(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }
}
