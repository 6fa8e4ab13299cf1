/*
 * Describes an upcoming plan change: the new plan's name, formatted price, optional billing cycle
 * and date string, with a fixed WARNING severity. Equality, hashing and toString use only the four
 * constructor values, since severity never differs.
 */
package unnamed

class UpcomingPlanTransition(
    val newPlanName: String,
    val newPlanFormattedPrice: String,
    val newPlanRecurrence: BillingCycle?,
    val transitionDate: String
) {
    val severity = Severity.WARNING

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is UpcomingPlanTransition) {
                val transition = other
                if (newPlanName == transition.newPlanName && newPlanFormattedPrice == transition.newPlanFormattedPrice && newPlanRecurrence == transition.newPlanRecurrence && transitionDate == transition.transitionDate) {
                    return true
                }
                return false
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val result = (newPlanName.hashCode() * 31 + newPlanFormattedPrice.hashCode()) * 31
        val recurrence = newPlanRecurrence
        // A null recurrence adds 0 to the hash, so its absence still gives a stable value.
        return ((recurrence?.hashCode() ?: 0) + result) * 31 + transitionDate.hashCode()
    }

    override fun toString(): String {
        return "UpcomingPlanTransition(newPlanName=" + newPlanName + ", newPlanFormattedPrice=" + newPlanFormattedPrice + ", newPlanRecurrence=" + newPlanRecurrence + ", transitionDate=" + transitionDate + ")"
    }
}
