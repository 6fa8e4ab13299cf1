/*
 * Holds one of several survey SDK services in three untyped slots, chosen by the constructor that
 * sets variant. Each method casts the slots as its own variant fills them, so calling it on
 * another variant fails at the cast. Variant 29 loads the workspace key from manifest meta-data
 * once and caches it. Variant 19 keeps two base URLs and builds request URLs by putting in the key
 * from a variant-29 instance held in primary. Variant 18 combines network availability with
 * whether the process is in the foreground, while variants 12 and 20 only store their arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Unbuilt cases, kept out like a twin: cases of SurveyRuntime that no file builds, moved word for word.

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
 * The survey SDK's runtime variants no file of the tree constructs, moved word for word out of
 * unnamed/SurveyRuntime.kt with the members only they use: variant 29 (context and logger: the
 * workspace key from manifest meta-data, getWorkspaceKey), 18 (network monitor and app state:
 * getConnectionState), 12's constructor (preferences, serializer, persistence options, logger;
 * readUserTraits and clearKeepingVersion, which UserManager2 reads, stay), 19 (manifest config and
 * key provider: resolveUrl) and 20 (a Uri). They read SurveyRuntime's fields (variant, primary,
 * secondary, tertiary) and come back when a job needs them.
 */
class SurveyRuntimeUnbuiltCases {
    /**
     * Set only by the constructors, and never changed afterwards.
     */
    var variant: Int = 0
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    /**
     * Needs variant 18. Network availability comes from the monitor in primary. The foreground
     * flag is read straight from the process lifecycle rather than from the app-state monitor held
     * in secondary.
     */
    fun getConnectionState(): ConnectionState {
        val isNetworkAvailable = (primary as NetworkMonitor).isNetworkAvailable()
        // STARTED and RESUMED count as foreground, and CREATED or below as background. The enum
        // round trip reduces to that comparison.
        val isAppInForeground = (if (androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            AppVisibility.FOREGROUND
        } else {
            AppVisibility.BACKGROUND
        }) == AppVisibility.FOREGROUND
        return ConnectionState(isNetworkAvailable, isAppInForeground)
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun resolveUrl(base: String, path: String): String {
        // Needs variant 19 with a variant-29 instance in primary. Every occurrence of
        // "{workspaceKey}" in the joined string is replaced. For example, if the key is "k1", a
        // joined ".../w/{workspaceKey}" ends in "/w/k1". If the key cannot be loaded,
        // getWorkspaceKey's exception propagates.
        return UrlPaths.join(base, path).replace("{workspaceKey}", (primary as SurveyRuntime).getWorkspaceKey())
    }

    /**
     * Synchronized so that concurrent first calls read the meta-data and log only once, and every
     * caller sees the cached value.
     */
    @Synchronized
    @Throws(PackageManager.NameNotFoundException::class)
    fun getWorkspaceKey(): String {
        // A null tertiary means the key is not loaded yet. A failed load caches nothing, so the
        // next call tries again.
        if (this.tertiary == null) {
            // If the meta-data entry is missing, the call throws, and nothing is logged or stored.
            val key = BaseBuilder.readMetaDataString(primary as Context, "com.talsano.surveys.workspaceKey")
                ?: throw IllegalStateException("You need to provide Workspace Key in AndroidManifest.xml meta-data or by setWorkspaceKey method")
            val logger = this.secondary as TalsanoLogger
            val message = "Loaded Workspace Key: " + key
            (logger as TalsanoLogger).logInfo(message)
            this.tertiary = key
        }
        return this.tertiary as String
    }

    /**
     * tertiary stays null here, which makes the first getWorkspaceKey call load the key.
     */
    constructor(context: Context, logger: TalsanoLogger) {
        variant = 29
        this.primary = context
        this.secondary = logger
    }

    /**
     * tertiary is the LiveData that the updaters feed. Both sources are observed forever and never
     * unsubscribed here, so LiveData requires this constructor to run on the main thread.
     */
    constructor(monitor: NetworkMonitor, appState: AppStateMonitor) {
        this.variant = 18
        this.primary = monitor
        this.secondary = appState
        tertiary = androidx.lifecycle.MutableLiveData<Any?>()
        val networkChanges = monitor.networkChanges()
        val networkUpdater = ConnectionStateUpdater(this, 0)
        networkChanges.observeForever(ObserverAdapter(1, networkUpdater))
        val appStateChanges = appState.appStateChanges
        val appStateUpdater = ConnectionStateUpdater(this, 1)
        appStateChanges.observeForever(ObserverAdapter(2, appStateUpdater))
    }

    /**
     * The persistence options are accepted but not stored.
     */
    constructor(prefs: SharedPreferences, serializer: TalsanoSerializer, options: PersistenceOptions, logger: TalsanoLogger) {
        variant = 12
        this.primary = prefs
        this.secondary = serializer
        this.tertiary = logger
    }

    @Throws(PackageManager.NameNotFoundException::class)
    constructor(config: ManifestConfig, keyProvider: SurveyRuntime) {
        variant = 19
        this.primary = keyProvider
        secondary = config.readMetaData("com.talsano.surveys.surveyBaseUrl", "https://survey.talsano.com/")
        tertiary = config.readMetaData("com.talsano.surveys.respondentBaseUrl", "https://respondent.talsano.com/")
    }

    /**
     * The uri may be null, and it is stored as it is.
     */
    constructor(uri: Uri?) {
        variant = 20
        secondary = EntryList(2)
        tertiary = ValueBuffer(27)
        this.primary = uri
    }
}
