package unnamed

/**
 * Holds the ad-attribution tracker. Until SolvirelApp installs the Facebook tracker it is one that
 * ignores the setting, so the tracking choice can be applied even when the SDK was not set up.
 */
object AdTracking {
    /** Turns ad-attribution tracking on or off, following the user's privacy choice. */
    fun interface Tracker {
        fun setEnabled(enabled: Boolean)
    }

    @JvmField
    @Volatile
    var tracker: Tracker = Tracker { }
}
