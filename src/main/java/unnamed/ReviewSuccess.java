/*
 * Success outcome carrying a UserReview. equals compares the review by reference, and hashCode
 * delegates to the review.
 */
package unnamed;

public final class ReviewSuccess extends ReviewResult {
   public final UserReview userReview;

   public ReviewSuccess(UserReview userReview) {
      this.userReview = userReview;
   }

   public final boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ReviewSuccess)) {
            return false;
         }

         // This is a reference comparison, so two wrappers around equal but distinct UserReview
         // objects are not equal.
         if (this.userReview != ((ReviewSuccess)other).userReview) {
            return false;
         }
      }

      return true;
   }

   public final int hashCode() {
      // userReview must be non-null here, or hashCode throws a NullPointerException.
      return this.userReview.hashCode();
   }

   public final String toString() {
      StringBuilder builder = new StringBuilder("Success(userReview=");
      builder.append(this.userReview);
      builder.append(")");
      return builder.toString();
   }
}
