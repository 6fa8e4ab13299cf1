/*
 * Holds optional fade, slide and size-change parts plus a hold flag and an effects map, comparing
 * and hashing only those five values.
 */
package unnamed

class TransitionData(
    val fade: FadeTransition? = null,
    val slide: Slide? = null,
    val changeSize: ChangeSizeParams? = null,
    // Accepted but not kept; scale always reads as null
    scale: ScaleTransition? = null,
    val hold: Boolean = false,
    val effectsMap: Map<*, *> = mapOf<Any?, Any?>(),
) {
    /**
     * scale is not compared, so instances built with different scale arguments are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransitionData) return false
        if (fade != other.fade) return false
        if (slide != other.slide) return false
        if (changeSize != other.changeSize) return false
        if (hold != other.hold) return false
        if (effectsMap != other.effectsMap) return false
        return true
    }

    override fun hashCode(): Int {
        var result = (fade?.hashCode() ?: 0) * 31
        result = (result + (slide?.hashCode() ?: 0)) * 31
        // scale and veil are always null and add 0
        result = HashCodes.mixBoolean(((result + (changeSize?.hashCode() ?: 0)) * 31 + 0) * 961, 31, hold)
        // 961 above is 31 times 31; effectsMap's hash is added last.
        return effectsMap.hashCode() + result
    }

    override fun toString(): String {
        // scale and veil always print as null.
        return "TransitionData(fade=$fade, slide=$slide, changeSize=$changeSize, scale=null" +
            ", veil=null, hold=$hold, effectsMap=$effectsMap)"
    }
}
