package unnamed

/**
 * What the Fable+ remove-saved alert (StopAlternateSampleCase kind 9) needs: the document being
 * removed from the library, the screen the removal came from, and the page variant.
 */
data class RemoveSavedAlertInput(val docId: Int, val source: FeedModuleType, val pageVariant: String?)
