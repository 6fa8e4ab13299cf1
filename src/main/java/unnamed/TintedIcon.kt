package unnamed

import android.graphics.drawable.Drawable
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat

/**
 * An icon [drawable] shown at a fixed size: its intrinsic width and height are [width] and
 * [height] (what createTintedIcon sizes it to), whatever the picture's own size.
 */
class TintedIcon(drawable: Drawable, private val width: Int, private val height: Int) : DrawableWrapperCompat(drawable) {
    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height
}
