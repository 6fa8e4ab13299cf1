package unnamed

import android.content.res.ColorStateList

class ColorStateListWrapper(val tint: ColorStateList) : DocumentMapper(0) {

    override fun equals(other: Any?): Boolean {
        // Instances whose string forms match are equal even when distinct objects.
        return other is ColorStateListWrapper && other.tint.toString() == tint.toString()
    }

    // Hashed by the same string form that equals compares.
    override fun hashCode(): Int {
        return tint.toString().hashCode()
    }
}
