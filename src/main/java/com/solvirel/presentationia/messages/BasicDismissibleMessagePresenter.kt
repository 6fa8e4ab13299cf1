package com.solvirel.presentationia.messages

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.compose.material3.SnackbarDuration
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.solvirel.app.reader0.R
import unnamed.DismissibleMessagePresenter
import unnamed.Logger
import unnamed.MessageContextProvider
import unnamed.MessageDuration
import unnamed.SnackbarCallbackAdapter
import unnamed.SnackbarHandle

/**
 * Shows the presenter's message as a themed Snackbar. show() returns true only after the Snackbar
 * has been shown.
 */
abstract class BasicDismissibleMessagePresenter(override val contextProvider: MessageContextProvider) : DismissibleMessagePresenter(contextProvider = contextProvider) {

    protected lateinit var snackbar: SnackbarHandle

    init {
        snackbar = SnackbarHandle()
    }

    override fun show(): Boolean {
        // Verify that the message text exists.
        val text = messageText()

        // With no text nothing is built, and show() reports false.
        if (text == null) {
            return false
        }

        // Verify that parentView exists.
        val parentView = parentView()

        if (parentView == null) {
            return false
        }

        // Map the message duration to the Snackbar length.
        val duration = when (messageDuration() ?: MessageDuration.SHORT) {
            MessageDuration.LONG -> SnackbarDuration.Long
            MessageDuration.SHORT -> SnackbarDuration.Short
            MessageDuration.INDEFINITE -> SnackbarDuration.Indefinite
        }

        // Setup Snackbar.
        val actionText = actionText()
        val actionHandler = ::onActionButtonClick
        val snackbarAnchor = anchorViewId()

        // Two mappings: MessageDuration to SnackbarLength, then to the BaseTransientBottomBar
        // constant. An unset duration became SHORT above.
        val displayDuration = when (duration) {
            SnackbarDuration.Long -> BaseTransientBottomBar.LENGTH_LONG
            SnackbarDuration.Short -> BaseTransientBottomBar.LENGTH_SHORT
            SnackbarDuration.Indefinite -> BaseTransientBottomBar.LENGTH_INDEFINITE
        }

        Snackbar.make(parentView, text, displayDuration).also { messageSnackbar ->
            val snackbarView: View = messageSnackbar.view
            val theContext = messageSnackbar.context

            actionText?.let {
                // The action button is added only when actionText() is non-null.
                messageSnackbar.setAction(actionText) {
                    actionHandler.invoke(it)
                }
            }

            // start of theming
            snackbarView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(theContext, R.color.spl_color_mobile_background_black))

            val textColor = ContextCompat.getColor(theContext, R.color.spl_color_mobile_text_white)
            // This cast assumes the first child of the Snackbar view is its SnackbarContentLayout.
            // Any other layout throws ClassCastException.
            val contentLayout: SnackbarContentLayout = (snackbarView as ViewGroup).getChildAt(0) as SnackbarContentLayout
            contentLayout.messageView.setTextColor(textColor)

            val actionColor = ContextCompat.getColor(theContext, R.color.spl_color_mobile_text_ultra)
            contentLayout.actionView.setTextColor(actionColor)

            // If an anchor id is given but no view with that id exists under targetParent, the
            // error is logged and show() returns false. This non-local return leaves the Snackbar
            // built but never shown. (Material's setAnchorView(id) looks it up under targetParent
            // and throws IllegalArgumentException when it is missing.)
            snackbarAnchor?.let {
                try {
                    messageSnackbar.setAnchorView(it)
                } catch (e: IllegalArgumentException) {
                    Logger.error("Unable to find anchor view with id: $it")
                    return false
                }
            }

            val callback = SnackbarCallbackAdapter(snackbar)
            // callbacks may still be null; addCallback creates the list before the adapter is added.
            messageSnackbar.addCallback(callback)

            messageSnackbar.show()
        }

        // These handlers are set on the same SnackbarHandle the adapter wraps. They are assigned
        // after show() is called.
        snackbar.onDismiss = { onDismissed() }
        snackbar.onShown = ::onShown

        return true
    }
}
