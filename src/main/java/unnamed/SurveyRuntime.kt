/*
 * Holds three untyped slots whose contents depend on an integer variant, and exposes methods that
 * each cast those slots to the types they expect. Because of this, each method works only on an
 * instance built with matching contents. The unsave flow needs the collection bridge in primary
 * and the download manager in secondary. The preference methods need SharedPreferences in primary.
 * logEvent needs strings in primary and secondary and a DirectLogWriter in tertiary. confirmUnsave
 * either defers to a coroutine block or computes unsaveWarning and passes it to
 * showUnsaveConfirmation, while getRoot and inflateToolbar let the same class act as a view
 * binding.
 */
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
 * A slot holding a different type makes the cast in the calling method throw ClassCastException,
 * and a null slot cast to a non-null type throws as well.
 */
class SurveyRuntime : ViewBinding, ThumbnailClickListener {

    /**
     * Fixed at construction; chooses how the first constructor fills the slots and which root type
     * getRoot casts to.
     */
    @JvmField
    val variant: Int

    /**
     * primary, secondary and tertiary are set only by the constructors, and their meaning is
     * defined by whichever method reads them.
     */
    @JvmField
    var primary: Any? = null

    @JvmField
    var secondary: Any? = null

    @JvmField
    var tertiary: Any? = null

    /**
     * Only variants 17, 23 and 24 fill any slot here; every other value leaves all three slots
     * null.
     */
    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            17 -> {
                this.primary = SnapshotThreadLocal<Any?>()
                secondary = Any()
            }
            23 -> {
                this.primary = WeakHashMap<Any, Any>()
                secondary = WeakHashMap<Any, Any>()
                tertiary = WeakHashMap<Any, Any>()
            }
            24 -> {
                // The component is read and its providers are called at construction, so it must
                // already be set up; a provider of the wrong type fails here instead of later.
                val component = AppContainer.component
                this.primary = component.collectionDataBridgeProvider.get() as CollectionDataBridge
                secondary = component.downloadManagerProvider.get() as DocumentDownloadManager
                tertiary = component.unsaveSupport()
            }
        }
    }

    /**
     * Exactly one document goes to CheckSavedStateBlock on a Main-dispatcher scope, carrying this
     * instance, the listener and the server id. Zero or several documents compute the warning on
     * the calling thread and show the dialog directly; for an empty array that is the NONE message
     * with quantity 0.
     */
    fun confirmUnsave(activity: FragmentActivity, listener: IndexCallback, vararg documents: Document) {
        if (documents.size == 1) {
            val serverId = documents[0].serverId
            val dispatcher = kotlinx.coroutines.Dispatchers.Default
            CoroutineLauncher.launch(
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main),
                null,
                null,
                CheckSavedStateBlock(this, activity, listener, documents, serverId, null),
                3
            )
            return
        }
        showUnsaveConfirmation(activity, listener, documents, unsaveWarning(documents))
    }

    /**
     * Returns an empty list when the key is absent or deserialization throws; the exception is
     * passed to the logger in tertiary.
     */
    fun readUserTraits(): List<*> {
        val prefs = this.primary as SharedPreferences
        if (!prefs.contains("userTraits")) {
            return emptyList<Any?>()
        }
        try {
            val serializer = this.secondary as TalsanoSerializer
            // If the stored value is not a string, getString throws and the catch below returns an
            // empty list.
            val string = prefs.getString("userTraits", "")!!
            return serializer.deserializeUserTraits(string)
        } catch (e: Exception) {
            (tertiary as TalsanoLogger).logException(e)
            return emptyList<Any?>()
        }
    }

    /**
     * Opens the writer only when it is null, so repeated calls keep the current file; the same
     * lock guards writes in logEvent.
     */
    fun ensureLogOpen() {
        val logFile = this.tertiary as DirectLogWriter
        synchronized(logFile.lock) {
            if (logFile.writer as BufferedWriter? == null) {
                logFile.open()
            }
        }
    }

    /**
     * Any variant not listed falls through to ViewEpisodesBookpageButton; inflateToolbar builds
     * variant 1, whose primary is the inflated ConstraintLayout.
     */
    override fun getRoot(): View {
        return when (variant) {
            0 -> primary as ConstraintLayout
            1 -> primary as ConstraintLayout
            10 -> primary as LinearLayout
            11 -> primary as ConstraintLayout
            14 -> primary as ConstraintLayout
            15 -> primary as ScrollView
            else -> primary as ViewEpisodesBookpageButton
        }
    }

    // Variant 9: the thumbnail of DocumentCarouselItem's search document row (primary the item,
    // secondary the document, tertiary the row's ResolvedMatch), opened as the row itself opens it
    // (ClickActionListener 23: SearchDocumentHelper with the search referrer and module analytics).
    override fun onThumbnailClick(view: ThumbnailView) {
        val context = this.primary as DocumentCarouselItem
        val viewModel = context.searchDocsViewModel.value
        val document = this.secondary as Document
        val activity = context.fragment.requireActivity()
        SearchDocumentHelper.startDocumentSearch(document, activity, tertiary as ResolvedMatch)
    }

    /**
     * Removes every key except these two, which are read before the clear and written back
     * afterwards.
     */
    fun clearKeepingVersion() {
        val prefs = this.primary as SharedPreferences
        val schemaVersion = prefs.getInt("persistenceSchemaVersion", -1)
        val sdkVersion = prefs.getString("sdkVersionKey", null)
        prefs.edit().clear().apply()
        // -1 marks the key as absent, so a stored value of exactly -1 is not restored.
        if (schemaVersion != -1) {
            prefs.edit().putInt("persistenceSchemaVersion", schemaVersion).apply()
        }
        if (sdkVersion != null) {
            prefs.edit().putString("sdkVersionKey", sdkVersion).apply()
        }
    }

    /**
     * Makes two independent scans: the first stops at any document with an active download, and
     * the second stops at any document found in a collection. For example, with two documents
     * where the first is downloaded and the second is in a collection, the result is
     * COLLECTION_AND_STORED_OFFLINE. An empty array returns NONE.
     */
    fun unsaveWarning(documents: Array<out Document>): UnsaveWarning {
        val length = documents.size
        var inCollection = false
        var index = 0
        var storedOffline: Boolean
        while (true) {
            if (index >= length) {
                storedOffline = false
                break
            }
            val document = documents[index]
            // A null slot throws UninitializedPropertyAccessException with this message instead of
            // a cast failure.
            val downloadManager = this.secondary as DocumentDownloadManager?
                ?: throw UninitializedPropertyAccessException("lateinit property solvirelDownloadManager has not been initialized")
            val serverId = document.serverId
            if (downloadManager.isDownloadActive(serverId)) {
                Logger.debug(
                    "UnsaveConfirmationDialog",
                    document.title + " : " + document.serverId + " is downloaded or being downloaded for offline"
                )
                storedOffline = true
                break
            }
            index++
        }
        for (document in documents) {
            val bridge = this.primary as CollectionDataBridge?
                ?: throw UninitializedPropertyAccessException("lateinit property collectionDataBridge has not been initialized")
            val serverId = document.serverId
            val bridgeImpl = bridge as CollectionDataBridgeImpl
            val block = IsInCollectionBlock(bridgeImpl, serverId, null, 2)
            // runBlocking blocks the calling thread once for each document until a document
            // reports true.
            if (CoroutineLauncher.runBlocking(EmptyCoroutineContext, block) as Boolean) {
                inCollection = true
                break
            }
        }
        if (storedOffline && inCollection) {
            return UnsaveWarning.COLLECTION_AND_STORED_OFFLINE
        }
        if (storedOffline) {
            return UnsaveWarning.STORED_OFFLINE
        }
        if (inCollection) {
            return UnsaveWarning.COLLECTION
        }
        return UnsaveWarning.NONE
    }

    // Writes one event line to the session log; returns true when the log was rotated.
    fun logEvent(eventName: String, sequence: Int?, params: Map<String, *>?, timestampMs: Long, sessionId: String): Boolean {
        val logFile = this.tertiary as DirectLogWriter
        val line = JSONArray()
        val row = line.put(sessionId).put(this.primary as String).put(Build.MODEL)
            .put(Build.VERSION.SDK_INT.toString()).put(this.secondary as String).put(eventName)
            .put(timestampMs / 1000L).put(sequence as Any?)
        val values = JSONObject()
        if (params != null) {
            for (key in params.keys) {
                // Every parameter value must be a String or null; any other type throws
                // ClassCastException here, outside every catch.
                val value = params[key] as String?
                if (value == null) {
                    try {
                        Logger.warn("ScranalyticsLogCreator", "Null value for key <$key> on event $eventName")
                        // Putting a null value removes the key from a JSONObject, so null
                        // parameters are warned about but never appear in the row.
                        values.put(key, value)
                    } catch (e: JSONException) {
                    }
                } else {
                    var array: JSONArray? = null
                    var parsed: JSONObject? = null
                    try {
                        // Each string is tried first as a JSON object, then as an array, and is
                        // otherwise stored as plain text. For example, {"a":1} nests an object,
                        // [1,2] nests an array, and abc stays a string.
                        parsed = JSONObject(value)
                    } catch (e: JSONException) {
                    }
                    if (parsed != null) {
                        try {
                            values.put(key, parsed)
                        } catch (e: JSONException) {
                        }
                    } else {
                        try {
                            array = JSONArray(value)
                        } catch (e: JSONException) {
                        }
                        try {
                            if (array != null) {
                                values.put(key, array)
                                // Skips the plain-string put, so an array value is stored only
                                // once.
                                continue
                            }
                            values.put(key, value)
                        } catch (e: JSONException) {
                        }
                    }
                }
            }
        }
        row.put(values)
        var rotated: Boolean
        // Writing, line counting and rotation all happen under the writer's lock, so concurrent
        // calls cannot interleave lines.
        synchronized(logFile.lock) {
            val writer = logFile.writer as BufferedWriter?
            rotated = false
            if (writer != null) {
                val text = line.toString().trim()
                var eventId = ""
                try {
                    // Index 5 is the event name; it is used only for the messages below.
                    eventId = line.getString(5)
                } catch (e: JSONException) {
                    FS.log_d("ScranalyticsLogStoreError", Arrays.toString(e.stackTrace))
                }
                val written: Boolean
                // The limit counts encoded bytes while the warning reports characters. For
                // example, 6,000 three-byte characters are 18,000 bytes and are rejected.
                if (text.toByteArray().size > 15000) {
                    Logger.warn(
                        "Solvirel-Scranalytics-2",
                        "Trying to write a log line that is too long (" + text.length + " characters) for event " + eventId
                    )
                    written = false
                } else {
                    written = try {
                        // A newline goes before every line except the first counted one, so the
                        // file does not end with a newline.
                        if (logFile.lineCount != 0) {
                            (logFile.writer as BufferedWriter).newLine()
                        }
                        (logFile.writer as BufferedWriter).write(text)
                        logFile.lineCount++
                        true
                    } catch (e: IOException) {
                        Logger.error(e, "Solvirel-Scranalytics-2", "Failed to write log statement")
                        false
                    }
                }
                val flushed: Boolean
                if (written) {
                    // Flushes only after a successful write. An out-of-space failure is logged at
                    // info level and any other failure as an error, and either makes flushed
                    // false.
                    flushed = try {
                        (logFile.writer as BufferedWriter).flush()
                        true
                    } catch (e: IOException) {
                        if (OutOfStorageHelper.isOutOfSpace(e)) {
                            Logger.info("Solvirel-Scranalytics-2", "cannot write log because no storage space remaining")
                        } else {
                            Logger.error(e, "Solvirel-Scranalytics-2", "Error flushing log")
                        }
                        false
                    }
                } else {
                    flushed = false
                }
                // The debug summary is built only when both writing and flushing succeeded and
                // Analytics.logEnabled is set; a JSON read failure falls back to the event id.
                if (written && flushed && Analytics.logEnabled) {
                    try {
                        val parameters = line.getJSONObject(8)
                        val description = com.google.common.base.MoreObjects.toStringHelper("Event")
                            .add("Event ID", eventId)
                            .add("Parameters", parameters.toString())
                            .add("Event time", line.getLong(6).toString())
                        Logger.debug("Solvirel-Scranalytics-2", "Event logged: $description")
                    } catch (e: JSONException) {
                        Logger.debug("Solvirel-Scranalytics-2", "Event logged: $eventId")
                    }
                }
                // Checked even when this write failed; rotation at 1000 counted lines is the only
                // case that returns true.
                if (logFile.lineCount >= 1000) {
                    logFile.rotate()
                    rotated = true
                }
            } else {
                // With no open writer the line is dropped with a warning and the method returns
                // false.
                Logger.warn(
                    "Solvirel-Scranalytics-2",
                    "Skipped log statement due to closed session: " + line +
                        ". Scranalytics Engine used without session active. Do not attempt to log an event without initializing Scranalytics logger. The Engine should be prepared and started first."
                )
            }
        }
        return rotated
    }

    /**
     * Stores the three values exactly as given, so their types depend on what the caller passes.
     */
    constructor(first: Any?, second: Any?, third: Any?, variant: Int) {
        this.variant = variant
        primary = first
        secondary = second
        tertiary = third
    }

    /**
     * The label goes to secondary and the view to tertiary, the reverse of their parameter order.
     */
    constructor(group: ViewGroup, view: View, label: TextView, variant: Int) {
        this.variant = variant
        primary = group
        tertiary = view
        secondary = label
    }

    companion object {
        @JvmField
        var instance: SurveyRuntime? = null

        @JvmStatic
        fun showUnsaveConfirmation(
            activity: FragmentActivity,
            listener: IndexCallback,
            documents: Array<out Document>,
            warning: UnsaveWarning,
        ) {
            val title = activity.resources.getQuantityString(
                R.plurals.saved_title_removal_title,
                documents.size,
                documents.size,
            )
            val message = if (warning == UnsaveWarning.NONE) {
                activity.resources.getQuantityString(
                    R.plurals.saved_removal_item_none,
                    documents.size,
                    documents.size,
                )
            } else {
                activity.resources.getQuantityString(
                    warning.messageRes,
                    documents.size,
                    documents.size,
                )
            }
            val dialog = DialogBuilder(24)
            dialog.setTitle(title)
            dialog.setMessage(message)
            dialog.setPositiveButton(R.string.on_device_remove)
            dialog.setNegativeButton(R.string.Cancel)
            dialog.setListener(listener)
            dialog.show(activity.supportFragmentManager, "UnsaveConfirmationDialog")
        }

        @JvmStatic
        fun inflateToolbar(inflater: LayoutInflater, parent: ReaderToolbarView): SurveyRuntime? {
            val root = inflater.inflate(R.layout.reader_toolbar_view, parent, false)
            parent.addView(root)
            // missingId is advanced before each lookup, so it always names the first view that was
            // not found.
            var missingId = R.id.appBar
            val toolbar = ViewFinder.findChildViewById(R.id.appBar, root) as MaterialToolbar?
            if (toolbar != null) {
                missingId = R.id.appBarLayout
                // The app bar layout is only checked for presence; it is not kept in the binding.
                if (ViewFinder.findChildViewById(R.id.appBarLayout, root) as AppBarLayout? != null) {
                    missingId = R.id.divider
                    val divider = ViewFinder.findChildViewById(R.id.divider, root)
                    if (divider != null) {
                        return SurveyRuntime(root as ConstraintLayout, toolbar, divider, 1)
                    }
                }
            }
            ErrorReporter.fail("Missing required view with ID: " + root.resources.getResourceName(missingId))
            return null
        }
    }
}
