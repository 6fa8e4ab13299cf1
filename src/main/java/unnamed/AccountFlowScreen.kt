package unnamed

/**
 * The screen an account (subscribe / sign-in) flow was started from. After a successful
 * subscription it decides where the user goes back to (SubscriptionUtils.navigateAfterSubscription)
 * and which preview type and follow-up actions an unlocking flow gets (SubscriptionUtils.continueUpsell).
 */
enum class AccountFlowScreen {
    HOME,
    ACCOUNT_SETTINGS,
    QUICKVIEW,
    BOOKPAGE,
    DOCUMENT,
    SAVED,
    END_OF_READING,
    PDF_READER,
    AUDIO_PLAYER
}
