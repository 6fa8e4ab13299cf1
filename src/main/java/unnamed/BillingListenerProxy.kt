/*
 * Handles billing client listener callbacks through reflection. On a setup-finished call whose
 * BillingResult reports response code 0, it sets the shared PaywallHolder.serviceConnected flag to
 * true and runs the callback; on the disconnect path it sets that flag to false. Every path
 * returns null, and any Throwable is handed to SingletonRegistry.handleThrowable along with this
 * handler.
 */
package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [InvocationHandler] that runs [callback] when the billing client setup finishes with a
 * successful response code, and tracks whether the billing service is connected.
 */
class BillingListenerProxy(
    private val callback: Runnable,
) : java.lang.reflect.InvocationHandler {
    override fun invoke(proxy: Any, method: Method, args: Array<out Any>?): Any? {
        // A handler listed in crashingObjects ignores every further call.
        if (SingletonRegistry.crashingObjects.contains(this)) {
            return null
        }

        try {
            if (method.name == "onBillingSetupFinished") {
                val billingResult = args?.getOrNull(0)
                // The class and method are looked up by name on each call; if either is missing,
                // nothing changes and the callback does not run.
                val billingResultClass = ReflectMarker.findClass("com.android.billingclient.api.BillingResult")
                if (billingResultClass != null) {
                    val getResponseCodeMethod = ReflectMarker.findMethod(billingResultClass, "getResponseCode")
                    if (getResponseCodeMethod != null &&
                        ReflectMarker.invokeMethod(billingResultClass, billingResult, getResponseCodeMethod) == 0
                    ) {
                        // If PaywallHolder is listed as crashing, or reading its flag throws, this
                        // is null and the !! below throws; the outer catch then passes that to
                        // handleThrowable, and the callback is skipped.
                        val serviceConnected: AtomicBoolean? =
                            if (!SingletonRegistry.crashingObjects.contains(PaywallHolder::class.java)) {
                                try {
                                    PaywallHolder.serviceConnected
                                } catch (t: Throwable) {
                                    SingletonRegistry.handleThrowable(PaywallHolder::class.java, t)
                                    null
                                }
                            } else {
                                null
                            }
                        serviceConnected!!.set(true)
                        // Runs only after the flag has been set to true.
                        callback.run()
                    }
                }
            } else if (kotlin.text.b.j(method.name, "onBillingServiceDisconnected", false)) {
                val serviceConnected: AtomicBoolean? =
                    if (!SingletonRegistry.crashingObjects.contains(PaywallHolder::class.java)) {
                        try {
                            PaywallHolder.serviceConnected
                        } catch (t: Throwable) {
                            SingletonRegistry.handleThrowable(PaywallHolder::class.java, t)
                            null
                        }
                    } else {
                        null
                    }
                serviceConnected!!.set(false)
            }
        } catch (t: Throwable) {
            SingletonRegistry.handleThrowable(this, t)
            return null
        }
        return null
    }
}
