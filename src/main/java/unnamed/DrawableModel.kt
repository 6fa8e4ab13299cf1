/*
 * Holds a drawable, its mirroring flag and its source as a model; equals and hashCode both use all
 * three values, so equal models hash alike.
 */
package unnamed

import android.graphics.drawable.Drawable

internal class DrawableModel(
    val drawable: Drawable,
    val autoMirror: Boolean,
    val state: DrawableSource
) : ModelBase() {
    override fun equals(other: Any?): Boolean {
        return this === other || other is DrawableModel &&
                drawable == other.drawable && autoMirror == other.autoMirror && state == other.state
    }

    override fun hashCode(): Int {
        return HashUtils.combine(31 * drawable.hashCode(), 31, autoMirror) + state.hashCode()
    }
}
