package unnamed

/**
 * Opening the epub reader failed. Closed: the reader is closed (any error dialog was already
 * shown); Failed: the reader stays open in its failed state.
 */
sealed class EpubLoadFailure : EpubLoadResult() {
    object Closed : EpubLoadFailure()

    object Failed : EpubLoadFailure()
}
