package unnamed

/**
 * Represents variance and type for kotlin type argument.
 * Variance could be null in case of star projection.
 *
 * @property variance variance
 * @property type type
 */
data class KmTypeProjection(
    val variance: KmVariance?,
    val type: cw9?
) {
    companion object {
        /**
         * A star projection `*` has neither a variance nor a type.
         */
        val STAR = KmTypeProjection(null, null)
    }
}
