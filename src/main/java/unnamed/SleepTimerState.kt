package unnamed

/**
 * selectedTimerIndex is a plain Int; no bound against sleepTimers is enforced here.
 */
data class Out(
    val sleepTimers: List<SleepTimer>,
    val selectedTimerIndex: Int,
)
