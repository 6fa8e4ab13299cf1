package unnamed

/**
 * A document's access restriction as DocumentMapper.getRestriction works it out from the
 * document's access info and the member's plan, and as toRestrictionModel turns it into the
 * restriction banner. The catalogue move to Plus is MoveToPlusEvent (its transition date).
 *
 * Left open (not sealed) because Java classes of the tree extend it (MoveToPlusEvent,
 * AbstractLegacyFlow).
 */
abstract class RestrictionSet protected constructor() {

    /** Access ends at [expirationDate] (the user's expiration date as the access info gives it). */
    data class ExpiringRestriction(val expirationDate: Long) : RestrictionSet()

    /** Sample-only downloads whose offline DRM licence is running out or has run out. */
    sealed class DrmRestriction : RestrictionSet()

    /** The offline licence has expired. */
    object DrmExpired : DrmRestriction() {
        override fun toString(): String = "DrmExpired"
    }

    /** Less than a full day of the offline licence is left. */
    object DrmAlmostExpired : DrmRestriction() {
        override fun toString(): String = "DrmAlmostExpired"
    }

    /** [days] whole days (1 to 7) of the offline licence are left. */
    data class DrmExpiring(val days: Int) : DrmRestriction()

    /** A sample-only subscription document that is not paid: its download licence is over. */
    object DownloadDrmExpired : RestrictionSet() {
        override fun toString(): String = "DownloadDrmExpired"
    }

    /** Unlockable with a credit from [date] on (the next credit accrual); null when unknown. */
    data class AvailableOnDate(val date: Long?) : RestrictionSet()

    /** No access: [code] is the access level's reason, [message] the server's text. */
    data class Unavailable(val code: Enum<*>, val message: String?) : RestrictionSet()

    /** A legacy-plan member needs to move to a current plan first. */
    object ManualTransition : RestrictionSet() {
        override fun toString(): String = "ManualTransition"
    }

    /** Excluded from the member's catalogue; no banner. */
    object Excluded : RestrictionSet() {
        override fun toString(): String = "Excluded"
    }

    /** No restriction; no banner. */
    object None : RestrictionSet() {
        override fun toString(): String = "None"
    }

    /** Preview access that counts as available on a current plan; no banner. */
    object Available : RestrictionSet() {
        override fun toString(): String = "Available"
    }
}
