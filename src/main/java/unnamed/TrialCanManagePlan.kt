/*
 * Trial state holding a plan type and an optional renewal frequency, compared, hashed and printed
 * by both.
 */
package unnamed

class TrialCanManagePlan(
    val planType: String,
    val renewalFrequency: String?,
) : TrialState() {

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true

        if (other !is TrialCanManagePlan)
            return false

        if (planType != other.planType)
            return false
        if (renewalFrequency != other.renewalFrequency)
            return false

        return true
    }

    override fun hashCode(): Int {
        var result = planType.hashCode()
        // A null frequency adds 0, so the hash is then just planType.hashCode() times 31.
        result = 31 * result + (renewalFrequency?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TrialCanManagePlan(planType=$planType, renewalFrequency=$renewalFrequency)"
    }
}
