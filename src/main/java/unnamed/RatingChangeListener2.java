package unnamed;

import android.widget.RatingBar;

import com.solvirel.api.models.Document;
import com.solvirel.app.ratings_reviews.RatingAndReviewActivity;
import com.solvirel.app.ratings_reviews.TapToClearRatingBar;

public final class RatingChangeListener2 implements RatingBar.OnRatingBarChangeListener {
   /**
    * kind selects the target type: 0 is RatingAndReviewActivity, 1 is RatingReviewController, and
    * any other value is TapToClearRatingBar.
    */
   public final int kind;
   public final Object target;

   @Override
   public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
      switch(this.kind) {
      case 0:
         RatingAndReviewActivity activity = (RatingAndReviewActivity)this.target;
         int requestCode = RatingAndReviewActivity.REQUEST_CODE;
         // The rating is truncated, so 3.5 becomes 3. The review text and the submit state are
         // then refreshed against the new rating.
         activity.onRatingSelected((int)rating);
         activity.onReviewTextChanged(activity.reviewText.getText().toString());
         activity.refreshSubmitState();
         break;
      case 1:
         RatingReviewController controller = (RatingReviewController)this.target;
         Document document = controller.document;
         // Only user-made changes are acted on. Programmatic changes, including the reset to 0
         // below, report fromUser as false.
         if (fromUser) {
            if (!UserManager2.instance.isLoggedIn()) {
               // a signed-out user is sent through the account flow and the rating is cleared
               AuthFlowBuilder flow = new AuthFlowBuilder(
                  controller.fragment.getActivity(), "end_of_reading_review".equals(controller.referrer) ? AppScreen.END_OF_READING : AppScreen.BOOKPAGE
               );
               flow.action = AccountFlowAction.LEAVE_A_RATING;
               flow.documentId = document.getServerId();
               flow.allowSkip = Boolean.FALSE;
               flow.start();
               bar.setRating(0.0F);
            } else {
               AnalyticsTracker.getInstance().trackEvent("rated_book", document);
               controller.ratingHandler.submitRating((int)rating, "", document, false);
            }
         }
         break;
      default:
         TapToClearRatingBar ratingBar = (TapToClearRatingBar)this.target;
         // The rating is stored before forwarding, so the external listener sees currentRating
         // already updated. A null external listener is skipped.
         ratingBar.pendingRating = (int)rating;
         RatingBar.OnRatingBarChangeListener listener = ratingBar.changeListener;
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
