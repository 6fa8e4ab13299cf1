package unnamed

/**
 * Why a message's bar went away, as the app reads Material's BaseTransientBottomBar dismiss events
 * (DISMISS_EVENT_ACTION, _CONSECUTIVE, _MANUAL, _SWIPE, _TIMEOUT); the order is the one the dismiss
 * handling maps to [DismissReason] (ACTION_BUTTON_CLICK, REPLACED_BY_NEW_MESSAGE, MANUAL_DISMISS,
 * USER_SWIPE, TIMEOUT).
 */
enum class DismissEvent {
    ACTION,
    CONSECUTIVE,
    MANUAL,
    SWIPE,
    TIMEOUT;

    companion object {
        /** The event for Material's DISMISS_EVENT_* code; null for a code it does not define. */
        @JvmStatic
        fun fromMaterialEvent(event: Int): DismissEvent? = when (event) {
            com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION -> ACTION
            com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_CONSECUTIVE -> CONSECUTIVE
            com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_MANUAL -> MANUAL
            com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_SWIPE -> SWIPE
            com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_TIMEOUT -> TIMEOUT
            else -> null
        }
    }
}
