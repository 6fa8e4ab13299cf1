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
 * One lambda type whose behaviour is picked by kind; first and second hold the captured values,
 * and their types depend on kind.
 */
public class DispatchLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Lambda<Any?>(1),
    (Any?) -> Any? {

    /**
     * Builds the kind 19 lambda, with registry as first and callback as second; owner is not
     * stored.
     */
    constructor(owner: CallbackOwner, registry: IdRegistry, callback: ExecutorHost) : this(19, registry, callback)

    /**
     * p1 and the captured values are cast to the types the chosen kind expects, so a mismatched
     * argument throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 -> {
                val scope = p1 as TaskScope?
                FlowMapLambda(first as EditorInfoBuilder, LazyValueProvider(4, (second as DatabaseHolder)))
            }
            // Under the pool lock, marks the pool running, closes every pooled connection still
            // reachable, and empties the queue.
            1 -> {
                val cause = p1 as Throwable?
                val pool = first as FlowMapLambda
                synchronized(pool.lock) {
                    pool.running = true
                    val observers = pool.queue
                    val parties = observers.content
                    val count = observers.size
                    for (i in 0 until count) {
                        // A null from get() means the entry is gone, so it is skipped.
                        val pooled = (parties[i] as ConnectionRef).get() as PooledConnection?
                        if (pooled != null) {
                            val conn = pooled.connection
                            if (conn != null) {
                                conn.closeConnection()
                                // Nulled after closing, so the entry no longer points at a closed
                                // connection.
                                pooled.connection = null
                            }
                        }
                    }
                    pool.queue.clear()
                }
                // The holder state is reset only after the pool lock has been released.
                val state = (second as DatabaseHolder).state
                state.current.set(null)
                state.signal.reset()
                Unit
            }
            2 -> {
                val e = p1 as ComposeEvent?
                val popupLayout = first as PopupLayout
                popupLayout.setPositionProvider(second as PopupPositioner)
                popupLayout.p()
                DisposeAction(0)
            }
            3 -> {
                val cause = p1 as Throwable?
                val clock = first as FrameClock
                val callback = second as FrameCallbackHandle
                // pendingCallbacks is only touched under clock.lock here, so removal takes the
                // same lock.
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
                PropertyReceiver.set(p1 as PropertyReceiver?, first as PropertyKey, (second as PropertyHolder).heldValue)
                Unit
            }
            7 -> {
                // Bridges a finished deferred into the completer: cancellation cancels the future,
                // other errors fail it, and a null cause passes on the result.
                val exception = p1 as Throwable?
                val completer = first as Completer
                if (exception != null) {
                    if (exception is CancellationException) {
                        // Set before the cancel attempt, so it stays true even when cancel returns
                        // false.
                        completer.attemptedSetting = true
                        val future = completer.future
                        // The completer's references are cleared only when the cancel succeeds.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        completer.setException(exception)
                    }
                } else {
                    // getCompleted is reached only when no exception was given.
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
                // The scope's context is swapped before drawing; finally puts every saved field
                // back even if drawBlock throws.
                val drawContext: DrawContext = scope.drawContext
                drawContext.m(density)
                drawContext.n(layoutDirection)
                drawContext.i(canvas)
                drawContext.f(size)
                drawContext.g(graphicsLayer)
                // canvas.i() is matched by canvas.q() in finally, whether or not drawBlock throws.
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
                // FileOutputStream replaces any existing content of the file, and use closes the
                // stream even on failure.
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
                // isAssignableFrom also matches subclasses, so any FragmentActivity goes to the
                // fragment tracker and every other activity to the activity tracker.
                val isFragmentActivity = FragmentActivity::class.java.isAssignableFrom(activity.javaClass)
                val registry = second as TrackerRegistry
                if (isFragmentActivity) {
                    (registry.fragmentTracker.value as WindowTracker).register(activity as FragmentActivity, event)
                } else {
                    (registry.activityTracker.value as WindowTracker).register(activity, event)
                }
                Unit
            }
            11 -> {
                // Stores the answer and notifies the listener; unless the row keeps focus, it
                // collapses and the next unanswered row is expanded.
                val selection = p1 as RecentItem
                val adapter = first as ActivePromo
                val data = adapter.items
                val item = second as MatrixRow
                item.answer = selection.answer
                adapter.onSelectionChanged?.invoke()
                if (!item.keepsFocus) {
                    // Move the expanded state on to the next row that has no answer yet
                    val childIndex = data.indexOf(item)
                    val size = data.size
                    var newChildIndex = childIndex + 1
                    var firstChild: MatrixRow? = null
                    while (newChildIndex < size) {
                        val temp = data[newChildIndex] as MatrixRow
                        if (temp.selectedAnswer() == null) {
                            firstChild = temp
                            break
                        }
                        newChildIndex++
                    }
                    if (firstChild != null) {
                        val parentIndex = data.indexOf(item)
                        item.expanded = false
                        adapter.notifyItemChanged(parentIndex)
                        val newParentIndex = data.indexOf(firstChild)
                        firstChild.expanded = true
                        adapter.notifyItemChanged(newParentIndex)
                        adapter.onRowActivated?.invoke(newParentIndex)
                        // Posted, so it runs after the current message, once the expand changes
                        // are queued.
                        adapter.recyclerView?.post(RetryRunnable(28, adapter, firstChild))
                    } else {
                        // No unanswered row follows, so the row is collapsed and completed.
                        val parentIndex2 = data.indexOf(item)
                        item.expanded = false
                        adapter.notifyItemChanged(parentIndex2)
                        adapter.completeRow(item)
                    }
                } else {
                    // A row that keeps focus stays expanded and is only redrawn.
                    adapter.notifyItemChanged(data.indexOf(item))
                }
                Unit
            }
            12 -> {
                val lastStartedItemPosition = (p1 as Number).toInt()
                val view: View = first as MicroSurveyPointMatrixContentView
                val layoutManager = second as LinearLayoutManager
                val context: Context? = view.context
                // Auto-scroll is skipped with no context, when the check says so, or when no
                // lifecycle owner is found.
                if (context != null && !ContextChecks.shouldSkipAutoScroll(context)) {
                    val lifecycleOwner = ViewTrees.findLifecycleOwner(view)
                    if (lifecycleOwner != null) {
                        // Launched in the lifecycle owner's scope, so the scroll is tied to that
                        // owner.
                        CoroutineLauncher.launch(
                            lifecycleOwner.lifecycleScope,
                            null,
                            null,
                            ScrollToRowTask(context, lastStartedItemPosition, layoutManager, null),
                            3,
                        )
                    }
                }
                Unit
            }
            13 -> {
                val s = p1 as String
                (first as RecentItem).comment = s
                (second as ChangeListener).invoke()
                Unit
            }
            14 -> {
                val mutableUpdate: ItemState = p1 as ItemState
                val thiz: MicroSurveyPointMultipleContentView = first as MicroSurveyPointMultipleContentView
                // Any open comment field of the last changed option is handled first, before the
                // toggle.
                val lastModifiedOption = thiz.I
                lastModifiedOption?.let {
                    val optionPosition: Int = thiz.d.indexOf(it)
                    // The comment row sits right after its option: an option at 2 has its comment
                    // holder at 3.
                    val commentPosition: Int = optionPosition + 1
                    // The safe cast yields null when that position holds no OptionViewHolder, and
                    // the field step is skipped.
                    val optionHolder = thiz.i.I(commentPosition) as? OptionViewHolder
                    val commentField: MicroTalsanoCommentField? = optionHolder?.commentField
                    commentField?.let { field ->
                        field.b()
                        thiz.I = null
                    }
                }
                mutableUpdate.selected = mutableUpdate.selected.not()
                val recyclerAdapter = thiz.v
                if (recyclerAdapter != null) {
                    // Adapter positions are one more than indexes in second: index 0 maps to
                    // position 1. A missing item gives -1 and so position 0.
                    recyclerAdapter.notifyItemChanged((second as List<*>).indexOf(mutableUpdate) + 1)
                    thiz.e?.invoke()
                    Unit
                } else {
                    throw UninitializedPropertyAccessException("lateinit property recyclerAdapter has not been initialized")
                }
            }
            15 -> {
                val text = p1 as String
                val state = first as ItemState
                state.comment = text
                (second as ChangeListener).invoke()
                Unit
            }
            16 -> {
                val bt = p1 as String
                val target = first as ParcelableRecord
                target.comment = bt
                (second as ChangeListener).invoke()
                Unit
            }
            17 -> {
                val it = p1 as String
                val question = first as TextQuestion
                val container = question.answer
                container.text = it
                (second as UpdateAction).invoke()
                Unit
            }
            18 -> {
                val motionEvent = p1 as MotionEvent
                val state = second as TouchInteropFilter
                // Only on ACTION_DOWN does the result set the dispatch state for the gesture;
                // later events are forwarded and their result is ignored.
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
                // A given key is passed on without being registered.
                if (key != null) {
                    requesters.accept(key)
                    Unit
                } else {
                    // A missing key is replaced by a random UUID, registered before it is passed
                    // on.
                    val randomKey = UUID.randomUUID()
                    (first as IdRegistry).register(randomKey, EntryFactory(9))
                    requesters.accept(randomKey)
                    Unit
                }
            }
            20 -> {
                // Same as kind 6, but the value comes from a PropertyOwner.
                PropertyReceiver.set(p1 as PropertyReceiver?, first as PropertyKey, (second as PropertyOwner).ownedValue)
                Unit
            }
            21 -> {
                val it = p1 as ItemMatcher
                (first as Visitor).visit(it, second, 0b11)
                Unit
            }
            // Type 0 looks the key up in the field store, type 1 in the id entries; a missing key
            // or no usable value returns the fallback.
            22 -> run {
                // Resolves a placeholder; group 1 is the lookup key, group 2 the fallback text
                val matchResult = p1 as MatchResult
                val context = first as TemplateContext
                val type = second as PlaceholderType
                // Without a group 2 the fallback is the empty string.
                val fallback: String = matchResult.groups[2]?.value ?: ""
                val key = matchResult.groups[1]?.value
                if (key != null) {
                    when (type.ordinal) {
                        0 -> {
                            val store = (context.fieldLookup as FieldLookup).store
                            val field = store.fields().firstOrNull { it.key == key }
                            // A blank field value counts as missing.
                            val value = field?.value?.takeIf { !it.isBlank() }
                            if (value != null) {
                                // Only values DateParsing accepts are reformatted as yyyy-MM-dd in
                                // UTC.
                                if (DateParsing.parse(value) != null) {
                                    var formatted: String? = null
                                    try {
                                        // SimpleDateFormat is not thread-safe; a fresh one is made
                                        // for each call.
                                        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                        format.timeZone = TimeZone.getTimeZone("UTC")
                                        // parse reads from the start and may leave trailing text
                                        // unread, so a value with a time part comes back with only
                                        // its date.
                                        val date: Date? = format.parse(value)
                                        if (date != null) {
                                            formatted = format.format(date)
                                        }
                                    } catch (e: ParseException) {
                                        // not a valid date; the raw value is used
                                    }
                                    if (formatted != null) {
                                        return@run formatted
                                    }
                                }
                                // Not a date, or not parseable by the format: the raw value is
                                // returned.
                                return@run value
                            }
                        }
                        1 -> {
                            val idLookup = context.idLookup as IdLookup
                            // A key that is not a number throws NumberFormatException here, which
                            // is not caught.
                            val id = key.toLong()
                            val entry = (idLookup.entries as List<*>).firstOrNull { (it as IdEntry).id == id } as IdEntry?
                            val names = entry?.names?.joinToString(", ")
                            // Names are joined with ", "; a missing entry or blank result falls
                            // back.
                            if (names != null && !names.isBlank()) {
                                return@run names
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                fallback
            }
            23 -> {
                // second is both the activity and the source of its window.
                val j = p1 as ExecutorHost
                (first as WindowBinder).helper.attach(
                    (second as Activity).window,
                    second as Activity,
                    j,
                )
                Unit
            }
            24 -> {
                // Same as kind 23, through the legacy binder.
                val callback = p1 as ExecutorHost
                (first as LegacyWindowBinder).helper.attach(
                    (second as Activity).window,
                    second as Activity,
                    callback,
                )
                Unit
            }
            else -> {
                val owners = p1 as AttachedOwners
                val content = second as (Any?, Any?) -> Any?
                val wrapper = first as CompositionWrapper
                // A disposed wrapper ignores new owners and content.
                if (!wrapper.disposed) {
                    val lifecycleOwner = owners.lifecycleOwner
                    val composeView = owners.view
                    val currentLifecycle = lifecycleOwner.lifecycle
                    // Stored on every path, so the latest content is in place whichever branch
                    // runs.
                    wrapper.lastContent = content
                    if (wrapper.addedLifecycle == null) {
                        // The lifecycle observer has to be added on the view's own thread
                        if (Looper.myLooper() != composeView.handler.looper) {
                            composeView.post(DeferredRunnable(6, wrapper, currentLifecycle))
                        } else {
                            wrapper.addedLifecycle = currentLifecycle
                            currentLifecycle.addObserver(wrapper)
                        }
                    } else {
                        // Content is set only once the lifecycle is at least CREATED.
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
