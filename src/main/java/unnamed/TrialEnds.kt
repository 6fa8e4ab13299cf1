package unnamed

/** The end of the trial on the trial timeline: the trial day it falls on and its formatted [endDate]. */
data class TrialEnds(val trialDay: Int, val endDate: String) : TrialEvent()
