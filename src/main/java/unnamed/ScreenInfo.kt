package unnamed

/**
 * The screen's smallest width in dp, kept current by SolvirelApp at startup and on every
 * configuration change; 480 and above counts as a tablet.
 */
object ScreenInfo {
    @JvmField
    @Volatile
    var smallestWidthDp: Int = 0
}
