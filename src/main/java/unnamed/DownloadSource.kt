package unnamed

/**
 * Where a download was started from. The constant names are the values sent as the "source"
 * parameter of the download analytics events (DownloadAction, LibraryDocumentManager), so they
 * keep the lower-case spelling the callers use; DownloadAction maps four of them to a preview type
 * and treats the rest as saved.
 */
enum class DownloadSource {
    book_page,
    bookpage,
    library,
    my_library,
    quickview,
    reader,
    saved,
    thumbnail,
}
