package unnamed

/**
 * Loading flags for the EPUB reader screen.
 */
data class EpubReaderLoadingState(
  /**
   * Whether the viewDoc event has been logged for this EPUB.
   */
  val hasLoggedViewDocEvent: Boolean = false,

  /**
   * Has handled progress restored.
   */
  val hasHandledProgressRestored: Boolean = false,

  /**
   * Whether the viewer has already been displayed.
   */
  val hasDisplayedViewer: Boolean = false,

  /**
   * Whether the pending opening location has already been jumped to.
   */
  val hasJumpedToPendingOpeningLocation: Boolean = false,

  /**
   * Whether the reading timer has been started for this EPUB.
   */
  val hasStartedReadingTimer: Boolean = false,

  /**
   * The location to open to once the reader is loaded.
   */
  val pendingOpeningLocation: OpeningLocation? = null,
) {
  // The constant hasLoggedDocumentReadEvent (always false) still takes part in the hash.
  override fun hashCode(): Int {
    var result = hasLoggedViewDocEvent.hashCode()
    // Dropping this term changes every hash value but not which objects are equal.
    result = 31 * result + false.hashCode()
    result = 31 * result + hasHandledProgressRestored.hashCode()
    result = 31 * result + hasDisplayedViewer.hashCode()
    result = 31 * result + hasJumpedToPendingOpeningLocation.hashCode()
    result = 31 * result + hasStartedReadingTimer.hashCode()
    // A null location adds 0.
    result = 31 * result + (pendingOpeningLocation?.hashCode() ?: 0)
    return result
  }

  /**
   * The text says EpubReaderLoadingData, not the class name. It also lists
   * hasLoggedDocumentReadEvent=false, which is not a property, so it differs from the generated
   * form.
   */
  override fun toString(): String =
      ("EpubReaderLoadingData(" +
          "hasLoggedViewDocEvent=$hasLoggedViewDocEvent" +
          ", hasLoggedDocumentReadEvent=false" +
          ", hasHandledProgressRestored=$hasHandledProgressRestored" +
          ", hasDisplayedViewer=$hasDisplayedViewer" +
          ", hasJumpedToPendingOpeningLocation=$hasJumpedToPendingOpeningLocation" +
          ", hasStartedReadingTimer=$hasStartedReadingTimer" +
          ", pendingOpeningLocation=$pendingOpeningLocation" +
          ")")
}
