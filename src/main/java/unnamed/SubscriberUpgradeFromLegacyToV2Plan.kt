/*
 * Holds the list of upgrade dialog pages and passes equality, hash and text form to that list.
 */
package unnamed

class SubscriberUpgradeFromLegacyToV2Plan(
    override val pages: List<BaseUpgradePlanDialogPage>,
) : EntryListProvider() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriberUpgradeFromLegacyToV2Plan) return false
        if (pages != other.pages) return false
        return true
    }

    override fun hashCode(): Int {
        // Lists compare by element and order, so two plans with the same pages in the same order
        // are equal and hash alike.
        return pages.hashCode()
    }

    override fun toString(): String {
        return "SubscriberUpgradeFromLegacyToV2Plan(pages=${pages})"
    }
}
