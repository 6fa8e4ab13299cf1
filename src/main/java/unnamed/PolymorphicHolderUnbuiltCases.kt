/*
 * Serves as one object for several unrelated callbacks, each of which casts payload to the type
 * its role needs. Only the methods matching how the object was filled can run without a
 * ClassCastException. The constructors pick the role by kind and fill payload: some kinds get a
 * fresh container, kind 24 a ContextService and kind 16 a copy of a slot array. The action mode
 * methods expect payload to hold a LibraryTabFragment and run in the ActionMode order create,
 * prepare, item click, destroy.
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
 * Kept out of every build: the roles of the merged class PolymorphicHolder
 * (unnamed/PolymorphicHolder.kt) that no file builds, moved here word for word with their interfaces:
 * constructor kinds 27, 10, 14, 15, 24 (Context) and 16 (slots: SlotArrayProvider's getItems/size),
 * the thumbnail clicks, the pending-operations callback, the account-info callback, the collapsed-text
 * listener and the library tab's action mode (LibraryTabFragment uses LibraryActionCallback(28, ...)).
 * The tree builds PolymorphicHolder with kinds 1, 7, 11 (CollectionListFragment's search), 12, 21, 22
 * (Context, listener) and 26.
 */
class PolymorphicHolderUnbuiltCases : SlotArrayProvider, ThumbnailClickListener,
    PendingOperationsCallback, UserInfoCallback,
    TextLayoutListener,
    ActionMode.Callback {
    /**
     * Set once by a constructor to record which role the object plays.
     */
    @JvmField
    val kind: Int

    /**
     * Role-dependent and mutable; every callback casts it without checking.
     */
    @JvmField
    var payload: Any? = null

    constructor(kind: Int) {
        this.kind = kind
        // Kinds other than those listed leave payload null.
        when (kind) {
            27 -> {
                // Sixteen empty slots to start.
                payload = ArrayVector(arrayOfNulls<VectorItem>(16))
            }
            10, 12, 14, 15 -> {
                payload = when (kind) {
                    10 -> LinkedHashMap<Any?, Any?>()
                    12 -> ArrayList<Any?>()
                    14 -> LazyFactory.create(DefaultProviders.valueProvider)
                    else -> StateCells.create(InitialState.instance)
                }
            }
            else -> {}
        }
    }

    /**
     * Fixes kind at 24 and wraps the context, passing null as the second argument.
     */
    constructor(context: Context) {
        this.kind = 24
        payload = ContextService(context, null)
    }

    constructor(slots: Array<Slot>) {
        this.kind = 16
        // The array is copied, but the Slot objects are shared, so the loop's changes below show
        // through both the caller's array and payload.
        payload = Arrays.copyOf(slots, slots.size)
        var i = 0
        while (i < slots.size) {
            val buttonElement: Slot = slots[i]
            // Each slot learns its index (e.g. slots[2] gets position 2), then starts idle with
            // the empty owner.
            buttonElement.position = i
            val ec = SlotState.idle
            buttonElement.state = ec
            val rig = EmptyOwner.instance
            buttonElement.owner = rig
            i += 1
        }
    }

    override fun getItems(): Array<Slot> {
        val src = this.payload as Array<Slot>
        // Hands out a new array on each call, so callers can reorder or overwrite it without
        // touching payload; the slots themselves are still shared.
        val result = arrayOfNulls<Slot>(src.size)
        for (i in src.indices) {
            val buttonElement: Slot = src[i]
            result[i] = buttonElement
        }
        return result as Array<Slot>
    }

    /**
     * Selects the page at the clicked thumbnail's index through the host's page controller.
     */
    override fun onThumbnailSelected(view: ThumbnailView, index: Int) {
        ((this.payload as ThumbnailHost).pageController.value as PageController).selectPage(index)
    }

    override fun flushPending() {
        val manager: ApiManager = this.payload as ApiManager
        manager.pendingOperations!!
    }

    override fun onUserInfoChanged(userAccountInfo: UserAccountInfo?) {
        val listener: ViewerAccountListener = this.payload as ViewerAccountListener
        // A null info skips the account update but still rechecks the fragment.
        if (userAccountInfo != null) {
            AccountState.update(userAccountInfo)
        }
        val docFragment: DocumentViewFragment? = listener.documentFragment
        if (docFragment != null) {
            // Marks the viewer to reload when its content is not ready, and clears the mark when
            // it is.
            docFragment.needsReload = !docFragment.isContentReady()
        }
    }

    override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
        val fragment: LibraryTabFragment = this.payload as LibraryTabFragment
        val selected = fragment.selectedDocuments
        val itemId = item.getItemId()
        var handled = true
        // Each branch decides handled; only handled items end the action mode, so a refused add to
        // list keeps the selection open.
        if (itemId == R.id.delete) {
            Logger.debug("LibraryFragment", "bulk delete")
            fragment.deleteDocuments(selected)
        } else if (itemId == R.id.addToOrCreateList) {
            // One crosslinked document, e.g. one of three selected, refuses the whole batch.
            if (selected.any { (it as Document).isCrosslink() }) {
                Logger.debug("LibraryFragment", "Selected contains crosslinked documents, do not add to list")
                handled = false
            } else {
                Logger.debug("LibraryFragment", "bulk add to list")
                // An empty selection is still reported as handled and closes the mode without
                // opening the list picker.
                if (!selected.isEmpty()) {
                    ListPickerLauncher(fragment.getActivity()).addDocuments(selected)
                }
            }
        } else if (itemId == R.id.bulkMarkAsFinished) {
            Logger.debug("LibraryFragment", "bulk mark as finished")
            if (!selected.isEmpty()) {
                // Walks the library's documents, keeps those that are selected, and applies
                // reading state 2 to each before a single refresh.
                val finished = fragment.documents.filter { selected.contains(it as Document) }
                for (document in finished) {
                    fragment.documentActions.setReadingState(2, document as Document)
                }
                fragment.refreshLibrary()
            }
        } else {
            handled = false
        }
        if (handled) {
            val actionMode = fragment.actionMode
            // finish leads to onDestroyActionMode, which resets the fragment's edit state.
            if (actionMode != null) {
                actionMode.finish()
            }
        }
        return handled
    }

    override fun discardPending() {
        val manager: ApiManager = this.payload as ApiManager
        manager.pendingOperations!!
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        Logger.info("LibraryFragment", "end edit mode")
        val fragment: LibraryTabFragment = this.payload as LibraryTabFragment
        // Resets the edit state and drops the fragment's action mode reference before redrawing
        // the library.
        fragment.currentEditableState = EditState.DEFAULT
        fragment.actionMode = null
        fragment.refreshLibrary()
    }

    override fun onThumbnailClick(view: ThumbnailView) {
        // Forwards the click only when a listener was stored; a null payload makes the click do
        // nothing.
        val listener: View.OnClickListener? = this.payload as View.OnClickListener?
        if (listener != null) {
            listener.onClick(view)
            return
        }
    }

    override fun updateCollapsedText(view: View, width: Int, height: Int) {
        val clickListener: ExpandableText = this.payload as ExpandableText
        // The toggle is chosen from the current line count before the cap of 5 is applied. For
        // example, 7 lines show it (0 is View.VISIBLE) and 4 lines hide it (8 is View.GONE).
        if (clickListener.textView.getLineCount() > 5) {
            clickListener.toggleView.setVisibility(0)
        } else {
            clickListener.toggleView.setVisibility(8)
        }
        clickListener.textView.setMaxLines(5)
    }

    override fun size(): Int {
        // Same count as getItems returns.
        val arr = this.payload as Array<Slot>
        return arr.size
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val fragment: LibraryTabFragment = this.payload as LibraryTabFragment
        val libraryMenu: MenuInflater = fragment.getActivity()!!.getMenuInflater()
        // Inflated in this order into the same menu: delete, bulk mark as finished, then add to or
        // create list.
        libraryMenu.inflate(R.menu.delete_menu, menu)
        libraryMenu.inflate(R.menu.bulk_mark_as_finished, menu)
        libraryMenu.inflate(R.menu.add_to_or_create_list_menu, menu)
        // Runs a refresh flagged as pending when the mode opens; returning true lets the mode
        // start.
        if (fragment.pendingRefresh) {
            fragment.refreshLibrary()
        }
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val fragment: LibraryTabFragment = this.payload as LibraryTabFragment
        var docList: List<Document> = fragment.selectedDocuments
        var i = 0
        val size = menu.size()
        while (i < size) {
            val mi: MenuItem = menu.getItem(i)
            if (mi.itemId == R.id.addToOrCreateList) {
                // Adding to a list needs a selection without crosslinked documents.
                val isCrosslinkSelection = docList.any { it.isCrosslink() }
                mi.setEnabled(
                    docList.isNotEmpty() && !isCrosslinkSelection
                )
            } else {
                // Every other item needs only a non-empty selection, so with nothing selected all
                // items are disabled.
                mi.setEnabled(docList.isNotEmpty())
            }
            i += 1
        }
        // Returning true reports that the menu was updated.
        return true
    }

}
