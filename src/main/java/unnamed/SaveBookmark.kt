package unnamed

/**
 * The request of the reader's save-bookmark case (ViewPresenter.saveBookmarkCase, run by
 * SuspendTaskLambda2 variant 14 when the page is not bookmarked yet): bookmark the page the reader
 * shows, the counterpart of DeleteBookmarkOnCurrentPage.
 */
object SaveBookmark
