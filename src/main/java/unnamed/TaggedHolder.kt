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
 * Each constructor sets tag, and tag decides what value and extra hold. Every member casts them to
 * the types its own constructor stored.
 */
class TaggedHolder : DatabaseTask,
    androidx.viewbinding.ViewBinding, ViewClickHandler, PositionListener, AcknowledgePurchaseResponseListener {
    @JvmField
    val tag: Int
    @JvmField
    var value: Any? = null
    @JvmField
    var extra: Any? = null

    constructor(name: String?, description: Function1<*, *>) {
        tag = 19
        value = name
        extra = description
    }

    constructor(constraintLayout: LayoutOwner?) {
        tag = 29
        value = AtomicInteger()
        extra = constraintLayout
    }

    constructor(holder: DocumentViewHolder, document: Document?) {
        tag = 11
        value = holder.itemView.context
        extra = document
    }

    constructor(path: ByteArray?) {
        tag = 22
        value = path
    }

    constructor(`val`: FontDiskCache?) {
        tag = 16
        value = `val`
        extra = ChangeSet()
    }

    constructor(animation: Animation?) {
        tag = 5
        value = animation
        extra = null
    }

    /**
     * Shares tag 5 with the Animation constructor. Here value is null and the animator sits inside
     * the AnimatorSet in extra.
     */
    constructor(animator: Animator?) {
        tag = 5
        value = null
        val animatorSet = AnimatorSet()
        extra = animatorSet
        animatorSet.play(animator)
    }

    constructor(tag: Int, value: Any?, extra: Any?) {
        this.tag = tag
        this.value = value
        this.extra = extra
    }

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
        // A null id is logged and then rejected with NullPointerException.
        if (string == null) {
            ErrorReporter.fail("The root id in BrowserRoot cannot be null. Use null for BrowserRoot instead")
            throw NullPointerException()
        }
        value = string
        extra = bundle
    }

    constructor(tag: Int) {
        this.tag = tag
        // Tag 9 backs replaceAll and snapshot. Other tags leave value and extra null.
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

    override fun onPostExecute(result: Any?) {
        val document = result as LibraryDocument?
        val presenter = extra as DocumentPresenter
        // Results are shown only when they belong to the presenter's current server id, so results
        // for another id are dropped.
        if (document?.getServerId() == presenter.serverId && document != null) {
            val items = document.items
            if (items != null) {
                presenter.showItems(items)
            }
        }
    }

    override fun doInBackground(): Any? {
        val document = LibraryStore.instance().findByServerId((value as Document).serverId)
        document?.prepare()
        return document
    }

    @Synchronized
    fun replaceAll(map: Map<*, *>) {
        // Clears the cached snapshot so the next snapshot reflects the new contents.
        extra = null
        (value as HashMap<Any?, Any?>).clear()
        (value as HashMap<Any?, Any?>).putAll(map as Map<Any?, Any?>)
    }

    @Synchronized
    fun snapshot(): Map<*, *> {
        // The unmodifiable copy is cached in extra until the next replaceAll. Earlier snapshots
        // keep the old contents.
        if ((extra as Map<*, *>?) == null) {
            extra = Collections.unmodifiableMap(HashMap(value as HashMap<Any?, Any?>))
        }
        return extra as Map<*, *>
    }

    override fun onAcknowledgePurchaseResponse(response: BillingResult) {
        val code = response.responseCode
        val continuation = value as kotlinx.coroutines.CancellableContinuation<Int>
        if (code == 0) {
            // Resumes only while the continuation is still active, so it is never resumed twice.
            if (continuation.isActive) {
                continuation.resumeWith(Result.success(code))
                return
            }
        } else {
            val token = extra as String
            // The failure message carries the purchase token.
            val message = "Google Play Billing Acknowledgement failed - token: " + token
            val error = AcknowledgeException(response.responseCode, message, response.debugMessage)
            if (continuation.isActive) {
                continuation.resumeWith(Result.failure(error))
            }
        }
    }

    override fun getRoot(): View {
        return when (tag) {
            4 -> {
                value as FollowPodcastBookpageButton
            }
            10 -> {
                value as LinearLayout
            }
            12 -> {
                value as ConstraintLayout
            }
            15 -> {
                value as OptionsToolbar
            }
            18 -> {
                value as RelativeLayout
            }
            20 -> {
                value as ConstraintLayout
            }
            else -> {
                value as ConstraintLayout
            }
        }
    }

    override fun onViewClicked(view: View) {
        val item = value as NoteItem
        val fragment = extra as NotesBookmarksFragment
        val position = item.position
        // Items without a position are ignored.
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

    override fun toString(): String {
        when (tag) {
            1 -> {
                return (extra as AsyncSupplier).toString()
            }
        }
        return super.toString()
    }

}
