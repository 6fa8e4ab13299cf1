package unnamed

import kotlinx.serialization.Serializable

/**
 * What the app does once a document is unlocked: download it, reload the screen, or (after a subscription) the
 * reader's next step (the first commit's ReaderAction). The unlock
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

    /** The reader's actions once a document unlocked after a subscription (SubscriptionUtils.continueUpsell): open it, */
    @Serializable
    data object OpenDocument : UnlockAction()

    /** open the next EPUB of its series, */
    @Serializable
    data object OpenEpubNextInSeries : UnlockAction()

    /** open the next title of its series in another reader, */
    @Serializable
    data object OpenNonEpubNextInSeries : UnlockAction()

    /** go back to the PDF reader or audio player it came from, */
    @Serializable
    data object NonEpubReader : UnlockAction()

    /** or nothing. */
    @Serializable
    data object None : UnlockAction()
}
