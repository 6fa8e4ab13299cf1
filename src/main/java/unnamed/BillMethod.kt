package unnamed

/**
 * How a membership or an order is billed, with the bill_method / order type value the API sends.
 * The only value the tree gives is "google_play" (UserManager2, MembershipInfo.getBillMethod()), so each
 * constant's value is its name in lower case. GOOGLE_PLAY and APPLE are the Play Store and App Store
 * billing that PlanSelectionFeature also names (as GOOGLEPLAY / APPSTORE). UNKNOWN stands for any
 * other value (AccountMapper.findBillMethod).
 */
enum class BillMethod(val value: String) {
    GOOGLE_PLAY("google_play"),
    APPLE("apple"),
    CREDIT_CARD("credit_card"),
    ADYEN("adyen"),
    APPMIXER("appmixer"),
    BITCOIN("bitcoin"),
    CREDITS("credits"),
    GIFT_CODE("gift_code"),
    MOOLAH("moolah"),
    THUNDERCLAP_FEATURE_COMPLEMENTARY("thunderclap_feature_complementary"),
    UNKNOWN("unknown"),
}
