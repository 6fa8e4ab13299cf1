package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.fullstory.FS
import com.google.android.material.card.MaterialCardView
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.actions.DownloadAction
import com.solvirel.app.bookpage.actions.RemoveDownloadAction
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment
import com.solvirel.app.reader0.R
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Type
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.reflect.KClass

/**
 * A single holder type serves many roles. The kind chosen at construction decides what value
 * holds, and each method casts value to the type its role expects. Calling a method meant for
 * another role fails with ClassCastException.
 */
class TypedHolder2 : DatabaseTask {
    // The roles no file builds (the (kind, value) constructor's: the notebook search listener, whose
    // screen uses SearchQueryListener(22, ...); the offline-documents database task of kind 16; the
    // card binding root; the property lookup) moved word for word with their interfaces to the
    // kept-out TypedHolder2UnbuiltCases.kt, with awaitDocumentState and the companion's
    // loadDocument, which no file calls. Kind 26, the book page's download actions' database task
    // (MultiAdapter.onActionCompleted), came back.

    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    /**
     * The unlocked flag is not stored, and value stays null. loadRemoteCreator treats null as "not
     * loaded yet".
     */
    constructor(kind: Int, unlocked: Boolean) {
        this.kind = kind
    }

    constructor(adapter: DocumentsDbAdapter) {
        this.kind = 15
        this.value = adapter
    }

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Kind 29 holds the pointer map read by mergeNodeStates. Every other kind gets the
            // insertion-ordered map used by addInitializer and snapshotValues.
            29 -> this.value = androidx.collection.LongSparseArray<Any>()
            else -> this.value = LinkedHashMap<Any, Any>()
        }
    }

    override fun onPostExecute(workInfos: Any?) {
        val document = workInfos as Document3?
        val documentDownloadManager = this.value as MultiAdapter
        // A null result is ignored. Nothing is updated once the activity is finishing or
        // destroyed.
        if (document != null) {
            val inProgressHolder = documentDownloadManager.target as OfflineBookPgActionsManager
            if (!GeneralUtils.isDestroyedOrFinishing(inProgressHolder.activity as FragmentActivity)) {
                // One converted document is shared by the holder and both actions, so they
                // stay consistent.
                val newDocument = DocumentUtils.toDocument(document)
                inProgressHolder.document = newDocument
                (inProgressHolder.downloadAction as DownloadAction).setDocument(newDocument)
                (inProgressHolder.removeDownloadAction as RemoveDownloadAction).setDocument(inProgressHolder.document as Document)
                inProgressHolder.refreshActionState()
            }
        }
    }

    override fun doInBackground(): Any? {
        // Kind 26 looks up only the holder's document by server id.
        return DocumentsDbAdapter.getDefaultInstance().getDocument(
            (((value as MultiAdapter).target as OfflineBookPgActionsManager).document as Document).serverId
        )
    }

    companion object {
        // Runs directly when already on the database thread, otherwise switches to its handler. Named
        // runOnMainThread as all its callers call it (SavedLibraryRepo, CacheLoadCoroutine,
        // BranchingSuspendLambda), though the thread is the database worker's.
        @JvmStatic
        suspend fun runOnMainThread(function: Function0<Any?>): Any? {
            // On API level 36 and above, Thread.threadId() is used; older levels use Thread.id (the same
            // id; the API 35 class path has only Thread.id, so both branches read it). A
            // caller thread without a Looper always switches to the database handler.
            if (Build.VERSION.SDK_INT >= 36) {
                val looper = Looper.myLooper()
                if (looper != null) {
                    val thread = looper.thread
                    if (thread != null && thread.id == DatabaseWorker.getHandler().looper.thread.id) {
                        return function.invoke()
                    }
                }
            } else {
                val looper = Looper.myLooper()
                if (looper != null) {
                    val thread = looper.thread
                    if (thread != null && thread.id == DatabaseWorker.getHandler().looper.thread.id) {
                        return function.invoke()
                    }
                }
            }
            val handler = DatabaseWorker.getHandler()
            return withContext(handler.asCoroutineDispatcher()) { function.invoke() }
        }

    }
}
