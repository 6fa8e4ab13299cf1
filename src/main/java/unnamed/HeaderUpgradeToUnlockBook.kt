/*
 * Holds the data for an upgrade-to-unlock header: the number of new unlocks, the plan name, a
 * thumbnail, a trial flag and a trial type. equals, hashCode and toString all use the same five
 * properties, so two headers built from equal values compare equal and hash alike.
 */
package unnamed

class HeaderUpgradeToUnlockBook(
    val newUnlocks: Int,
    val planName: String,
    val thumbnailData: ThumbnailData,
    val isTrial: Boolean,
    val trialType: TrialType
) : HeaderBase() {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is HeaderUpgradeToUnlockBook) {
                val header = other
                if (newUnlocks == header.newUnlocks && planName == header.planName && thumbnailData == header.thumbnailData && isTrial == header.isTrial && trialType == header.trialType) {
                    return true
                }
                return false
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order as (((a*31+b)*31+c)*31+d)*31+e; for example,
        // newUnlocks 2 gives 62 before the plan name's hash is added.
        var result = newUnlocks.hashCode() * 31
        result = (result + planName.hashCode()) * 31
        result = (result + thumbnailData.hashCode()) * 31
        result = (result + isTrial.hashCode()) * 31
        return result + trialType.hashCode()
    }

    override fun toString(): String {
        return "HeaderUpgradeToUnlockBook(newUnlocks=${this.newUnlocks}, planName=${this.planName}, thumbnailData=${this.thumbnailData}, isTrial=${this.isTrial}, trialType=${this.trialType})"
    }
}
