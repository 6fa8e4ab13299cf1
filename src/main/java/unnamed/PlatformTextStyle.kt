/*
 * Pairs optional span and paragraph options into one value whose equality and hash cover both
 * fields, with two null fields counting as equal.
 */
package unnamed

/**
 * A configuration for a platform specific based text style.
 */
class PlatformTextStyle(
    val spanStyle: PlatformSpanOptions?,

    val paragraphStyle: PlatformParagraphOptions?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as PlatformTextStyle
        if (paragraphStyle != other.paragraphStyle) return false
        if (spanStyle != other.spanStyle) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field counts as hash 0, so when both fields are null the result is 31 * 0 + 0 =
        // 0.
        var result = spanStyle?.hashCode() ?: 0
        result = 31 * result + (paragraphStyle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PlatformTextStyle(spanStyle=$spanStyle, paragraphSyle=$paragraphStyle)"
    }
}
