package unnamed

class NextDocumentInfo(
    val unlockInfo: DocumentUnlockContent,
    val entitlements: SubscriptionState2,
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
