package unnamed

/** A star rating with the number of ratings it is made of (quick view's rating line, mode 14). */
data class RatingWithCount(val rating: Float, val ratingCount: Int) : ItemCounter() {
    override fun count(): Int = ratingCount
}
