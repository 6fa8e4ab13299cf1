/*
 * Holds a tab's title, optional icon resource and enabled flag, with hand-written equality,
 * hashing and text covering all three.
 */
package unnamed

class TabProperties(val title: String, val iconResId: Int? = null, val isEnabled: Boolean = true) {

    @Suppress("ComplexMethod")
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabProperties) return false

        if (title != other.title) return false
        if (iconResId != other.iconResId) return false
        if (isEnabled != other.isEnabled) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        // A null icon hashes like icon id 0.
        result = 31 * result + (iconResId ?: 0)
        // The icon color is always null and adds nothing to the hash
        result = 31 * result
        result = 31 * result + isEnabled.hashCode()
        // For example, title "a" (hash 97), no icon and enabled true (hash 1231) give 2890958.
        return result
    }

    override fun toString(): String {
        return "TabProperties(title=$title, iconResId=$iconResId, iconColor=null, isEnabled=$isEnabled)"
    }
}
