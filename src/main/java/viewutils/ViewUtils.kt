package viewutils

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.ImageView

/** Starts and stops a view's animated drawable (its image, else its background). */
object ViewUtils {

    @JvmStatic
    fun setAnimating(view: View) {
        animatable(view)?.start()
    }

    @JvmStatic
    fun stopAnimating(view: View) {
        animatable(view)?.stop()
    }

    private fun animatable(view: View): Animatable? =
        ((view as? ImageView)?.drawable as? Animatable) ?: (view.background as? Animatable)
}
