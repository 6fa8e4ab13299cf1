/*
 * Adapts an ImageView as a drawable target, reading and writing its image drawable directly.
 */
package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(private val view: ImageView) : qb8() {
    override fun getDrawable(): Drawable? {
        return getView().drawable
    }

    override fun setDrawable(drawable: Drawable?) {
        getView().setImageDrawable(drawable)
    }

    override fun getView(): ImageView {
        return view
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Equality and hashing both depend only on the wrapped view, so targets over one view are
        // interchangeable.
        return obj is ImageViewTarget && getView() == obj.getView()
    }

    override fun hashCode(): Int {
        return getView().hashCode()
    }
}
