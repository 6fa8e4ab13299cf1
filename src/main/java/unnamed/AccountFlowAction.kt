package unnamed

/**
 * What the user was doing when the account flow (sign up, log in, subscribe) was started; the
 * flow picks its wording and what to refresh afterwards from it. It travels in intents by name
 * or by ordinal.
 */
enum class AccountFlowAction {
    STANDARD_ACTION,
    AUTHENTICATION,
    READ_BOOK,
    READ_ARTICLE,
    READ_FREE,
    READ_FREE_COUNTDOWN,
    REDEEM_BOOK,
    EBOOK,
    LISTEN_TO_AUDIOBOOK,
    PURCHASE_AUDIOBOOK,
    GET_UNLIMITED_UGC,
    UNLIMITED,
    DOWNLOAD,
    ADD_TO_COLLECTION,
    START_A_COLLECTION,
    ADD_NOTE,
    LEAVE_A_RATING,
    FOLLOW_ITEM,
    BLOCK_USER,
    BLOCK_USER_ACTION,
    ISSUE_HERO_ACTION,
    START_WAZE
}
