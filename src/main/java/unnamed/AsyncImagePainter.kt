/*
 * Compose painter that loads an image model asynchronously and draws whatever painter the latest
 * load state carries. updateModel and the remember callbacks start or cancel a single load job,
 * and launchJob hands this painter to model.load. updateState runs each incoming state through
 * transform, publishes it in stateHolder and stores its painter in painterState, wrapped in a
 * CrossfadePainter when the result's transition asks for one. onDraw draws that painter with the
 * stored alpha and color filter, and scope must be assigned before any job is launched.
 */
package unnamed

import androidx.compose.ui.graphics.painter.Painter
import kotlinx.coroutines.CoroutineScope

import android.os.Trace

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope

import kotlin.coroutines.EmptyCoroutineContext

class AsyncImagePainter(var model: ImageState?) : Painter(), RememberAware {

    var alpha: Float = 1.0F

    var colorFilter: ColorFilter2? = null

    var size: Size = Size.Unspecified

    var onState: ((CoverProgress1) -> Unit)? = null
    /**
     * Must be set before launchJob runs, which happens from onRemembered or from updateModel while
     * remembered; reading it earlier throws.
     */
    lateinit var scope: CoroutineScope

    var loadJob: LaunchedJob? = null

    var handler: PainterHandler? = null

    var transform: (CoverProgress1) -> CoverProgress1 = DefaultTransform

    var filterQuality: Int = 1

    /**
     * Receives only non-null models, so after updateModel(null) it still holds the last non-null
     * one.
     */
    val modelState = StateFactory.create(model)
    val stateHolder = StateFactory.create<CoverProgress1>(EmptyState)

    val state: StateFlowWrapper = StateFlows.readOnly(stateHolder)

    val painter: Painter?
        get() = painterState.value as Painter?

    val painterState: FontListConsumer = SnapshotStates.mutableState(null)

    var isRemembered: Boolean = false
    var contentScale: ImageContentScale = ContentScale2.Fit

    /**
     * Does nothing for an equal model. A null model cancels and drops the job; a non-null one
     * relaunches only while remembered, otherwise the next onRemembered launches it.
     */
    fun updateModel(value: ImageState?) {
        if (this.model != value) {
            this.model = value
            if (value == null) {
                loadJob?.cancel(null)
                loadJob = null
            } else if (isRemembered) {
                launchJob()
            }

            if (value != null) {
                modelState.updateState(null, value)
            }
        }
    }

    /**
     * Fills only the fields the request left undefined. Example: with contentScale Crop and no
     * scale set, scale becomes FILL; with Fit or Inside it becomes FIT.
     */
    fun updateRequest(request: ImageRequest, isPreview: Boolean): ImageRequest {
        val builder = ImageRequest.newBuilder(request)
        builder.target = RequestTarget(8, request, this)
        val defined = request.defined
        if (defined.sizeResolver == null) {
            builder.sizeResolver = DefaultSizeResolver.INSTANCE
        }
        if (defined.scale == null) {
            val contentScale = contentScale
            builder.scale = if (contentScale != ContentScale2.Fit && contentScale != ContentScale2.Inside)
                ImageScaleType.FILL else ImageScaleType.FIT
        }
        if (defined.precision == null) {
            builder.precision = PrecisionMode.INEXACT
        }
        // Previews run everything on the calling thread.
        if (isPreview) {
            val context = EmptyCoroutineContext
            builder.interceptorContext = context
            builder.fetcherContext = context
            builder.decoderContext = context
        }
        return builder.build()
    }

    fun updateState(input: CoverProgress1) {
        val previous = stateHolder.value
        val current = transform(input)
        stateHolder.value = current
        val contentScale = contentScale
        val result: RequestResult? = when (current) {
            is SuccessState -> current.result
            is ErrorState -> current.result
            else -> null
        }
        var crossfadePainter: Painter? = null
        if (result != null) {
            val transition = (ExtrasUtils.get(result.extras, TransitionExtras.FACTORY) as TransitionFactory)
                .create(PainterTarget.INSTANCE, result)
            if (transition is CrossfadeTransition) {
                val previousPainter = previous.painter
                // The crossfade starts from the old painter only when the previous state was
                // loading; from any other state it fades in from nothing.
                val start = if (previous is LoadingState) previousPainter else null
                val end = current.painter
                val duration = CoroutineLauncher.toDuration(transition.durationMillis, TimeScale.MILLISECONDS)
                // fadeStart is false only for a SuccessResult whose placeholderCached is set.
                val fadeStart = result !is SuccessResult || !result.placeholderCached
                val preferExactSize = ExtrasUtils.get(result.extras, CrossfadeExtras.PREFER_EXACT_SIZE) as Boolean
                crossfadePainter = CrossfadePainter(start, end, contentScale, duration, fadeStart, preferExactSize)
            }
        }
        painterState.value = crossfadePainter ?: current.painter
        // Identity check: remember callbacks go only to the state painters, never to the crossfade
        // wrapper, and a painter reused across states is neither detached nor re-remembered.
        if (previous.painter !== current.painter) {
            (previous.painter as? RememberAware)?.onDetach()
            (current.painter as? RememberAware)?.onRemembered()
        }
        // Listeners get the transformed state, after painterState already holds the new painter.
        onState?.invoke(current)
    }

    /**
     * Returning true tells the base Painter not to apply alpha itself; the stored value, like the
     * color filter below, is forwarded in onDraw.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter2?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    override fun getIntrinsicSize(): Size = painter?.getIntrinsicSize() ?: Size.Unspecified

    override fun onDraw(scope: DrawScope) {
        val drawSize = scope.size
        if (this.size != drawSize) {
            size = drawSize
        }
        painter?.draw(scope, scope.size, alpha, colorFilter)
    }

    override fun onRemembered() {
        // The trace section is closed in finally, so it stays balanced if launchJob throws;
        // isRemembered is set only after the launch succeeds.
        Trace.beginSection("AsyncImagePainter.onRemembered")
        try {
            (painter as? RememberAware)?.onRemembered()
            launchJob()
            isRemembered = true
        } finally {
            Trace.endSection()
        }
    }

    /**
     * onAbandoned and onDetach differ only in which callback they forward to the inner painter;
     * both stop loading and clear isRemembered.
     */
    override fun onAbandoned() {
        loadJob?.cancel(null)
        loadJob = null
        (painter as? RememberAware)?.onAbandoned()
        isRemembered = false
    }

    override fun onDetach() {
        loadJob?.cancel(null)
        loadJob = null
        (painter as? RememberAware)?.onDetach()
        isRemembered = false
    }

    fun launchJob() {
        // A null model returns early and leaves any running job untouched.
        val model = model ?: return
        val scope = scope
        val block: suspend CoroutineScope.() -> Unit = { model.load(this@AsyncImagePainter) }
        val dispatcher = scope.coroutineContext[TaskDispatcher.KEY]
        // Start undispatched; a custom dispatcher is wrapped so the job still begins on the caller.
        val job = if (dispatcher != null && dispatcher != DispatcherDefaults.UNCONFINED) {
            CoroutineLauncher.launch(
                ScopeFactory.create(ForwardingContext(scope.coroutineContext)),
                ForwardingDispatcher(dispatcher), LaunchMode.UNDISPATCHED, block
            )
        } else {
            CoroutineLauncher.launch(scope, DispatcherDefaults.UNCONFINED, LaunchMode.UNDISPATCHED, block)
        }
        // The old job is cancelled only after the new one has started, so the undispatched first
        // part of the new load has already run.
        this.loadJob?.cancel(null)
        loadJob = job
    }

    companion object {
        val DefaultTransform: (CoverProgress1) -> CoverProgress1 = { it }
    }
}
