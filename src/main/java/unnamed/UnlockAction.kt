package unnamed

import kotlinx.serialization.Serializable

/**
 * What the app does once a document is unlocked: download it, or reload the screen. The unlock
 * confirmation dialog gets the list as JSON in its "unlock_action" argument
 * (IntentNavDestination.UnlockConfirmationDialog) and reads it back with [serializer]
 * (UnlockConfirmationDialogPresenter). DownloadStatus3 and ReloadAction are the two objects as
 * compiled Java ("Download", "Reload").
 */
@Serializable
sealed class UnlockAction {
    @Serializable
    data object Download : UnlockAction()

    @Serializable
    data object Reload : UnlockAction()
}
