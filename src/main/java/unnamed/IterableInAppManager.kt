/*
 * Parses the "inAppMessages" array of an in-app sync response into InAppMessage objects and hands
 * the list to the InAppMessageManager held in payload, then stamps that manager's last sync time.
 * A null or empty response skips parsing and goes to the manager's empty-response path instead.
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
 * Twin of Iterable SDK's IterableInAppManager sync of the in-app message payload; nothing in the app calls it.
 * Moved word for word out of PolymorphicHolder; a library twin that stays out of the build.
 */
class IterableInAppManager : InAppPayloadHandler {
    /**
     * A non-empty response always returns after the try block, whether or not it parsed, so
     * onEmptyResponse is reached only for a null or empty response.
     */
    override fun handleInAppMessages(response: String?) {
        // The cast runs before the response is checked, so payload must hold an
        // InAppMessageManager on every call, including empty ones.
        val manager: InAppMessageManager = this.payload as InAppMessageManager
        if (response != null && response.isNotEmpty()) {
            try {
                val inAppMessages: MutableList<InAppMessage> = ArrayList<InAppMessage>()
                // optJSONArray gives null when the key is missing or is not an array; then nothing
                // is synced and lastSyncTime keeps its old value. Malformed JSON throws from the
                // JSONObject constructor and is caught below.
                val nodes: JSONArray? = JSONObject(response).optJSONArray("inAppMessages")
                if (nodes != null) {
                    for (i in 0 until nodes.length()) {
                        // Entries that are not objects, or that fromJson cannot turn into a
                        // message, are skipped: three nodes with one bad entry sync two messages.
                        val message: InAppMessage? = InAppMessage.fromJson(nodes.optJSONObject(i), null)
                        if (message != null) {
                            inAppMessages.add(message)
                        }
                    }
                    // An empty but present array still syncs an empty list. The sync time is set
                    // only after syncMessages returns.
                    InAppMessageManager.syncMessages(manager, inAppMessages)
                    manager.lastSyncTime = System.currentTimeMillis()
                }
            } catch (e: JSONException) {
                // A parse failure is only logged: no sync, no time stamp and no empty-response
                // call.
                Logger.error("IterableInAppManager", e.toString())
            }
            return
        }
        manager.onEmptyResponse()
    }
}
