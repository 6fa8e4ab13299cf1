package unnamed

// Data classes for specific events
data class WebCheckoutLastTrialDay(
    val daysSinceTrialStarts: Int = 30,
    val trialEndDate: String,
) : TrialEvent()
