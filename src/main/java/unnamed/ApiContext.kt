package unnamed

/**
 * What every API request is made for: the environment and the stores of tokens, device, app and
 * account that SolvirelApp fills from the component before any request (ApiUtils.requestContext).
 */
class ApiContext {
    @JvmField
    var environment: Any? = null

    @JvmField
    var tokenStore: Any? = null

    @JvmField
    var deviceInfo: Any? = null

    @JvmField
    var appInfo: Any? = null

    @JvmField
    var accountStore: Any? = null
}
