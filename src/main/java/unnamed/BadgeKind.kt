package unnamed

/** The small type icon on a thumbnail; ThumbnailView.getBadgeIconRes matches the ordinals. */
enum class BadgeKind {
    SERIES,
    BOOK,
    AUDIOBOOK,
    SONGBOOK,
    NONE
}
