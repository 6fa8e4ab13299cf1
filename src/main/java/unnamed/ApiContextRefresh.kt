@file:JvmName("ApiContextRefresh")

package unnamed

/**
 * Fills the API's request context ([ApiContext], ApiUtils.requestContext) again from the
 * component, as SolvirelApp filled it at start: ActivityLifecycleListener calls it each time an
 * activity resumes. (It stands outside ApiContext, which is built without the component.)
 */
fun ApiContext.refresh() {
    val component = AppContainer.component
    environment = component.apiEnvironment()
    tokenStore = component.tokenStoreProvider.get()
    deviceInfo = component.deviceInfoProvider.get()
    appInfo = component.appInfoProvider.get()
    accountStore = component.accountStoreProvider.get()
}
