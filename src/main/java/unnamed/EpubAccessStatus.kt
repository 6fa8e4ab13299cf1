package unnamed

/**
 * Status of an epub access token, by the server's numeric code (the STATUS_* values of
 * [AccessToken]). A code the app does not know maps to UNEXPECTED_ERROR.
 */
enum class EpubAccessStatus(val code: Int) {
    NOT_ISSUED(AccessToken.STATUS_NOT_ISSUED),
    ISSUED(AccessToken.STATUS_ISSUED),
    ISSUED_WITH_CONDITION(AccessToken.STATUS_ISSUED_WITH_CONDITION),
    FORMAT_ID_CHANGED(AccessToken.STATUS_FORMAT_ID_CHANGED),
    PARTIAL_CONTENT_CHANGED(AccessToken.STATUS_PARTIAL_CONTENT_CHANGED),
    UNEXPECTED_ERROR(-1),
}
