package unnamed

/**
 * The access a document's access info grants (DocumentFactories.toAccessInfo, from
 * AccessStatus.getLevel()): [level] is the AccessStatus LEVEL_ value. No access carries its reason
 * code and message ([NoAccessError]), preview access its code ([PreviewAccess]); full and unknown
 * access are the two [AccessRestriction] values.
 */
abstract class DocumentAccessLevel(@JvmField val level: Int)

/** No access (AccessStatus.LEVEL_NO_ACCESS), with the server's reason [code] and [message]. */
data class NoAccessError(val code: AccessCode, val message: String?) :
    DocumentAccessLevel(AccessStatus.LEVEL_NO_ACCESS)

/** Full access ([FULL], AccessStatus.LEVEL_FULL_ACCESS) or an unknown level ([UNKNOWN]). */
class AccessRestriction private constructor(level: Int) : DocumentAccessLevel(level) {

    override fun toString(): String = if (this === FULL) "FULL" else "UNKNOWN"

    companion object {
        @JvmField
        val FULL = AccessRestriction(AccessStatus.LEVEL_FULL_ACCESS)

        @JvmField
        val UNKNOWN = AccessRestriction(AccessStatus.LEVEL_UNKNOWN)
    }
}
