package unnamed

/**
 * The next document of a series as the end-of-reading header reads it (CaseRunner case 6): its
 * unlock details and the account's access to it.
 */
class NextDocumentInfo(
    val unlockInfo: DocumentUnlockContent,
    val entitlements: DocumentAccessState,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is NextDocumentInfo) {
            return false
        }
        if (unlockInfo != other.unlockInfo) {
            return false
        }
        if (entitlements != other.entitlements) {
            return false
        }
        return true
    }

    /**
     * With an unlockInfo hash of 2 and an entitlements hash of 5, this returns 2*31+5 = 67.
     */
    override fun hashCode(): Int {
        val hash = unlockInfo.hashCode() * 31
        return entitlements.hashCode() + hash
    }

    override fun toString(): String =
        "NextDocumentInfo(unlockInfo=$unlockInfo, entitlements=$entitlements)"
}
