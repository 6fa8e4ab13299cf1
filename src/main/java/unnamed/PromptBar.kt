package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * A transient bottom bar that shows a prompt's own layout ([content]) in [parent], as
 * SaveDocumentPromptMessagePresenter builds it; Material's BaseTransientBottomBar shows, times out
 * and animates it.
 */
class PromptBar(
    context: Context,
    parent: ViewGroup,
    content: View,
    contentViewCallback: com.google.android.material.snackbar.ContentViewCallback,
) : BaseTransientBottomBar<PromptBar>(context, parent, content, contentViewCallback) {

    /** Dismisses the bar as a user swipe (the card's own swipe behaviour calls this). */
    fun dismissBySwipe() {
        dispatchDismiss(BaseCallback.DISMISS_EVENT_SWIPE)
    }
}
