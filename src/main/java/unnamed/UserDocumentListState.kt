package unnamed

/**
 * Loading state of a user's document list (UserDocumentViewModel): LOADING_MORE while a further
 * page is being requested.
 */
enum class UserDocumentListState {
    LOADING_MORE,
}
