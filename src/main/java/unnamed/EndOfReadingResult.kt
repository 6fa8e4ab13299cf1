package unnamed

/** Whether the end-of-reading screen could be shown for the title that just finished. */
enum class EndOfReadingResult {
    SUCCESS,
    FAILURE,
}
