package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Why a document can't be unlocked: the reason IntentNavDestination.DocumentUnlockErrorDialog carries (encoded as
 * "unlock_ineligible_reason") and DocumentUnlockErrorDialogPresenter turns into the dialog's text. Serial names as the
 * tree's codecs give them (SwitchSupplier, NoUnlocksLeftSerializer*); the subclasses with a date are NoUnlocksLeft,
 * NoUnlocksLeftRenewal and DowngradingNeedsUpgrade.
 */
@Serializable
@SerialName("com.solvirel.domain.entities.DocumentUnlockIneligibleReason")
sealed class UnlockIneligibleReason

/** The plan has to be upgraded to Plus. */
@Serializable
@SerialName("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NeedsToUpgradeToPlus")
object UpgradeRequired : UnlockIneligibleReason()

/** The subscription has to be renewed and upgraded to Plus. */
@Serializable
@SerialName("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NeedsToRenewAndUpgradeToPlus")
object RenewAndUpgradeRequired : UnlockIneligibleReason()

/** The subscription has to be taken out again on the web. */
@Serializable
@SerialName("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.ResubscribeOnWeb")
object ResubscribeRequired : UnlockIneligibleReason()
