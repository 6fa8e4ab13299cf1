package unnamed

/**
 * The user's review as the end-of-reading screen shows it: a rating only (RatingOnlyReview) or a
 * rating with its text (ReviewWithRatingAndText), and whether the text is to be written or edited.
 * [kind] is the number the subclasses pass (17 for both).
 */
abstract class ReviewBase(val kind: Int) {
    abstract val rating: Float
    abstract val reviewAction: ReviewTextAction
}
