package unnamed;
import android.widget.RatingBar;
import com.solvirel.api.models.Document;
import com.solvirel.app.ratings_reviews.RatingAndReviewActivity;
import com.solvirel.app.ratings_reviews.TapToClearRatingBar;

/**
 * Unbuilt cases, kept out of the build like a twin: kind 1 of RatingChangeListener2
 * (unnamed/RatingChangeListener2.java), the end-of-reading/book-page rating bar of
 * RatingReviewController, moved word for word: no file builds it.
 */
final class RatingChangeListener2UnbuiltCases implements RatingBar.OnRatingBarChangeListener {
   public final int kind;
   public final Object target;

   public RatingChangeListener2UnbuiltCases(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
      switch(this.kind) {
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
      }
   }
}
