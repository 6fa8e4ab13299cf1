/*
 * Wraps one MembershipInfoEntity as an AppContainer subclass, with equality, hash and text all
 * taken from that entity alone.
 */
package unnamed

class MembershipSuccess(
    val membershipInfo: MembershipInfoEntity,
) : AppContainer() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MembershipSuccess) return false

        if (membershipInfo != other.membershipInfo) return false

        return true
    }

    override fun hashCode(): Int {
        // Equal wrappers hold equal entities, so they share this hash.
        return membershipInfo.hashCode()
    }

    override fun toString(): String {
        return "Success(" +
                "membershipInfo=$membershipInfo)"
    }
}
