package unnamed

/**
 * Status of the account's membership, by the server's "status" value (MembershipInfo.status, e.g.
 * "trial", "dunning", "canceled", "aborted"). An unknown value maps to NONE (mapMembership).
 */
enum class MembershipStatus(val value: String) {
    NONE("none"),
    MEMBER("member"),
    TRIAL("trial"),
    GIFT("gift"),
    GIFT_ENDED("gift_ended"),
    PASS_ENDED("pass_ended"),
    CANCELING("canceling"),
    CANCELED("canceled"),
    DUNNING("dunning"),
    ABORTED("aborted"),
}
