package unnamed

/**
 * A screen (activity or fragment) that decides whether the global status bar, the offline and
 * download queue strip, may show while it is in front.
 */
interface StatusBarHost {
    fun shouldShowGlobalStatusBar(): Boolean
}
