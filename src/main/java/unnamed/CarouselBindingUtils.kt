package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.solvirel.app.reader0.R

/** Small binders shared by the document carousel's card and its saved-state observer. */
object CarouselBindingUtils {

    /** The card's save icon: filled when the document is saved, outline when not (the save icons' drawables). */
    @JvmStatic
    fun setSaved(icon: ImageView, saved: Boolean) {
        icon.setImageResource(if (saved) R.drawable.save_on_24 else R.drawable.save_off_24)
    }

    /** Shows the text, or hides the view when there is none. */
    @JvmStatic
    fun setTextOrHide(view: TextView, text: CharSequence?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
