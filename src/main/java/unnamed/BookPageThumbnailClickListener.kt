package unnamed

import android.view.View
import com.solvirel.app.bookpage.BookPageUtils

/**
 * The book page header's thumbnail tap (BookPageViewHolder, [kind] 6). A document the user can
 * open is opened for reading; a canonical title, which has no file of its own, does what the
 * primary call to action does; one the user cannot open shows the unavailable dialog.
 */
class BookPageThumbnailClickListener(val kind: Int, val holder: BookPageViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = holder.fragment
        val document = holder.document
        if (document.isAvailable(UserManager2.instance.isSubscriber())) {
            if (document.isCanonical) {
                holder.primaryButton.performClick()
            } else {
                fragment.tryOpenDocument(document, true, -1)
            }
        } else {
            BookPageUtils.showUnavailableModal(fragment.requireActivity(), document)
        }
    }
}
