package unnamed

/** What the library tab shows: its normal list, the search over it, or the bulk-edit selection. */
enum class LibraryViewMode {
    DEFAULT,
    SEARCH,
    BULK_EDIT,
}
