package unnamed

import com.google.gson.JsonObject
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import com.solvirel.domain.entities.NavigationDestinations
import java.io.File
import java.io.InputStream
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext

/**
 * Twin of Firebase measurement's bundle helpers (event value, conditional user property field); nothing in the app calls it.
 * Moved word for word out of SubscriptionUtils; a library twin that stays out of the build.
 */
object MeasurementBundleUtils {
        /**
         * Only Double and Long keep their type. Every other value, Int included, is stored as its
         * string form, so 5 becomes "5".
         */
        fun putValue(bundle: Bundle, value: Any) =
            when (value) {
                is Double -> bundle.putDouble("value", value)
                is Long -> bundle.putLong("value", value)
                else -> bundle.putString("value", value.toString())
            }

        fun getConditionalValue(
            bundle: Bundle,
            key: String,
            clazz: Class<*>,
            default: Any?
        ): Any? {
            // A missing key or a null value returns the default. A value of the wrong type is
            // reported through throwIllegalState, and null is returned if that call returns.
            val value = bundle.get(key)
            if (value == null) {
                return default
            } else if (clazz.isAssignableFrom(value.javaClass)) {
                return value
            } else {
                ErrorReporter.throwIllegalState(
                    "Invalid conditional user property field type. '" + key + "' expected [" +
                        clazz.canonicalName + "] but was [" + value.javaClass.canonicalName + "]"
                )
                return null
            }
        }
}
