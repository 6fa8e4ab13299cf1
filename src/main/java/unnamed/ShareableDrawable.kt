/*
 * Pairs a Drawable with a shareable flag. Two instances are equal only when both the drawable and
 * the flag match.
 */
package unnamed

import android.graphics.drawable.Drawable

class ShareableDrawable(
    val drawable: Drawable,
    val shareable: Boolean,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShareableDrawable) return false
        return drawable == other.drawable && shareable == other.shareable
    }

    override fun hashCode(): Int = drawable.hashCode() * 31 + shareable.hashCode()
}
