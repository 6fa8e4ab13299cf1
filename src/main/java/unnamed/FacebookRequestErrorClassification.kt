/*
 * Builds and shares a default error classification, and parses JSON lists of error codes.
 * getDefaultConfig creates one ErrorClassification on the first call, stores it in the static
 * defaultInstance and hands that object to every later caller. createDefaultConfig fills the
 * transient and recoverable maps with fixed codes. parseErrorCodes turns a JSON object's "items"
 * array into a map from each code to its subcodes.
 */
package unnamed

import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.Rect
import android.media.Image
import android.media.ImageReader
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.Selection
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.layer.GraphicsLayer
import com.android.installreferrer.api.InstallReferrerClient
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEvent
import com.facebook.internal.FeatureManager
import com.fullstory.FS
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import java.lang.reflect.InvocationTargetException
import java.util.Locale
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import com.datadog.android.rum.RumResourceAttributesProvider
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

/**
 * Library twin, left out of the build: Facebook SDK
 * com.facebook.internal.FacebookRequestErrorClassification (the shared default classification,
 * its transient/recoverable codes and the parsing of "items" code lists).
 * Moved word for word out of the union class AppEventsHelper; no app code calls these members.
 */
class FacebookRequestErrorClassification {
    /**
     * The first call builds the default through createDefaultConfig; later calls return the same
     * stored object, so any change made to it is seen by all callers.
     */
    @Synchronized
    fun getDefaultConfig(): ErrorClassification {
        if (ErrorClassification.defaultInstance == null) {
            ErrorClassification.defaultInstance = createDefaultConfig()
        }
        return ErrorClassification.defaultInstance!!
    }

    companion object {
        @JvmStatic
        fun createDefaultConfig(): ErrorClassification {
            // Keys are error codes and every value is null, so no subcode list is given for any of
            // these codes.
            val transientErrors = hashMapOf<Int, Set<Int>?>(
                2 to null,
                4 to null,
                9 to null,
                17 to null,
                341 to null
            )
            val recoverableErrors = hashMapOf<Int, Set<Int>?>(
                102 to null,
                190 to null,
                412 to null
            )
            // Only the transient and recoverable maps are passed; the other four arguments are
            // null.
            return ErrorClassification(null, transientErrors, recoverableErrors, null, null, null)
        }

        @JvmStatic
        fun parseErrorCodes(json: JSONObject): HashMap<Int, Set<Int>?>? {
            val items = json.optJSONArray("items")
            if (items != null && items.length() != 0) {
                val map = HashMap<Int, Set<Int>?>()
                val length = items.length()
                for (i in 0 until length) {
                    // Entries that are not JSON objects come back null from optJSONObject and are
                    // skipped.
                    val item = items.optJSONObject(i)
                    if (item != null) {
                        // optInt gives 0 when "code" is missing or not a number, so 0 stands for
                        // no code and such items are left out.
                        val code = item.optInt("code")
                        if (code != 0) {
                            val subcodesArray = item.optJSONArray("subcodes")
                            val subcodes: HashSet<Int>?
                            if (subcodesArray != null && subcodesArray.length() > 0) {
                                subcodes = HashSet()
                                val subcodesLength = subcodesArray.length()
                                for (j in 0 until subcodesLength) {
                                    val subcode = subcodesArray.optInt(j)
                                    if (subcode != 0) {
                                        subcodes.add(subcode)
                                    }
                                }
                            } else {
                                subcodes = null
                            }
                            // A repeated code overwrites the earlier entry, so the last item with
                            // that code wins.
                            map[code] = subcodes
                        }
                    }
                }
                return map
            }
            return null
        }
    }
}
