package unnamed

/**
 * The pages of the account flow. AccountFlowActivity opens the one named by the "landing_page"
 * extra, which carries the page's ordinal.
 */
enum class AccountFlowPage {
    SIGNUP,
    LOGIN,
    SUBSCRIBE_MODAL,
    WEBVIEW
}
