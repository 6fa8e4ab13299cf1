package unnamed

/**
 * What a ContentStateView shows in place of the content: nothing (the content is there), a
 * spinner, or one of the empty, offline and error messages. The layout attribute stores the
 * ordinal, so OK_HIDDEN, the default, must stay first.
 */
enum class ContentState2 {
    OK_HIDDEN,
    OK_VISIBLE,
    LOADING,
    OFFLINE,
    EMPTY,
    CONNECTION_ERROR,
    MAINTENANCE_ERROR,
    GENERIC_ERROR
}
