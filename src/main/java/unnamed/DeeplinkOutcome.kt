package unnamed

/**
 * Why a deep link was not opened (CaseToNavigateDeepLink, DeeplinkNavigationCoroutine5): a screen
 * that could not be shown, a link that names nothing the app shows, or a document deleted from
 * the server.
 */
enum class DeeplinkOutcome {
    FAILURE,
    INVALID_DEEPLINK,
    DOCUMENT_DELETED,
}

/** A deep link whose destination was opened. */
object DeeplinkSuccess
