/*
 * Wraps a Drawable as a Renderable: its size comes from DrawableUtils and it draws directly onto
 * the given Canvas.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.drawable.Drawable

class DrawableImage(
    val drawable: Drawable,
) : Renderable {

    override fun getWidth(): Int = DrawableUtils.getWidth(drawable)
    override fun getHeight(): Int = DrawableUtils.getHeight(drawable)
    /**
     * For example, a 10 by 20 drawable gets the id 800.
     */
    override fun getId(): Long = (4L * getWidth() * getHeight()).takeIf { it >= 0 } ?: 0 // A negative size counts as 0.
    /**
     * Always reports not ready, whatever the drawable's state.
     */
    override fun isReady(): Boolean = false

    override fun draw(canvas: Canvas) = drawable.draw(canvas)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is DrawableImage && drawable == other.drawable
    }

    /**
     * Adds a fixed false term, so equal drawables give equal hashes, matching equals.
     */
    override fun hashCode(): Int = drawable.hashCode() * 31 + false.hashCode()

    override fun toString(): String = "DrawableImage(drawable=$drawable, shareable=false)"
}
