package unnamed

data class TabInState(
    val tab: TabKey<*>,
    val triggerAnalytic: Boolean,
    val bundleArguments: TabArguments?
) {
    /**
     * Prints as In rather than TabInState, replacing the generated string.
     */
    override fun toString(): String {
        return "In(tab=$tab, triggerAnalytic=$triggerAnalytic, bundleArguments=$bundleArguments)"
    }
}
