package unnamed

/** Title message of an [UpsellModel]. */
sealed interface UpsellTitle

/** The fixed title messages. */
enum class UpsellTitles : UpsellTitle {
    UNPAUSE,
    RESUBSCRIBE,
    SUBSCRIBER,
    SUBSCRIBE,
    METERED,
    NONE,
}

/** Upgrade to a higher plan. */
data class PlanUpgradeTitle(val isUpgrade: Boolean) : UpsellTitle

/** The plan offer of the upsell flag. */
data class UpsellOfferTitle(val hasOffer: Boolean) : UpsellTitle

/** The number of reads the user has left. */
data class ReadsRemainingTitle(val readsRemaining: Int) : UpsellTitle

/** The move to the second-version plans. */
object TransitionTitle : UpsellTitle
