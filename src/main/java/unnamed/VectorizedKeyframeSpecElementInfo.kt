package unnamed

import androidx.compose.animation.core.AnimationVector

/**
 * Model class for describing keyframes that are of vector types. The arc mode is always
 * `ArcMode(value=0)`.
 *
 * @property vectorValue The vector value of the keyframe.
 * @property easing The easing curve of the keyframe.
 */
internal class VectorizedKeyframeSpecElementInfo(
    val vectorValue: AnimationVector,
    val easing: Interpolator,
) {
    /**
     * Arc mode is not compared because it is fixed at 0 for every instance.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VectorizedKeyframeSpecElementInfo) return false
        return vectorValue == other.vectorValue && easing == other.easing
    }

    override fun hashCode(): Int {
        var result = vectorValue.hashCode()
        result = 31 * result + easing.hashCode()
        // Folds in the fixed arc mode value 0; equal instances still hash alike.
        result = 31 * result + 0.hashCode()
        return result
    }

    override fun toString(): String {
        return "VectorizedKeyframeSpecElementInfo(vectorValue=$vectorValue, easing=$easing, " +
            "arcMode=ArcMode(value=0))"
    }
}
