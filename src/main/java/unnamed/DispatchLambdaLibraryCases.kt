/*
 * Runs one of many unrelated jobs chosen by kind. Each job casts the captured first and second
 * values and the call argument p1 to the types it expects, so a mismatched type throws
 * ClassCastException. Kinds 0 to 10, 18 to 20, 23 and 24 have their own branches. Every other
 * kind, including 11 to 17, 21 and 22, falls into the composition-wrapper branch at the end. The
 * secondary constructor builds kind 19 from a registry and a callback and does not keep its owner
 * argument. Most branches return Unit; kinds 0 and 2 return newly built objects.
 */
package unnamed

import androidx.lifecycle.lifecycleScope
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.window.PopupLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talsano.surveys.presentation.matrix.micro.MicroSurveyPointMatrixContentView
import com.talsano.surveys.presentation.multiple.micro.MicroSurveyPointMultipleContentView
import com.talsano.surveys.presentation.widget.MicroTalsanoCommentField
import java.io.File
import java.io.FileOutputStream
import java.nio.charset.Charset
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda

/**
 * Library twin, kept out of the build: the kinds of the merged switch
 * class DispatchLambda (unnamed/DispatchLambda.kt) that copy library code and that no app file
 * constructs, moved here word for word: 0 and 1 (Room/SQLite connection pool), 2, 5, 6, 8, 18, 20
 * and the else kind (Compose UI: popup layout, layout node modifier, semantics properties, draw
 * scope, pointer interop filter, wrapped composition), 3 and 4 (Compose frame clocks), 7
 * (deferred-to-future completer bridge), 9 (kotlin.io writeText), 10, 19, 23 and 24 (Datadog RUM
 * activity and user-action tracking; 10 is built by Datadog's ActivityLifecycleObserver, 19 by the
 * constructor below). The Talsano survey kinds and kinds 21 and 22 stay in DispatchLambda.
 */
public class DispatchLambdaLibraryCases(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(1),
    (Any?) -> Any? {

    /**
     * The owner is dropped; only the registry (first) and the callback (second) reach kind 19.
     */
    constructor(owner: CallbackOwner, registry: IdRegistry, callback: ExecutorHost) : this(19, registry, callback)


    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                // Kind 0 ignores its argument and builds a new FlowMapLambda over first and a
                // kind-4 LazyValueProvider of the database holder.
                val scope = p1 as TaskScope?
                FlowMapLambda(first as EditorInfoBuilder, LazyValueProvider(4, (second as DatabaseHolder)))
            }
            1 -> {
                val cause = p1 as Throwable?
                val pool = first as FlowMapLambda
                // Under the pool lock, running is set and every queued connection that is still
                // referenced and still open is closed and cleared. References that return null are
                // skipped, and the queue is emptied afterwards.
                synchronized(pool.lock) {
                    pool.running = true
                    val observers = pool.queue
                    val parties = observers.content
                    val count = observers.size
                    for (i in 0 until count) {
                        val pooled = (parties[i] as ConnectionRef).get() as PooledConnection?
                        if (pooled != null) {
                            val conn = pooled.connection
                            if (conn != null) {
                                conn.closeConnection()
                                // Clearing the field means the pooled entry no longer holds a
                                // connection that was just closed.
                                pooled.connection = null
                            }
                        }
                    }
                    pool.queue.clear()
                }
                // The holder's current value and signal are reset outside the lock, after all
                // connections are closed.
                val state = (second as DatabaseHolder).state
                state.current.set(null)
                state.signal.reset()
                Unit
            }
            2 -> {
                val e = p1 as ComposeEvent?
                val popupLayout = first as PopupLayout
                // Kind 2 sets the position provider before calling p, and returns DisposeAction(0)
                // as its result.
                popupLayout.setPositionProvider(second as PopupPositioner)
                popupLayout.p()
                DisposeAction(0)
            }
            3 -> {
                val cause = p1 as Throwable?
                val clock = first as FrameClock
                val callback = second as FrameCallbackHandle
                // Kinds 3 and 4 drop the frame callback whatever the cause, including null; kind 3
                // does it under the clock's lock.
                synchronized(clock.lock) {
                    clock.pendingCallbacks.remove(callback)
                }
                Unit
            }
            4 -> {
                val exception = p1 as Throwable?
                (first as ChoreographerClock).choreographer.removeFrameCallback(second as FrameCallbackHandle)
                Unit
            }
            5 -> {
                val x = p1 as Modifier
                (first as LayoutNode).modifier = x.then(second as Modifier)
                Unit
            }
            6 -> {
                // Kinds 6 and 20 differ only in where the written value comes from: the holder's
                // heldValue here, the owner's ownedValue in kind 20.
                PropertyReceiver.set(p1 as PropertyReceiver?, first as PropertyKey, (second as PropertyHolder).heldValue)
                Unit
            }
            7 -> {
                val exception = p1 as Throwable?
                val completer = first as Completer
                // There are three outcomes. A cancellation marks the completer as attempted, and
                // tag, future and cancellationFuture are cleared only if the future's delegate
                // actually cancels. Any other throwable is set as the exception. No throwable sets
                // the deferred's completed value.
                if (exception != null) {
                    if (exception is CancellationException) {
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        completer.setException(exception)
                    }
                } else {
                    // getCompleted is reached only when no exception was passed in.
                    completer.set((second as DeferredValue).getCompleted())
                }
                Unit
            }
            8 -> {
                // Draws into the scope with the argument's density, direction, canvas, size and layer, then restores them
                val source = p1 as DrawScope
                val scope = first as DrawScope
                val density = source.drawContext.density
                val layoutDirection = source.drawContext.layoutDirection
                val canvas = source.drawContext.canvas
                val size = source.drawContext.b()
                val graphicsLayer = source.drawContext.h()
                val drawBlock = second as DrawBlock
                val prevDensity = scope.drawContext.density
                val prevLayoutDirection = scope.drawContext.layoutDirection
                val previousCanvas = scope.drawContext.canvas
                val prevSize = scope.drawContext.b()
                val prevGraphicsLayer = scope.drawContext.h()
                val drawContext: DrawContext = scope.drawContext
                drawContext.m(density)
                drawContext.n(layoutDirection)
                drawContext.i(canvas)
                drawContext.f(size)
                drawContext.g(graphicsLayer)
                // The i call on the new canvas is paired with q in the finally block, where the
                // five saved settings are also put back. A draw block that throws therefore still
                // leaves the scope as it was.
                canvas.i()
                try {
                    drawBlock.invoke(scope)
                } finally {
                    canvas.q()
                    val restored: DrawContext = scope.drawContext
                    restored.m(prevDensity)
                    restored.n(prevLayoutDirection)
                    restored.i(previousCanvas)
                    restored.f(prevSize)
                    restored.g(prevGraphicsLayer)
                }
                Unit
            }
            9 -> {
                val ref = p1 as File
                val text = first as String?
                val charset = second as Charset?
                FileOutputStream(ref).use { stream ->
                    TextOutput.writeText(stream, text, charset)
                }
                Unit
            }
            10 -> {
                val event = p1 as ExecutorHost
                val activity = first as Activity
                // The check is on the runtime class, so any FragmentActivity subclass goes to the
                // fragment tracker and every other activity goes to the activity tracker.
                val isFragmentActivity = FragmentActivity::class.java.isAssignableFrom(activity.javaClass)
                val registry = second as TrackerRegistry
                if (isFragmentActivity) {
                    (registry.fragmentTracker.value as WindowTracker).register(activity as FragmentActivity, event)
                } else {
                    (registry.activityTracker.value as WindowTracker).register(activity, event)
                }
                Unit
            }
            18 -> {
                val motionEvent = p1 as MotionEvent
                val state = second as TouchInteropFilter
                // actionMasked 0 is MotionEvent.ACTION_DOWN. Only a down event records the
                // handler's Boolean result as the dispatch state; later events call the handler
                // and ignore its result. A missing handler throws on both paths.
                if (motionEvent.actionMasked == 0) {
                    val tracker = first as MixedServiceHost
                    val onTouchEvent = state.onTouchEvent
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    val dispatching = onTouchEvent.invoke(motionEvent) as Boolean
                    tracker.dispatchState = if (dispatching) {
                        DispatchState.Dispatching
                    } else {
                        DispatchState.NotDispatching
                    }
                } else {
                    val onTouchEvent = state.onTouchEvent
                        ?: throw UninitializedPropertyAccessException("lateinit property onTouchEvent has not been initialized")
                    onTouchEvent.invoke(motionEvent)
                }
                Unit
            }
            19 -> {
                val key = p1 as UUID?
                val requesters = second as ExecutorHost
                // A non-null key is passed straight on. A null key is replaced by a fresh random
                // UUID, which is registered with EntryFactory(9) before being passed on, so accept
                // never sees null.
                if (key != null) {
                    requesters.accept(key)
                    Unit
                } else {
                    val randomKey = UUID.randomUUID()
                    (first as IdRegistry).register(randomKey, EntryFactory(9))
                    requesters.accept(randomKey)
                    Unit
                }
            }
            20 -> {
                PropertyReceiver.set(p1 as PropertyReceiver?, first as PropertyKey, (second as PropertyOwner).ownedValue)
                Unit
            }
            // Kinds 23 and 24 attach the activity's window, the activity and the argument through
            // the helper. They differ only in the binder type held in first.
            23 -> {
                val j = p1 as ExecutorHost
                (first as WindowBinder).helper.attach(
                    (second as Activity).window,
                    second as Activity,
                    j,
                )
                Unit
            }
            24 -> {
                val callback = p1 as ExecutorHost
                (first as LegacyWindowBinder).helper.attach(
                    (second as Activity).window,
                    second as Activity,
                    callback,
                )
                Unit
            }
            else -> {
                // In the else kind, p1 supplies the lifecycle owner and the view, second is the
                // content and first is the wrapper.
                val owners = p1 as AttachedOwners
                val content = second as (Any?, Any?) -> Any?
                val wrapper = first as CompositionWrapper
                // A disposed wrapper ignores the call entirely.
                if (!wrapper.disposed) {
                    val lifecycleOwner = owners.lifecycleOwner
                    val composeView = owners.view
                    val currentLifecycle = lifecycleOwner.lifecycle
                    // The content is stored on every call, including a first call that only
                    // registers the observer.
                    wrapper.lastContent = content
                    // On the first call the lifecycle observer is registered and no content is set
                    // here. Once addedLifecycle is set, later calls set the content, but only
                    // while the lifecycle is at least CREATED.
                    if (wrapper.addedLifecycle == null) {
                        // The lifecycle observer has to be added on the view's own thread
                        if (Looper.myLooper() != composeView.handler.looper) {
                            // addedLifecycle stays null on this path, so a call that arrives
                            // before the posted runnable runs takes this branch again.
                            composeView.post(DeferredRunnable(6, wrapper, currentLifecycle))
                        } else {
                            wrapper.addedLifecycle = currentLifecycle
                            currentLifecycle.addObserver(wrapper)
                        }
                    } else {
                        if (currentLifecycle.currentState().compareTo(LifecycleState.CREATED) >= 0) {
                            wrapper.composition.setContent(
                                composableLambdaInstance(
                                    -1723985096,
                                    true,
                                    StateEntry(wrapper, owners, content),
                                ),
                            )
                        }
                    }
                }
                Unit
            }
        }
}
