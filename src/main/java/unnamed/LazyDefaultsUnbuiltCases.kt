/*
 * Builds a value on each invoke according to index: a key store, a new LayoutNode, an instance
 * looked up by reflection, a callback registration or a wrapped PathMeasure. The companion holds
 * one zero-arity instance per index. Nothing is cached, so every call constructs its value anew,
 * and any other index yields null.
 */
package unnamed

import android.app.Application
import android.graphics.PathMeasure
import androidx.compose.ui.node.LayoutNode
import java.security.KeyStore
import kotlin.jvm.internal.Lambda

/**
 * Unbuilt cases (kept out of the build): the indices of LazyDefaults
 * (unnamed/LazyDefaults.kt) that no file builds, moved here word for word with the companion
 * values that built them: 9, 12, 13, 26 and 27.
 */
class LazyDefaultsUnbuiltCases(arity: Int, val index: Int) : Lambda<Any?>(arity), () -> Any? {
    override fun invoke(): Any? = when(index) {
        9 -> try {
            // If the Android key store fails to load, the failure is logged and a PKCS12 store
            // loaded with KeystoreFallback.password is returned instead.
            KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        } catch (e: Exception) {
            t9h.z("IterableDataEncryptor", "Failed to initialize AndroidKeyStore", e)
            KeyStore.getInstance("PKCS12").apply { load(null, KeystoreFallback.password) }
        }
        12 -> LayoutNode()
        13 -> try {
            Class.forName("leakcanary.internal.InternalLeakCanary").getDeclaredField("INSTANCE").get(null) as (Application) -> Unit
        } catch (e: Throwable) {
            h7a.d
        }
        26 -> {
            val callback = of5(0)
            // The shared list is changed only under its lock, and every invoke adds one more
            // callback.
            synchronized(CallbackRegistry.lock) { CallbackRegistry.callbacks.add(callback) }
            Unit
        }
        27 -> PathMeasureHolder(PathMeasure())
        else -> null
    }

    companion object {
        val keyStore = LazyDefaultsUnbuiltCases(0, 9)
        val layoutNode = LazyDefaultsUnbuiltCases(0, 12)
        val leakCanaryInstance = LazyDefaultsUnbuiltCases(0, 13)
        val otelRegistration = LazyDefaultsUnbuiltCases(0, 26)
        val pathMeasureWrapper = LazyDefaultsUnbuiltCases(0, 27)
    }
}
