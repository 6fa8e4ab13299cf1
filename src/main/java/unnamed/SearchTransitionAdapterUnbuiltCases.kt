/*
 * Wraps one target object and puts several callback interfaces over it; each method casts target
 * to the one type it needs and throws ClassCastException for any other. load looks up a document
 * record by server id, and onLoaded turns a record into a progress bar value. The other members
 * style a link's paint, signal completion, chain a listenable future or an async sync request, or
 * hand back an empty list.
 */
package unnamed

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.common.util.concurrent.ListenableFuture
import com.solvirel.app.reader0.R
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.util.Arrays
import java.util.Objects
import java.util.Stack

/**
 * Unbuilt cases, kept out of every build like a twin: the members of
 * SearchTransitionAdapter (unnamed/SearchTransitionAdapter.kt) whose target types no file builds,
 * moved here word for word. A member comes back when the job it holds is worked on and its caller found.
 */
class SearchTransitionAdapterUnbuiltCases(val target: Any?) : AsyncLoadTask, CompletionListener,
    TextPaintStyler, ItemListProvider, FutureCallable, ValueTransform {

    /**
     * Reads result as a nullable LibraryRecord: a record whose parsed library_status is 2 pins the
     * bar at 100 and returns early, so the document's own percent never overwrites it. A null
     * record or any other status shows readingProgressInPercent, e.g. 42 stays 42.
     */
    override fun onLoaded(result: Any?) {
        val record: KeyedRecord? = result as LibraryRecord?
        val binder = target as LibraryProgressBinder
        val progressBar = binder.progressBar
        if (record != null && LibraryStatus.parse(record.getValue("library_status")) == 2) {
            progressBar.progress = 100
            return
        }
        progressBar.progress = binder.document.readingProgressInPercent
    }

    /**
     * The lookup goes through the DocumentsDbAdapter singleton, keyed by the bound document's
     * serverId.
     */
    override fun load(): Any? {
        return DocumentsDbAdapter.getInstance().findByServerId((target as LibraryProgressBinder).document.serverId)
    }

    /**
     * The result is ignored; the target must be a TypedDelegate whose callbackTarget is a
     * CallbackHost.
     */
    override fun onComplete(result: Any?) {
        ((target as TypedDelegate).callbackTarget as CallbackHost).listener.onDone()
    }

    override fun call(): ListenableFuture<*> {
        val pending = target as PendingTransform
        val function = TaskFunction(pending, 3)
        // The context is captured when call runs, not when the transform later fires on the
        // pending executor.
        val context = ContextCapture.current()
        val boundFunction = ContextBoundFunction(4, context, function)
        val executor = pending.executor as SerialExecutor
        return FutureUtils.nonCancelling(
            FutureUtils.transform(pending.source as ListenableFuture<*>, boundFunction, executor)
        )
    }

    /**
     * Builds the chain in order: the primary result flatMapped with this request, then the
     * fallback bound to the same request, then both joined through IndexedSource 3. The joined
     * result is mapped and given a success side effect for the request.
     */
    override fun transform(value: Any?): Any? {
        val request = value as SyncRequest
        val repository = (target as RepositoryHolder).repository as SyncRepository
        val chained = (repository.primary as AsyncResult).flatMap(IndexedFunction(8, repository, request))
        val fallback = repository.fallback as AsyncResult
        val binding = RequestBinding(request, fallback)
        val lazyCall = LazyCall(binding)
        val deferred = AsyncResult.create(IndexedSource(3, chained, lazyCall))
        val mapper = IndexedMapper(23)
        return deferred.map(MapperAdapter(mapper, 2)).doOnSuccess(KeyboardHeightProvider(request))
    }

    /**
     * Ignores flag and returns a new empty list on each call.
     */
    override fun getItems(flag: Boolean): List<Any?> {
        return ArrayList()
    }

    override fun styleTextPaint(paint: TextPaint) {
        val host = target as LinkSpanHost
        paint.isUnderlineText = true
        paint.isFakeBoldText = true
        // The color is resolved through the anchor view's context, so it follows that context's
        // resources.
        paint.color = androidx.core.content.ContextCompat.getColor(host.anchorView.context, R.color.spl_color_mobile_text_secondary)
    }

    /**
     * owner is only checked for null; delegate becomes target.
     */
    constructor(owner: TypedDelegate, delegate: TypedDelegate) : this(delegate as Any) {
        Objects.requireNonNull(owner)
    }

    constructor(component: HostComponent, options: HostOptions) : this(component as Any)
}
