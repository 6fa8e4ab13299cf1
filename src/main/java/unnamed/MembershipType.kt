package unnamed

/**
 * How a document belongs to a series: the series' canonical document, a member of it, or
 * standalone. [value] is the server "membership" string.
 */
enum class MembershipType(val value: String) {
    MEMBERSHIP_TYPE_MEMBER("member"),
    MEMBERSHIP_TYPE_CANONICAL("canonical"),
    MEMBERSHIP_TYPE_STANDALONE("standalone");

    companion object {
        /** The type for a server string; a missing or unknown string means standalone. */
        @JvmStatic
        fun fromString(value: String?): MembershipType =
            entries.firstOrNull { it.value == value } ?: MEMBERSHIP_TYPE_STANDALONE

        /** Same lookup as [fromString]. */
        @JvmStatic
        fun fromValue(value: String?): MembershipType = fromString(value)
    }
}
