/*
 * Holds the root and the five item views of an inflated document feedback popup menu. Callers
 * inflate the layout first, then call bind, which finds each item by id under that root. getRoot
 * returns the view that was passed to bind.
 */
package unnamed

import android.view.View
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R

/**
 * View binding of R.layout.menu_document_feedback: the document feedback popup's five items.
 */
class MenuDocumentFeedbackBinding(
    private val rootView: View,
    @JvmField val moreLikeThisItem: View,
    @JvmField val dontShowAgainItem: View,
    @JvmField val markFinishedItem: View,
    @JvmField val markUnfinishedItem: View,
    @JvmField val reportIssueItem: View,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds an inflated menu_document_feedback layout; a missing item throws. */
        @JvmStatic
        fun bind(view: View): MenuDocumentFeedbackBinding {
            // findViewById searches the given view and its descendants. A missing item throws at
            // bind time, with an error naming the resource id, instead of failing later on a null
            // view.
            fun item(id: Int): View = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // The arguments must follow the constructor's parameter order. Every parameter is a
            // View, so swapped ids would still compile but wire the wrong items.
            return MenuDocumentFeedbackBinding(
                view,
                item(R.id.moreLikeThisItem),
                item(R.id.dontShowAgainItem),
                item(R.id.markFinishedItem),
                item(R.id.markUnfinishedItem),
                item(R.id.reportIssueItem),
            )
        }
    }
}
