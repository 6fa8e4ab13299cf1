/*
 * Turns analytics events into crash-report breadcrumbs. registerReceiver stores the CrashReporter,
 * and each recordBreadcrumb call serializes the event bundle to JSON with buildEventJson, prefixes
 * it and queues it as a log message on the reporter's worker. Events recorded before a reporter is
 * registered, or after null is registered, are dropped.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Path
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegateImpl
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.ViewUtils
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fullstory.FS
import com.solvirel.api.models.Document
import com.solvirel.api.models.UserAccountInfo
import com.solvirel.app.library.CollectionListFragment
import com.solvirel.app.library.LibraryTabFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.io.IOException
import java.io.InputStreamReader
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.Arrays
import java.util.LinkedHashMap
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Twin of Firebase Crashlytics' BreadcrumbAnalyticsEventReceiver; nothing in the app calls it.
 * Moved word for word out of PolymorphicHolder; a library twin that stays out of the build.
 */
class BreadcrumbAnalyticsEventReceiver : BreadcrumbRegistrar, AnalyticsEventReceiver {
    /**
     * Set only by registerReceiver; while it is null, recordBreadcrumb does nothing.
     */
    private var payload: CrashReporter? = null

    override fun registerReceiver(reporter: CrashReporter?) {
        this.payload = reporter
        // 3 is Log.DEBUG, so the registration message is written only when debug logging is
        // enabled for the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            FS.log_d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null)
        }
    }

    override fun recordBreadcrumb(bundle: Bundle, event: String) {
        val component: CrashReporter? = this.payload as CrashReporter?
        if (component != null) {
            try {
                val parametersJson: String = buildEventJson(bundle, event)
                val message: String = java.lang.StringBuilder().append("\$A\$:").append(parametersJson).toString()
                val state = component.state
                // The time is taken here, as milliseconds since the state's startTime, and handed
                // to the task along with the message for the worker queue to run.
                val elapsed = System.currentTimeMillis() - state.startTime
                (state.workers.worker as TaskQueue).submit(LogMessageTask(state, elapsed, message))
            } catch (e: JSONException) {
                FS.log_w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null)
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun buildEventJson(bundle: Bundle, name: String): String {
            val obj = JSONObject()
            val params = JSONObject()
            for (key in bundle.keySet()) {
                params.put(key, bundle.get(key))
            }
            obj.put("name", name)
            obj.put("parameters", params)
            return obj.toString()
        }
    }
}
