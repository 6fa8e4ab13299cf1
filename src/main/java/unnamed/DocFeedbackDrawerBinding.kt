package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R
import component.RoundedFrameLayout

/**
 * View binding of R.layout.doc_feedback_drawer (the document-feedback promo drawer): the rounded
 * drawer container and its close button.
 */
class DocFeedbackDrawerBinding(
    @JvmField val rootView: View,
    @JvmField val drawerContainer: RoundedFrameLayout,
    @JvmField val closeButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DocFeedbackDrawerBinding {
            val view = inflater.inflate(R.layout.doc_feedback_drawer, parent, false)
            if (attachToParent) {
                parent?.addView(view)
            }
            return bind(view)
        }

        /** Binds the views of an already inflated layout; a missing view throws naming its id. */
        @JvmStatic
        fun bind(view: View): DocFeedbackDrawerBinding {
            fun <T : View> required(id: Int): T = view.findViewById<T>(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return DocFeedbackDrawerBinding(
                view,
                required(R.id.drawerContainer),
                required(R.id.closeButton),
            )
        }
    }
}
