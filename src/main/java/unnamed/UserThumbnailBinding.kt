package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.RoundedImageView

/**
 * The views of UserThumbnailView (layout user_thumbnail, a merge layout inflated into the view
 * itself, which is therefore the root): the picture and the initials text shown instead of it.
 */
class UserThumbnailBinding(
    private val rootView: View,
    @JvmField val userThumbImage: RoundedImageView,
    @JvmField val userThumbText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): UserThumbnailBinding {
            inflater.inflate(R.layout.user_thumbnail, parent)
            return bind(parent)
        }

        @JvmStatic
        fun bind(rootView: View): UserThumbnailBinding {
            var missingId = R.id.userThumbImage
            val image = ViewFinder.findChildViewById(R.id.userThumbImage, rootView) as RoundedImageView?
            if (image != null) {
                missingId = R.id.userThumbText
                val text = ViewFinder.findChildViewById(R.id.userThumbText, rootView) as TextView?
                if (text != null) {
                    return UserThumbnailBinding(rootView, image, text)
                }
            }
            ErrorReporter.throwNullPointer("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
        }
    }
}
