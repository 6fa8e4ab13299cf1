package unnamed

import android.content.SharedPreferences
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import android.os.SystemClock
import android.support.v4.media.MediaBrowserCompat.MediaItem
import android.util.Log
import android.view.MenuItem
import android.view.ViewGroup
import android.view.Window
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.MenuItemHoverListener
import com.fullstory.FS
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.solvirel.app.SolvirelApp
import com.solvirel.app.library.CollectionViewFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.viewer.DocumentViewFragment
import java.security.KeyFactory
import java.util.ArrayList
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeoutException
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume

class MultiCallbackHolder {

    @JvmField
    var target: Any? = null

    // The kind selects which object this holder creates and wraps.
    constructor(kind: Int) {
        // The kind picks what this holder wraps. Any kind not listed falls back to an empty
        // HashSet.
        when (kind) {
            // Kinds 8, 12, 16, 17, 24 and 26 are built by no file (DispatchingHandler builds kind 0): moved word
            // for word to the kept-out MultiCallbackHolderUnbuiltCases.kt.
            else -> target = HashSet<Any>()
        }
    }

    constructor(target: Any?) {
        this.target = target
    }

    constructor()

    // The members of the roles no file builds (CollectionViewFragment's loaded list, the collection
    // producer, the request-options mapper, the DRM restriction listener, the theme picker) moved with
    // their interfaces to the kept-out MultiCallbackHolderUnbuiltCases.kt.

    /**
     * The module lists' mapper (AppComponent.multiCallbackHolder(): the series, editorial and
     * user-document lists): turns the documents a list case loaded into the modules the list shows,
     * the way ViewLoader.toViewItems maps a page of documents. Every item must be a ThumbnailData:
     * the editorial case (CaseToViewContentImpl 0) hands it flows of documents and the user list
     * (UserDocumentViewModel) legacy API Documents, whose module form is in no file yet.
     */
    fun wrapAllItems(items: List<*>): List<ModuleEntity> =
        ViewLoader.toViewItems(items.map { it as ThumbnailData }).modules

    /**
     * A publication's page (CaseToViewContentImpl 1's Repository.fetchDocument) as its issue list
     * shows it: the documents of its modules, in order, as list rows.
     */
    fun collectLcdItems(page: DiscoverResponse): List<ModuleEntity> =
        wrapAllItems(page.discoverModules.orEmpty().flatMap { it.documents.orEmpty().toList() }.map { DocumentMapper.toCoreMetadataDocument(it) })

    // The fake promo drawer module (buildFakePromoModule) reads target as DebugSettings, a type in no
    // file; the holder the tree builds (AppComponent.multiCallbackHolder) holds a Repository, so no file
    // builds this role: it moved word for word to the kept-out MultiCallbackHolderUnbuiltCases.kt.

    companion object {
        @Volatile
        @JvmField
        var sInstance: MultiCallbackHolder? = null

        @JvmField
        val DEFAULT_INSTANCE = MultiCallbackHolder()

    }

}
