@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkRequest
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.collection.MutableIntList
import androidx.collection.MutableObjectList
import androidx.viewbinding.ViewBinding
import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposeNodeLifecycleCallback
import androidx.compose.runtime.internal.SnapshotThreadLocal
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Util
import androidx.media3.extractor.text.Subtitle
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.compose.ui.node.LayoutNode
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.ViewEpisodesBookpageButton
import com.solvirel.presentation.document.ReaderToolbarView
import com.solvirel.presentation.thumbnail.ThumbnailView
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.io.BufferedWriter
import java.io.IOException
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.LinkedHashMap
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.ranges.IntRange

/**
 * Library twin, kept out of the build: members of the union class
 * unnamed/SurveyRuntime.kt that copy bundled SDK internals no app code calls, moved here word for
 * word; they read SurveyRuntime's fields (variant, primary, secondary, tertiary).
 * - variant 16: a window-layout registry (activity -> layout state, listeners notified on their
 *   executors), as androidx.window's backends keep one;
 * - variants 4 and 5: an SDK HTTP client's request factory (default Accept-Language header, header
 *   store), not the app's ApiClient;
 * - variant 12: the survey SDK's stored events history, presentation times and seen survey
 *   ids (readEventsHistory, readPresentationTimes, readSeenSurveyIds); no app code reads them
 *   (UserManager2 reads readUserTraits and clearKeepingVersion, which stay).
 */
class SurveyRuntimeLibraryTwin {
    fun setActivityState(activity: Activity, state: ActivityLayoutState) {
        val registry = this.tertiary as WeakHashMap<Activity, ActivityLayoutState>
        val lock = this.secondary as ReentrantLock
        lock.lock()
        try {
            // Setting the state an activity already has is a no-op, and listeners are not
            // notified.
            if (state == registry[activity]) return
            val previous = registry.put(activity, state)
        } finally {
            lock.unlock()
        }

        // Listeners are notified after the lock is released. Each one's lastState is set before
        // its task is queued on its own executor.
        for (entry in ((this.primary as WindowInfoSource).listeners as ListenerRegistry).entries) {
            val listener = entry as ActivityStateListener
            if (listener.activity != activity) {
                continue
            }
            listener.lastState = state
            listener.executor.execute(TaskRunnable(17, listener, state))
        }
    }
    /**
     * The registry keys are weak, so a finished activity can be collected without removing its
     * entry first.
     */
    constructor(source: WindowInfoSource?) {
        variant = 16
        this.primary = source
        secondary = ReentrantLock()
        tertiary = WeakHashMap<Any, Any>()
    }

    /**
     * The default headers are copied entry by entry into the new request. Later changes to this
     * map do not reach requests that were already created.
     */
    fun createRequest(
        owner: ArgChecks,
        name: String,
        config: RequestConfig,
        settings: ApiSettings,
        callback: RequestCallback?
    ): ApiRequest {
        val transport = this.primary as HttpTransport
        val defaults = RequestConfig.defaults.snapshot()
        val request = ApiRequest(owner, name, transport, config, settings, defaults, callback)
        val headers = this.tertiary as LinkedHashMap<*, *>
        val list = ArrayList<Any?>(headers.size)
        for (entry in headers.entries) {
            val key = entry.key as String
            val value = entry.value as String
            ((request.headerStore as SurveyRuntime).tertiary as LinkedHashMap<String, String>).put(key, value)
            list.add(request)
        }
        return request
    }
    constructor(owner: ArgChecks) {
        variant = 5
        this.primary = owner
        secondary = LinkedHashMap<Any, Any>()
        tertiary = LinkedHashMap<Any, Any>()
    }
    constructor(transport: HttpTransportImpl, settings: ApiSettings?) {
        variant = 4
        this.primary = transport
        this.secondary = settings
        // An empty default locale string falls back to en_US for Accept-Language.
        val locale = Locale.getDefault().toString()
        val language = if (locale.length <= 0) "en_US" else locale
        tertiary = MapFactory.linkedMapOf(Pair("Accept-Language", language))
    }

    /**
     * A missing key returns an empty list without logging. Only a failed read or parse is logged.
     */
    fun readEventsHistory(): List<*> {
        val prefs = this.primary as SharedPreferences
        if (!prefs.contains("eventsHistoryKey")) {
            return emptyList<Any?>()
        }
        try {
            val serializer = this.secondary as TalsanoSerializer
            val string = prefs.getString("eventsHistoryKey", "")!!
            return serializer.deserializeEventsHistory(string)
        } catch (e: Exception) {
            (tertiary as TalsanoLogger).logException(e)
            return emptyList<Any?>()
        }
    }

    fun readPresentationTimes(key: String): Map<*, *> {
        val prefs = this.primary as SharedPreferences
        if (!prefs.contains(key)) {
            return emptyMap<Any?, Any?>()
        }
        try {
            val string = prefs.getString(key, "")!!
            return CommonUtils.copyToMap((secondary as TalsanoSerializer).deserializePresentationTimesMap(string))
        } catch (e: Exception) {
            (tertiary as TalsanoLogger).logException(e)
            return emptyMap<Any?, Any?>()
        }
    }

    /**
     * This method returns the set from getStringSet directly and makes no copy of it.
     */
    fun readSeenSurveyIds(): Set<*> {
        try {
            val stringSet = (this.primary as SharedPreferences).getStringSet("seenSurveyIds", emptySet<String>())!!
            return stringSet
        } catch (e: Exception) {
            (tertiary as TalsanoLogger).logException(e)
            return emptySet<String>()
        }
    }

    // Moved word for word out of unnamed/SurveyRuntime.kt: variant 22, the typeface
    // resolution record a font resolver chains to the previous one (DispatchFunction, a Compose text
    // font-loading copy that is itself kept out), with its change check.
    /**
     * The value captured at construction is the baseline. The result is true if the current value
     * differs from it, or if any ancestor in the parent chain reports a change.
     */
    fun hasChanged(): Boolean {
        if ((primary as ObservableValue).value == tertiary) {
            val parent = this.secondary as SurveyRuntime?
            if (parent == null || !parent.hasChanged()) {
                return false
            }
        }
        return true
    }

    /**
     * The current value is captured here as the baseline that hasChanged compares against.
     */
    constructor(state: MutableObservable, parent: SurveyRuntime?) {
        variant = 22
        this.primary = state
        this.secondary = parent
        tertiary = state.value
    }

    // Moved word for word out of unnamed/SurveyRuntime.kt: the unregister of an entry of a
    // saveable-state registry (Compose runtime-saveable: the value provider leaves its key's list,
    // which is written back only while it still has entries). No app code calls it.
    /**
     * The list is written back only while it still has entries.
     */
    fun removeListener() {
        val store = this.primary as KeyedListenerStore
        val key = this.secondary as String
        val listeners = store.read(key) as MutableList<Any?>?
        listeners?.remove(tertiary as Function0<*>)
        if (listeners != null && !listeners.isEmpty()) {
            store.write(key, listeners)
        }
    }
}
