package unnamed

/**
 * The subscription text at the end of a reading. endOfReadingText covers every state without an
 * else; unlockRefreshDate is in seconds.
 */
sealed interface EndOfReadingState

enum class SimpleEndOfReadingState : EndOfReadingState {
    HIDDEN,
    UPGRADE,
    CANCELLED_UPGRADE
}

data class EndOfReadingHasUnlocks(val unlocksAvailable: Int, val unlockRefreshDate: Long) : EndOfReadingState
data class EndOfReadingNoUnlocks(val unlockRefreshDate: Long) : EndOfReadingState
data class EndOfReadingUpgradeNoUnlocks(val unlockRefreshDate: Long) : EndOfReadingState
data class EndOfReadingCancelingWithUnlocks(val unlocksAvailable: Int, val unlockRefreshDate: Long) : EndOfReadingState
data class EndOfReadingCancelledWithUnlocks(val unlocksAvailable: Int) : EndOfReadingState
data class EndOfReadingCancelledWebSubscriber(val unlockRefreshDate: Long) : EndOfReadingState
data class EndOfReadingCancelledMobileSubscriber(val unlockRefreshDate: Long) : EndOfReadingState
data class EndOfReadingCancelledMobileSubscriberOther(val unlockRefreshDate: Long) : EndOfReadingState
