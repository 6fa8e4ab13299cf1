package unnamed

/** The input of CaseToViewNewInSavedImpl (StopAlternateSampleCase kind 35), which needs none. */
object NewInSavedRequest
