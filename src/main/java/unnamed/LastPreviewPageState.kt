/*
 * Defines, as one closed set of types, every state the last page of a preview can be in. The
 * sealed interface is the common type, so a when over it can list every case without an else.
 * States with nothing to carry are enum constants or data objects. States that carry a date or an
 * unlock count are data classes. Equal states compare equal under ==, so a caller can match a
 * state either by value or with is.
 */
package unnamed

/**
 * What the last page of a preview shows the user, one value per subscription situation, each for
 * reading or for listening. lastPreviewTitle covers every value without an else, so a new state
 * needs a title there. States with a date carry it in seconds (dateSec); states that show an
 * unlock count carry it in unlocksAvailable.
 */
sealed interface LastPreviewPageState

/**
 * The states that carry no value of their own; the _ALT and _LISTEN values are the listening ones.
 */
enum class SimplePreviewState : LastPreviewPageState {
    /**
     * Constants get their ordinal from this order, so moving or inserting one changes the ordinal
     * of every constant after it.
     */
    STANDARD_USER,
    STANDARD_USER_ALT,
    JOIN_PREMIUM_DOC,
    PREMIUM_UNLOCK_NEEDED,
    RESUBSCRIBE_PLUS_READ,
    RESUBSCRIBE_PLUS_LISTEN,
    RESTART,
    RESTART_ALT,
    PAUSED_PLUS_RESUME,
    PAUSED_PLUS_RESUME_ALT,
    MANUAL_READ,
    MANUAL_LISTEN
}

/**
 * Each data object is a single instance. Its toString is its bare name, for example SignupReading,
 * and it equals only itself.
 */
data object SignupLoggedOutReading : LastPreviewPageState
data object SignupLoggedOutListening : LastPreviewPageState
data object SignupReading : LastPreviewPageState
data object SignupListening : LastPreviewPageState
data object SignupVariantReading : LastPreviewPageState
data object SignupVariantListening : LastPreviewPageState
data object PremiumSignupReading : LastPreviewPageState
data object PremiumSignupListening : LastPreviewPageState
data object PremiumPlusReading : LastPreviewPageState
data object PremiumPlusListening : LastPreviewPageState
data object RestartReading : LastPreviewPageState
data object RestartListening : LastPreviewPageState
data object RestartPremiumDocReading : LastPreviewPageState
data object RestartPremiumDocListening : LastPreviewPageState
data object ResumeReading : LastPreviewPageState
data object ResumeListening : LastPreviewPageState
data object DunningReading : LastPreviewPageState
data object DunningListening : LastPreviewPageState
data object StandardPausedReading : LastPreviewPageState
data object StandardPausedListening : LastPreviewPageState
data object PlusPausedWithUnlockReading : LastPreviewPageState
data object PlusPausedWithUnlockListening : LastPreviewPageState
/**
 * A save for later without a date has its own types here, apart from the dated SaveForLater
 * classes below, so a missing date is matched by type and never needs a special dateSec value.
 */
data object SaveForLaterNoDateReading : LastPreviewPageState
data object SaveForLaterNoDateListening : LastPreviewPageState

/**
 * Equality covers every constructor field as well as the class. SaveForLaterReading(5) equals
 * SaveForLaterReading(5), but not SaveForLaterListening(5) and not SaveForLaterReading(6).
 */
data class SaveForLaterReading(val dateSec: Long) : LastPreviewPageState
data class SaveForLaterListening(val dateSec: Long) : LastPreviewPageState
data class UpgradeNoUnlocksReading(val dateSec: Long) : LastPreviewPageState
data class UpgradeNoUnlocksListening(val dateSec: Long) : LastPreviewPageState
data class WebSubscriberRenewReading(val dateSec: Long) : LastPreviewPageState
data class WebSubscriberRenewListening(val dateSec: Long) : LastPreviewPageState
data class MobileSubscriberRenewReading(val dateSec: Long) : LastPreviewPageState
data class MobileSubscriberRenewListening(val dateSec: Long) : LastPreviewPageState
data class MobileSubscriberRenewOtherReading(val dateSec: Long) : LastPreviewPageState
data class MobileSubscriberRenewOtherListening(val dateSec: Long) : LastPreviewPageState
data class PlusPausedNoUnlocksReading(val dateSec: Long) : LastPreviewPageState
data class PlusPausedNoUnlocksListening(val dateSec: Long) : LastPreviewPageState
data class MonthlyUnlocksUnavailableReading(val dateSec: Long) : LastPreviewPageState
data class MonthlyUnlocksUnavailableListening(val dateSec: Long) : LastPreviewPageState
data class MonthlyUnlocksUnavailableOtherReading(val dateSec: Long) : LastPreviewPageState
data class MonthlyUnlocksUnavailableOtherListening(val dateSec: Long) : LastPreviewPageState
/**
 * The count comes before the date, so component1 and a destructuring (count, date) yield the
 * unlock count first.
 */
data class PlusUnlocksAvailableReading(val unlocksAvailable: Int, val dateSec: Long) : LastPreviewPageState
data class PlusUnlocksAvailableListening(val unlocksAvailable: Int, val dateSec: Long) : LastPreviewPageState
data class CancelingUnlocksAvailableReading(val unlocksAvailable: Int, val dateSec: Long) : LastPreviewPageState
data class CancelingUnlocksAvailableListening(val unlocksAvailable: Int, val dateSec: Long) : LastPreviewPageState
/**
 * The cancelled states carry a count but no date.
 */
data class CancelledHasUnlocksReading(val unlocksAvailable: Int) : LastPreviewPageState
data class CancelledHasUnlocksListening(val unlocksAvailable: Int) : LastPreviewPageState
