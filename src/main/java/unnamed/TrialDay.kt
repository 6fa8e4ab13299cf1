package unnamed

/** A day of the trial on the trial timeline (the email-reminder day), by its [dayNumber]. */
data class TrialDay(val dayNumber: Int) : TrialEvent()
