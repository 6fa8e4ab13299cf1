/*
 * Looks up the Play Billing SkuDetailsParams class, its Builder, and the newBuilder, setType,
 * setSkusList and build methods by name. It packs them into an ApiClient, stores that as
 * ApiClient.instance and returns whatever ApiClient.instance then holds. A lookup that yields null
 * ends the load with null before anything is stored.
 */
package unnamed

/**
 * Library twin, moved word for word out of the union class MultiFacade
 * (Facebook SDK com.facebook.appevents.iap.InAppPurchaseSkuDetailsWrapper). It stays out of the build.
 */
class InAppPurchaseSkuDetailsWrapper(@JvmField val kind: Int) {
    companion object {
        @JvmStatic
        fun loadBillingSkuParams(): ApiClient? {
            val skuDetailsParamsClass = ContentTypeResolver.findClass(
                "com.android.billingclient.api.SkuDetailsParams"
            ) ?: return null

            val builderClass = ContentTypeResolver.findClass(
                "com.android.billingclient.api.SkuDetailsParams\$Builder"
            ) ?: return null

            val newBuilder = ContentTypeResolver.findMethod(
                skuDetailsParamsClass, "newBuilder"
            ) ?: return null

            // setType and setSkusList are looked up with their parameter types, String and List.
            val setType = ContentTypeResolver.findMethod(
                builderClass,
                "setType",
                String::class.java
            ) ?: return null

            val setSkusList = ContentTypeResolver.findMethod(
                builderClass,
                "setSkusList",
                MutableList::class.java
            ) ?: return null

            val build = ContentTypeResolver.findMethod(
                builderClass,
                "build"
            ) ?: return null

            val client = ApiClient(
                skuDetailsParamsClass,
                builderClass,
                newBuilder,
                setType,
                setSkusList,
                build,
                0
            )
            // While SingletonRegistry.blocked holds ApiClient the store is skipped; a Throwable
            // from the store goes to handleError instead of propagating.
            if (!SingletonRegistry.blocked.contains(ApiClient::class.java)) {
                try {
                    ApiClient.instance = client
                } catch (t: Throwable) {
                    SingletonRegistry.handleError(ApiClient::class.java, t)
                }
            }
            var result: ApiClient? = null
            // The result is read back from ApiClient.instance, not the local client, and stays
            // null when ApiClient is blocked or the read throws.
            if (!SingletonRegistry.blocked.contains(ApiClient::class.java)) {
                try {
                    result = ApiClient.instance
                } catch (t: Throwable) {
                    SingletonRegistry.handleError(ApiClient::class.java, t)
                }
            }
            return result
        }
    }
}
