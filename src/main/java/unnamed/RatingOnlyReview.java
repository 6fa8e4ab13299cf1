/*
 * Review that holds only a rating and the action chosen for its text, with value equality over
 * both fields.
 */
package unnamed;

public final class RatingOnlyReview extends ReviewBase {
    public final float rating;
    public final ReviewTextAction reviewAction;

    public RatingOnlyReview(float rating, ReviewTextAction reviewAction) {
        super(17);
        this.rating = rating;
        this.reviewAction = reviewAction;
    }

    @Override
    public final float getRating() {
        return this.rating;
    }

    @Override
    public final ReviewTextAction getReviewAction() {
        return this.reviewAction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            // Float.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike
            // ==, which keeps equals consistent with Float.hashCode.
            return (other instanceof RatingOnlyReview) && Float.compare(this.rating, ((RatingOnlyReview) other).rating) == 0 && this.reviewAction == ((RatingOnlyReview) other).reviewAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = Float.hashCode(this.rating) * 31;
        // Computes 31 * hash(rating) + hash(reviewAction). A null reviewAction makes this throw.
        return this.reviewAction.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "ReviewWithRatingOnly(rating=" + this.rating + ", reviewAction=" + this.reviewAction + ")";
    }
}
