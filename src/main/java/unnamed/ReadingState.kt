package unnamed

/**
 * Whether the user has marked the quick view's document finished or not (QuickViewViewModel's
 * readingState); the feedback menu offers the matching mark-as item.
 */
enum class ReadingState {
    FINISHED,
    UNFINISHED,
}
