package unnamed

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.drawable.toDrawable

/**
 * The drawable [drawableRes] tinted with the colour resource [colorRes], drawn at [width] x [height]
 * pixels: its intrinsic size is that size, so a caller that bounds it by its intrinsic size (such
 * as Button.setDrawableLeftAndText) shows it at the requested size. Null when the resource gives no
 * drawable.
 */
fun tintedDrawable(
    context: Context,
    @DrawableRes drawableRes: Int,
    @ColorRes colorRes: Int,
    width: Int,
    height: Int,
): Drawable? {
    val drawable = ContextCompat.getDrawable(context, drawableRes)?.mutate() ?: return null
    drawable.setTint(ContextCompat.getColor(context, colorRes))
    return drawable.toBitmap(width, height).toDrawable(context.resources)
}
