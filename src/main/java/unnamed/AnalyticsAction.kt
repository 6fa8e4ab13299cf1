package unnamed

/**
 * The "action" value the account flow's analytics events carry (Analytics.AccountCreationFlow.Data.action)
 * when the flow was opened to offer a subscription: one per [AccountFlowAction], under the same
 * name, so AccountFlowActivity can map the value back to its flow action.
 */
enum class AnalyticsAction(val value: String) {
    STANDARD_ACTION("STANDARD_ACTION"),
    AUTHENTICATION("AUTHENTICATION"),
    READ_BOOK("READ_BOOK"),
    READ_ARTICLE("READ_ARTICLE"),
    READ_FREE("READ_FREE"),
    READ_FREE_COUNTDOWN("READ_FREE_COUNTDOWN"),
    REDEEM_BOOK("REDEEM_BOOK"),
    EBOOK("EBOOK"),
    LISTEN_TO_AUDIOBOOK("LISTEN_TO_AUDIOBOOK"),
    PURCHASE_AUDIOBOOK("PURCHASE_AUDIOBOOK"),
    GET_UNLIMITED_UGC("GET_UNLIMITED_UGC"),
    UNLIMITED("UNLIMITED"),
    DOWNLOAD("DOWNLOAD"),
    ADD_TO_COLLECTION("ADD_TO_COLLECTION"),
    START_A_COLLECTION("START_A_COLLECTION"),
    ADD_NOTE("ADD_NOTE"),
    LEAVE_A_RATING("LEAVE_A_RATING"),
    FOLLOW_ITEM("FOLLOW_ITEM"),
    BLOCK_USER("BLOCK_USER"),
    BLOCK_USER_ACTION("BLOCK_USER_ACTION"),
    ISSUE_HERO_ACTION("ISSUE_HERO_ACTION"),
    START_WAZE("START_WAZE"),
}

/** The analytics action of a flow opened with this action to offer a subscription. */
fun AccountFlowAction.toPromoAction(): AnalyticsAction = AnalyticsAction.valueOf(name)
