package unnamed

/**
 * The reading set-up in force; SolvirelApp reads [current] before the reading sync starts.
 */
object ReadingDefaults {
    @JvmStatic
    val current: ReadingDefaults
        get() = this
}
