/*
 * Holds a kind code and one untyped value, and each method casts that value to what it needs. The
 * search callbacks treat it as a LibraryAnnotationsFragment and drive its view model, getRoot
 * treats it as a MaterialCardView, getProperty as a PropertySource, and the kind-16 database task
 * as a DownloadStateWatcher. In that task, doInBackground queries offline documents, and
 * onPostExecute casts its input to a list of Document3 and adds a download state for each document
 * the watcher has not seen yet. The two suspend helpers pass their work to runOnMainThread.
 */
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
 * Kept out of every build: the roles of the merged class TypedHolder2
 * (unnamed/TypedHolder2.kt) that no file builds, moved here word for word with their interfaces: the
 * (kind, value) constructor, the notebook search listener (LibraryAnnotationsFragment searches through
 * SearchQueryListener(22, ...)), the database task of kind 16 (kind 26, MultiAdapter's
 * onActionCompleted task, went back to TypedHolder2), the card binding root and the property
 * lookup. The tree builds TypedHolder2 as DocumentSyncGateway's database holder, kind 19 and (1, false).
 */
class TypedHolder2UnbuiltCases : AnnotationsSearchListener, DatabaseTask, androidx.viewbinding.ViewBinding,
    PropertyProvider {

    /**
     * Only onPostExecute reads this, and it acts only for 16; any other kind returns there without
     * touching the watcher.
     */
    @JvmField
    val kind: Int

    /**
     * No type is checked when this is set, so a value of the wrong type fails with a
     * ClassCastException only when a method casts it.
     */
    @JvmField
    var value: Any? = null

    constructor(kind: Int, value: Any?) {
        this.kind = kind
        this.value = value
    }

    /**
     * The mode is set to SEARCH before the empty search runs, so the screen is left in search mode
     * with no query rather than in the default view.
     */
    override fun resetSearchState() {
        val viewModel = (value as LibraryAnnotationsFragment).viewModel
        viewModel.viewMode = LibraryViewMode.SEARCH
        viewModel.search("")
    }

    /**
     * The input is expected to be a list of Document3; each state is keyed by the document's
     * serverId.
     */
    override fun onPostExecute(workInfos: Any?) {
        when (this.kind) {
            16 -> {
                val documentsList = workInfos as List<Document3>
                val downloadStateWatcher = this.value as DownloadStateWatcher
                val states = downloadStateWatcher.downloadStates
                // Documents that already have an entry in downloadStates are dropped here, so a
                // state tracked earlier is never replaced by this pass; only new ids get a state.
                val pending = documentsList.filter { document -> !states.containsKey(document.serverId) }
                // The checks run in a fixed order and the first match wins: downloaded, then
                // queued, then downloading, then offlineState -5, then paused. For example, a
                // document flagged both as queued and as paused gets AwaitingDownloadState.
                val updates = pending.map { document ->
                    val state: DownloadState = if (document.isDownloadedForOffline) {
                        DownloadedState
                    } else if (document.isQueuedForDownloadForOffline) {
                        AwaitingDownloadState
                    } else if (document.isDownloadingForOffline) {
                        // The manager from the watcher is cast to its implementation class to
                        // reach progressTracker, so any other implementation would throw here.
                        val downloadManager =
                            downloadStateWatcher.solvirelDownloadManager.get() as SolvirelDownloadManagerImpl
                        val current = downloadManager.progressTracker.stateOf(document.serverId)
                        // Progress is taken from the tracker, not the document: a tracked
                        // DownloadingState keeps its value, DownloadedState counts as 100 and
                        // anything else, including no state, as 0. The float is turned back into
                        // an Int, so 42 stays 42.
                        val progress = if (current is DownloadingState) {
                            current.progress.toFloat()
                        } else if (current is DownloadedState) {
                            100.0f
                        } else {
                            0.0f
                        }
                        DownloadingState(progress.toInt())
                    } else if (document.offlineState == -5) {
                        FailedDownloadState
                    } else if (document.isDownloadPaused) {
                        PausedDownloadState
                    } else {
                        NotDownloadedState
                    }
                    Pair(document.serverId, state)
                }
                // Only the entries computed above are added; the states that were already in the
                // map stay as they were.
                states.putAll(updates)
            }
        }
    }

    /**
     * The query runs with the same arguments whatever the kind is.
     */
    override fun doInBackground(): Any? {
        // Kind 16 lists offline documents in the given statuses (kind 26 went back to TypedHolder2).
        return DocumentsDbAdapter.getDefaultInstance().getOfflineDocuments(true, -1, -4, 1, -2, -5)
    }

    override fun clearSearchQuery() {
        val viewModel = (value as LibraryAnnotationsFragment).viewModel
        viewModel.search("")
    }

    /**
     * The root view is the value itself, cast to MaterialCardView.
     */
    override fun getRoot(): View {
        return value as MaterialCardView
    }

    /**
     * Each keystroke starts a search on the view model with the text as given.
     */
    override fun setSearchQuery(query: String) {
        (value as LibraryAnnotationsFragment).viewModel.search(query)
    }

    /**
     * Submitting runs the same search call as typing, so a submit repeats the last query.
     */
    override fun submitSearchQuery(query: String) {
        (value as LibraryAnnotationsFragment).viewModel.search(query)
    }

    override fun hideSearchPanel() {
        (value as LibraryAnnotationsFragment).viewModel.switchToDefaultView()
    }

    /**
     * The lookup passes null as the second argument to getProperty.
     */
    override fun getProperty(name: String): Any? {
        return (value as PropertySource).getProperty(name, null)
    }


    /**
     * The passed document is returned unchanged once runOnMainThread returns; the action gets the
     * document and this holder.
     */
    suspend fun awaitDocumentState(document: Document3): Document3 {
        runOnMainThread(IndexedAction(21, this, document))
        return document
    }


    companion object {
        @JvmStatic
        suspend fun loadDocument(holder: TypedHolder2, documentId: Int): Any? {
            // The result is whatever runOnMainThread yields for a DocumentQuery built from false,
            // the holder and the id.
            return runOnMainThread(DocumentQuery(false, holder, documentId))
        }

    }
}
