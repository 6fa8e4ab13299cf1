package unnamed

/** A publisher profile to open (CaseToNavigateToPublisherProfile): its id and where it was opened from. */
data class QuickViewEvent(val docId: Int, val origin: QuickViewOrigin)

enum class QuickViewOrigin { QUICKVIEW, FOLLOWING }
