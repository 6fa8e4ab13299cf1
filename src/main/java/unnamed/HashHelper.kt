package unnamed

/**
 * The hash steps the hand-written hashCode overrides share, in the data-class form
 * (result = 31 * result + field.hashCode()).
 */
object HashHelper {
    /** Adds [value]'s hash (0 for null) to [base] and multiplies by [multiplier]. */
    @JvmStatic
    fun combine(base: Int, multiplier: Int, value: Any?): Int = (base + (value?.hashCode() ?: 0)) * multiplier
}

/**
 * A hash of the document's content (its attributes), where hashCode only follows the server id.
 */
fun Document3.contentHash(): Int = attributes.hashCode()
