package unnamed

/**
 * A subscription plan; [value] is the server "plan_type" string. Callers group plans by ordinal
 * (standard 0 and 2, plus 1 and 3, legacy 4, deluxe 5, UGC-only 6, unlimited 7), so keep this order.
 */
enum class PlanType(val value: String) {
    STANDARD("standard"),
    PLUS("plus"),
    STANDARD_V2("standard_v2"),
    PLUS_V2("plus_v2"),
    LEGACY("legacy"),
    DELUXE_V2("deluxe_v2"),
    UGC_ONLY("ugc_only"),
    UNLIMITED("unlimited")
}
