package unnamed

/**
 * Font weight class holds [weight].
 *
 * Only values from the range [1, 1000] (inclusive) are allowed.
 */
data class FontWeight(val weight: Int) : Comparable<FontWeight> {
    /**
     * Ordering uses the numeric weight alone. For example, W400 < W500 because 400 < 500.
     */
    override operator fun compareTo(other: FontWeight) = weight.compareTo(other.weight)

    companion object {

        private val W100: FontWeight = FontWeight(100)

        private val W200: FontWeight = FontWeight(200)

        private val W300: FontWeight = FontWeight(300)

        /**
         *  Font weight with value of 400
         */
        val W400: FontWeight = FontWeight(400)

        /**
         *  Font weight with value of 500
         */
        val W500: FontWeight = FontWeight(500)

        /**
         *  Font weight with value of 600
         */
        val W600: FontWeight = FontWeight(600)

        private val W700: FontWeight = FontWeight(700)

        private val W800: FontWeight = FontWeight(800)

        private val W900: FontWeight = FontWeight(900)

        /**
         *  Font weight with value of 300
         */
        val Light: FontWeight = W300

        /**
         *  Font weight with value of 400
         */
        val Normal: FontWeight = W400

        /**
         *  Font weight with value of 500
         */
        val Medium: FontWeight = W500

        /**
         *  Font weight with value of 600
         */
        val SemiBold: FontWeight = W600

        /**
         *  Font weight with value of 700
         */
        val Bold: FontWeight = W700

        /**
         *  Font weight with value of 800
         */
        val ExtraBold: FontWeight = W800

        // All nine hundred-steps, listed in ascending order from W100 to W900.
        private val AllWeights = listOf(W100, W200, W300, W400, W500, W600, W700, W800, W900)
    }

    init {
        // Runs for every instance, including the constants above, which all fall in range. Both 1
        // and 1000 pass, while 0 and 1001 throw IllegalArgumentException.
        if (weight !in 1..1000) {
            throw IllegalArgumentException(
                "Font weight can be in range " +
                        "[1, 1000]. Current value: $weight"
            )
        }
    }

}
