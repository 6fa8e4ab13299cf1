package unnamed

import com.google.android.material.snackbar.BaseTransientBottomBar

/**
 * Passes the Material dismiss event code (DISMISS_EVENT_SWIPE, _ACTION, _TIMEOUT, _MANUAL,
 * _CONSECUTIVE) of a prompt bar to [onDismissed] when the bar goes away.
 */
class PromptBarCallback(private val onDismissed: (Any?) -> Any?) : BaseTransientBottomBar.BaseCallback<PromptBar>() {

    override fun onDismissed(transientBottomBar: PromptBar?, event: Int) {
        onDismissed.invoke(event)
    }
}
