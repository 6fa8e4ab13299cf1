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
 * Holds one payload whose meaning depends on [kind]; each callback casts the
 * payload to the type it works with.
 */
class PolymorphicHolder : SearchController {
    // ValueConsumer (accept(Object)) dropped: no member here implements it (kind 7, ValueProcessor's subscriber-set
    // target, reads an EventHandler's accept, whose member is in no file).
    // The roles no file builds (slot array, thumbnail clicks, pending operations, account info, collapsed
    // text, the library tab's action mode, which LibraryActionCallback now serves) moved with their
    // interfaces and constructors to the kept-out PolymorphicHolderUnbuiltCases.kt.
    @JvmField
    val kind: Int

    @JvmField
    var payload: Any? = null

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * The flag is not used. The payload stays null until it is assigned, as getInstance does.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    // The payload type depends on the kind.
    constructor(kind: Int) {
        this.kind = kind
        // Any kind not listed here holds an AtomicReference that starts at null.
        when (kind) {
            // Kinds 27, 10, 14 and 15 are built by no file (RoundedRectContent builds kind 12): moved word for
            // word to the kept-out PolymorphicHolderUnbuiltCases.kt.
            12 -> {
                payload = ArrayList<Any?>()
            }
            else -> {
                payload = AtomicReference<Any?>(null)
            }
        }
    }

    constructor(context: Context, listener: GestureDetector.OnGestureListener) {
        this.kind = 22
        payload = GestureDetector(context, listener, null)
    }

    override fun resetSearch() {
        val fragment = (this.payload as CollectionListFragment).collectionDelegate.target as CollectionListFragment
        fragment.listMode = SearchMode.SEARCH
        val items = fragment.visibleCollections
        items.clear()
        fragment.renderCollections(items)
    }

    override fun clearResults() {
        val fragment = (this.payload as CollectionListFragment).collectionDelegate.target as CollectionListFragment
        val items = fragment.visibleCollections
        items.clear()
        fragment.renderCollections(items)
    }

    override fun onQueryTextChange(query: String) {
        val fragment: CollectionListFragment = this.payload as CollectionListFragment
        fragment.collectionDelegate.filterCollections(query)
    }

    override fun submitSearchQuery(query: String) {
        val fragment: CollectionListFragment = this.payload as CollectionListFragment
        fragment.collectionDelegate.filterCollections(query)
    }

    override fun setSearchActive() {
        val fragment: CollectionListFragment = this.payload as CollectionListFragment
        // Search is active while the fragment is in SEARCH mode (filterCollections applies a query only then).
        fragment.listMode = SearchMode.SEARCH
    }

    companion
    object {
    }
}
