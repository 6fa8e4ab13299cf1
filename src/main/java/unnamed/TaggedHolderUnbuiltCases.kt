/*
 * Holds an integer tag and two untyped slots, value and extra, whose meaning each constructor sets
 * for its tag. One object serves as a click handler, a position listener and a database task. Each
 * method reads the slots as the types it expects, so calling a method on a holder built for
 * another tag fails with a cast exception. replaceAll and snapshot treat value as a live HashMap
 * and extra as a cached read-only copy of it. doInBackground looks a document up, and
 * onPostExecute hands its items to a presenter.
 */
package unnamed

import android.animation.Animator
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import android.animation.AnimatorSet
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.offline.FilterableManifest
import com.google.common.util.concurrent.ListenableFuture
import com.solvirel.api.models.Document
import com.solvirel.app.ui.FollowPodcastBookpageButton
import com.solvirel.presentation.document.NotesBookmarksFragment
import component.option.OptionsToolbar
import java.io.IOException
import java.util.Collections
import java.util.concurrent.ExecutionException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.functions.Function1
import okhttp3.ResponseBody
import okio.Buffer

/**
 * Unbuilt cases, kept out of every build like a twin: the constructors and
 * members of unnamed/TaggedHolder that only tags no launch-path file builds use, moved here word for
 * word: tags 5 (Animation/Animator), 9 (replaceAll/snapshot map), 16, 19, 21 (BrowserRoot), 22, 23, 25,
 * 27, 29 and tag 28's note-row click (NotesBookmarksSwipeCallback, off the launch path) with the
 * ViewClickHandler/PositionListener members; also the DatabaseTask pair (onPostExecute/doInBackground:
 * a Document value and a DocumentPresenter extra, a constructor no file has) and tag 1's toString (built only by the
 * library twin IterablePushNotificationUtil). A case comes back when its job is worked on and its
 * constructor found.
 */
class TaggedHolderUnbuiltCases : ViewClickHandler, PositionListener, DatabaseTask {
    @JvmField
    val tag: Int
    /**
     * Set by most constructors; the tag-only constructor leaves it null for any tag other than 9
     * and 27.
     */
    @JvmField
    var value: Any? = null
    @JvmField
    var extra: Any? = null

    constructor(name: String?, description: Function1<*, *>) {
        tag = 19
        value = name
        extra = description
    }

    /**
     * Tag 29 starts a new counter at zero for each holder.
     */
    constructor(constraintLayout: LayoutOwner?) {
        tag = 29
        value = AtomicInteger()
        extra = constraintLayout
    }

    /**
     * The array reference itself is kept, so later writes to the caller's array are seen here.
     */
    constructor(path: ByteArray?) {
        tag = 22
        value = path
    }

    constructor(`val`: FontDiskCache?) {
        tag = 16
        value = `val`
        extra = ChangeSet()
    }

    /**
     * Tag 5 has two forms. An Animation is kept in value with extra null, while an Animator is
     * wrapped in a new AnimatorSet kept in extra with value null, so which slot is set tells them
     * apart.
     */
    constructor(animation: Animation?) {
        tag = 5
        value = animation
        extra = null
    }

    constructor(animator: Animator?) {
        tag = 5
        value = null
        val animatorSet = AnimatorSet()
        extra = animatorSet
        animatorSet.play(animator)
    }

    /**
     * The collector runs once, at construction, and value keeps its result.
     */
    constructor(animationSet: ChangeSource, shadowsPresent: IntArray?) {
        tag = 25
        value = ChangeSetCollector.collect(animationSet)
        extra = shadowsPresent
    }

    constructor(canvasHolder: ActivePromo?, iterator: DisconnectListener?, champion: PromoCallback?) {
        tag = 23
        value = canvasHolder
        extra = champion
    }

    constructor(bundle: Bundle?, string: String?) {
        tag = 21
        // A null root id is reported and then a NullPointerException is thrown, so no tag-21
        // holder has a null value; the bundle may be null.
        if (string == null) {
            ErrorReporter.fail("The root id in BrowserRoot cannot be null. Use null for BrowserRoot instead")
            throw NullPointerException()
        }
        value = string
        extra = bundle
    }

    constructor(tag: Int) {
        this.tag = tag
        // Only tags 9 and 27 get containers; for tag 9, value becomes the map that replaceAll and
        // snapshot use.
        when (tag) {
            9 -> {
                value = HashMap<Any, Any>()
            }
            27 -> {
                value = HashTable()
                extra = HashTable()
            }
        }
    }

    @Synchronized
    fun replaceAll(map: Map<*, *>) {
        // Dropping the cached copy first makes the next snapshot rebuild from the new contents.
        // Both methods lock this object, so snapshot never sees the map between clear and putAll.
        extra = null
        (value as HashMap<Any?, Any?>).clear()
        (value as HashMap<Any?, Any?>).putAll(map as Map<Any?, Any?>)
    }

    @Synchronized
    fun snapshot(): Map<*, *> {
        // Builds the copy at most once per replaceAll: two snapshot calls with no replaceAll
        // between them return the same object.
        if ((extra as Map<*, *>?) == null) {
            extra = Collections.unmodifiableMap(HashMap(value as HashMap<Any?, Any?>))
        }
        return extra as Map<*, *>
    }

    override fun onViewClicked(view: View) {
        val item = value as NoteItem
        val fragment = extra as NotesBookmarksFragment
        val position = item.position
        // A note with no position is ignored; otherwise the selection task is launched in the view
        // model's scope with the position as an int.
        if (position != null) {
            val intValue = position.toInt()
            val viewModel = fragment.viewModel
            val entry = item.entry
            CoroutineLauncher.launch(
                ViewModelScopes.getViewModelScope(viewModel), null, null,
                NoteSelectionTask(entry, viewModel, intValue, null, 0), 3
            )
        }
    }

    override fun onPositionSelected(position: Int) {}

    override fun onPostExecute(result: Any?) {
        val document = result as LibraryDocument?
        val presenter = extra as DocumentPresenter
        // Items are shown only when the document exists, has the presenter's server id and has
        // items, so a result for another document changes nothing.
        if (document?.getServerId() == presenter.serverId && document != null) {
            val items = document.items
            if (items != null) {
                presenter.showItems(items)
            }
        }
    }

    override fun doInBackground(): Any? {
        // Returns null when no stored document has the server id; a found one is prepared before
        // it is returned.
        val document = LibraryStore.instance().findByServerId((value as Document).serverId)
        document?.prepare()
        return document
    }

    override fun toString(): String {
        when (tag) {
            // Only tag 1 describes itself through extra; every other tag uses the default Object
            // text.
            1 -> {
                return (extra as AsyncSupplier).toString()
            }
        }
        return super.toString()
    }

}
