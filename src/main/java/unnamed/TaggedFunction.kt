package unnamed

import androidx.compose.ui.graphics.painter.Painter
import android.graphics.drawable.Drawable
import android.view.View

import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout

import com.solvirel.app.account.WebViewOnboardingFragment
import com.solvirel.app.account.ZendeskWebViewFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.UnderlinedTextView
import com.solvirel.presentation.account.SubscribeModalFragment
import com.solvirel.presentation.account.onboarding.UnlimitedAnimatedFragment
import com.solvirel.presentation.audio.player.screen.ShareCardFragment

import component.Button
import component.SolvirelImageView
import component.TextView

/**
 * Single-argument callback whose behaviour is chosen by [type]; [target] is the captured receiver.
 */
class TaggedFunction(
    @JvmField val type: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    /**
     * The marker only selects this overload and is never stored; the result always behaves as type
     * 11 around the given function.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(target: TaggedFunction, marker: TraverseMarker) : this(11, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Each branch casts target and value to the types it expects, so a mismatched pair throws
        // ClassCastException. Any type outside 0..20 falls to the last branch.
        return when (type) {
            0 -> ShareCardFragment.onEffect(target as ShareCardFragment, value as ShareCardEffect?)

            1 -> {
                val manager = target as SingleSubscriptionSnapshotManager
                val subscription = manager.subscription
                if (manager.subscription != subscription) {
                    ErrorReporter.illegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
                }
                val watchSet = manager.workingWatchSet
                val soleWatchedObject = manager.workingSoleWatchedObject
                // The first watched object is held alone without allocating a set. A second object
                // moves both into a new WatchSet and clears the single slot, so at most one of the
                // two fields is non-null.
                if (watchSet == null) {
                    if (soleWatchedObject == null) {
                        manager.workingSoleWatchedObject = value
                    } else {
                        WatchSets.EMPTY
                        val newSet = WatchSet()
                        newSet.add(soleWatchedObject)
                        newSet.add(value)
                        manager.workingWatchSet = newSet
                        manager.workingSoleWatchedObject = null
                    }
                } else {
                    // The two fields must never both be set; the branch above keeps that true.
                    if (soleWatchedObject != null) {
                        ErrorReporter.illegalState("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    watchSet.add(value)
                }
                Unit
            }

            2 -> {
                // Returns true only when the item's key equals the captured key.
                val key = target as ItemKey
                (value as KeyedItem).key == key
            }

            3 -> {
                val observer = target as SnapshotStateObserver

                // The read-map lookup, creation and recording below run in one synchronized block,
                // so no other thread holding the same lock can interleave between the null check
                // and the insert.
                synchronized(observer.g) {
                    // Both !! asserts throw NullPointerException if no scope is currently being
                    // observed.
                    val scopeMap = observer.i!!
                    val currentScope = scopeMap.currentScope!!
                    val currentToken = scopeMap.currentToken

                    var reads = scopeMap.currentScopeReads

                    // The per-scope read map is created on first read and registered under the
                    // current scope, so later reads in the same scope reuse it.
                    if (reads == null) {
                        reads = ReadTokenMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeValues.set(currentScope, reads)
                    }

                    scopeMap.recordRead(value, currentToken, currentScope, reads)
                }
                Unit
            }

            4 -> {
                val source = target as ViewStateWrapperSource
                // The extras are only type-checked; the new wrapper is built from the source's
                // state alone.
                value as ViewModelExtras

                ViewStateWrapper(source.state)
            }

            5 -> {
                val fragment = target as SubscribeModalFragment

                val state =
                    value as SubscribeModalViewState

                val isUgc = state.isUgcOnly
                with(fragment.binding) {
                    ViewUtils.setVisible(subscribeButtonsContainer as ConstraintLayout, true)
                    val badge = promoBadge as SolvirelImageView
                    val showReminderText =
                        state.shouldShowReminderPropText
                    ViewUtils.setVisible(badge, isUgc)
                    (planNameText as TextView).text = state.titleText
                    ViewUtils.setVisible(planNameText as TextView, state.shouldShowTitle)
                    (cancelAnytimeText as TextView).text =
                        state.subtitleText
                    (priceText as TextView).text = state.footerSpannable
                    (planUnlocksCountText as TextView).text =
                        state.membershipDetailsText
                    ViewUtils.setVisible(planUnlocksCountText as TextView, state.shouldShowMembershipDetails)
                    ViewUtils.setVisible(selectedIcon as UnderlinedTextView, state.shouldShowUnderlinedTextViewTitle)
                    ViewUtils.setVisible(currentPlan as TextView, state.shouldShowHighlightedTitle)
                    (currentPlan as TextView).text =
                        state.highlightedTitleSpannable

                    ViewUtils.setVisible((proratedPriceLabel as ValuePropsBinding).headerView as View, showReminderText)
                    ViewUtils.setVisible((proratedPriceLabel as ValuePropsBinding).headerIcon as SolvirelImageView, showReminderText)
                    ViewUtils.setVisible((proratedPriceLabel as ValuePropsBinding).headerText as TextView, state.shouldShowValuePropsNote)
                    (secondarySubscribeButton as Button).text =
                        state.buttonCtaText
                    (priceText as TextView).setOnClickListener(
                        SolvirelClickListener(
                            fragment, 0
                        )
                    )
                    (secondarySubscribeButton as Button).setOnClickListener(
                        SolvirelClickListener(
                            fragment, 1
                        )
                    )
                    (subscribeButton as Button).setOnClickListener(
                        SolvirelClickListener(
                            fragment, 2
                        )
                    )
                    // 8 is View.GONE, so these views are removed from layout rather than just
                    // hidden.
                    if (isUgc) {
                        val res = fragment.resources
                        ResourceCache.typedValue
                        ((proratedPriceLabel as ValuePropsBinding).firstCheckIcon as SolvirelImageView).setImageDrawable(
                            res.getDrawable(
                                R.drawable.check_24,
                                null
                            )
                        )
                        ((proratedPriceLabel as ValuePropsBinding).secondCheckIcon as SolvirelImageView).setImageDrawable(
                            fragment.resources.getDrawable(
                                R.drawable.check_24,
                                null
                            )
                        )
                        ((proratedPriceLabel as ValuePropsBinding).thirdCheckIcon as SolvirelImageView).setImageDrawable(
                            fragment.resources.getDrawable(
                                R.drawable.check_24,
                                null
                            )
                        )
                        ((proratedPriceLabel as ValuePropsBinding).firstValueText as TextView).text =
                            fragment.resources.getString(R.string.UgcValueProp1)
                        ((proratedPriceLabel as ValuePropsBinding).secondValueText as TextView).text =
                            fragment.resources.getString(R.string.UgcValueProp2)
                        ((proratedPriceLabel as ValuePropsBinding).thirdValueText as TextView).text =
                            fragment.resources.getString(R.string.UgcValueProp3)
                        ((proratedPriceLabel as ValuePropsBinding).fourthValueText as TextView).visibility =
                            8
                        (promoBadge as SolvirelImageView).visibility =
                            8
                    }
                }
                Unit
            }

            6 -> {
                val callback = target as Function2<Any?, Any?, Any?>
                val converter = CastUtils.converter

                val controller =
                    value as AnimationController

                // The callback receives the current value plus the animation state converted out
                // of its vector form.
                callback.invoke(controller.valueState.value, converter.convertFromVector.invoke(controller.animationState))
                Unit
            }

            7 -> {
                (target as CancellableJob<Any?>).deliver(value)
                Unit
            }

            8 -> {
                val colors = target as LocalColors

                val drawScope =
                    value as DrawScope

                // The radius is half of 40dp, giving a 40dp-wide circle at 14% alpha. At density
                // 2.0, 40dp is 80px, so the radius is 40px.
                drawScope.drawCircle(
                    ColorUtils.withAlpha(0.14f, colors.accentColor),
                    with(drawScope) { 40.dp.toPx() } / 2.0f
                )
                Unit
            }

            9 -> {
                val drawable = target as Drawable

                val drawScope =
                    value as DrawScope

                val canvas = drawScope.drawContext.canvas
                // Bounds are reset on every draw so the drawable tracks the current size.
                // Fractional sizes are truncated, so 99.7px becomes 99.
                drawable.setBounds(0, 0, drawScope.size.width.toInt(), drawScope.size.height.toInt())
                drawable.draw(canvas.nativeCanvas)
                Unit
            }

            10 -> {
                val holder = target as DualStateHolder
                (value as (Any?) -> Any?).invoke(holder)
                Unit
            }

            11 -> {
                val textContextMenuDataKey =
                    target as TaggedFunction
                val node =
                    value as TraversalNode?

                var result: Boolean? = null
                // Only a ContextMenuDataNode is handled, and it yields true; any other node is
                // reported as an illegal state.
                if (node is ContextMenuDataNode) {
                    textContextMenuDataKey.invoke(node.menuData)
                    result = true
                } else {
                    ErrorReporter.illegalState("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                result
            }

            12 -> {
                val axisLayout =
                    target as AxisLayout

                var delta =
                    value as Float

                val offset =
                    axisLayout.offset

                val newOffset =
                    offset.get() + delta
                val maxOffset =
                    axisLayout.maxOffset

                // Clamps the scroll so the offset stays within 0..maxOffset and returns the delta
                // actually applied. With offset 30 and max 100, a delta of 80 becomes 70 and the
                // offset ends at 100. With offset 30, a delta of -50 becomes -30 and the offset
                // ends at 0.
                if (newOffset > maxOffset.get()) {
                    delta = maxOffset.get() - offset.get()
                } else if (newOffset < 0.0f) {
                    delta = -offset.get()
                }

                offset.set(offset.get() + delta)
                delta
            }

            13 -> {
                val styles =
                    target as LinkStyles

                var range =
                    value as AnnotationRange
                val item =
                    range.item as LinkItem

                // Only annotations with no styles of their own get the captured styles; existing
                // styles are kept. A URL annotation returns at once, so the secondary check below
                // is never reached for it.
                if (item is UrlAnnotation && item.styles == null) {
                    return AnnotationRange.copyWithItem(
                        range,
                        UrlAnnotation(item.url, styles, item.accessibility),
                        0,
                        14
                    )
                }

                if (item is SecondaryAnnotation && item.styles == null) {
                    range = AnnotationRange.copyWithItem(
                        range,
                        SecondaryAnnotation(item.url, styles, item.accessibility),
                        0,
                        14
                    )
                }

                range
            }

            14 -> {
                val viewModel = target as ThemedCarouselViewModel

                val list = value as List<String>
                // Comparing as a set ignores order and duplicates, so re-emitting the same chips
                // in another order launches nothing. An empty list never launches and leaves the
                // stored set unchanged.
                val autoClickedSet = list.toSet()

                if (viewModel.autoClickedChips != autoClickedSet &&
                    autoClickedSet.isNotEmpty()
                ) {
                    // The set is stored before launching, so a repeated emission of the same set
                    // is skipped.
                    viewModel.autoClickedChips = autoClickedSet
                    CoroutineLauncher.launch(
                        ViewModelScopes.getViewModelScope(viewModel),
                        null,
                        null,
                        CarouselChipsTask(viewModel, null),
                        3
                    )
                }
                Unit
            }

            15 -> {
                val provider = target as ModuleViewProvider

                value as ViewModelExtras

                ThemedCarouselViewModel(provider.dependencies)
            }

            16 -> {
                val fragment = target as UnlimitedAnimatedFragment

                val isVisible =
                    value as Boolean

                // Throws NullPointerException if the fragment's binding has been released.
                val binding = fragment.binding!!
                val animationView = binding.animationView as SolvirelImageView
                ViewUtils.setVisible(animationView, isVisible)
                Unit
            }

            17 -> {
                val repository = target as AccountMembershipRepository

                val cachedData =
                    value as OptionalValue<*>?

                CoroutineLauncher.launch(
                    repository.scope,
                    null,
                    null,
                    SuspendTask(repository, cachedData, null, 5),
                    3
                )
                Unit
            }

            18 -> {
                val painter = target as Painter?

                val painterState =
                    value as ImageState?

                if (painterState is PainterState) {
                    // A PainterState with a non-null painter is replaced by a new PainterState for
                    // that painter; every other state passes through unchanged.
                    if (painter != null) {
                        PainterState(painter)
                    } else {
                        painterState
                    }
                } else {
                    painterState
                }
            }

            19 -> WebViewOnboardingFragment.onUrlChanged(target as OnboardingWebClient, value as String?)

            20 -> {
                val query = target as WorkSpecQuery

                val connection = value as DbConnection
                // Column indices used below follow this SELECT list: 0 is id, 14 is initial_delay,
                // 22 is stop_reason. Adding or reordering columns shifts every index.
                val temp1 =
                    connection.prepare(
                        "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n" +
                                "            (SELECT work_spec_id FROM worktag WHERE tag=?)"
                    )

                try {
                    temp1.bindText(1, "download_work_tag")

                    val tempMap = CompactMap<String, ArrayList<Any?>>(0)
                    val tempMap2 = CompactMap<String, ArrayList<Any?>>(0)

                    // The first pass only collects ids so that tags and labels can be fetched in
                    // bulk. After reset, the second pass builds the results.
                    while (temp1.step()) {
                        val current = temp1.getText(0)
                        if (!tempMap.containsKey(current)) {
                            tempMap.put(current, ArrayList())
                        }

                        val current2 = temp1.getText(0)
                        if (!tempMap2.containsKey(current2)) {
                            tempMap2.put(current2, ArrayList())
                        }
                    }

                    temp1.reset()
                    // Every id was given an empty list in the first pass, so the !! lookups below
                    // cannot fail for rows returned by this query.
                    query.populateTags(connection, tempMap)
                    query.populateLabels(connection, tempMap2)

                    val result = ArrayList<WorkInfoPojo>()

                    while (temp1.step()) {
                        val id = temp1.getText(0)
                        val state =
                            ViewFinder.stateOf(temp1.getLong(1).toInt())

                        val outputBlob = temp1.getBlob(2)
                        WorkData.EMPTY

                        val output = WorkDataSerializer.fromByteArray(outputBlob)
                        val runAttemptCount =
                            temp1.getLong(3).toInt()

                        val generation =
                            temp1.getLong(4).toInt()

                        val initialDelay =
                            temp1.getLong(14)

                        val intervalDuration =
                            temp1.getLong(15)

                        val flexDuration =
                            temp1.getLong(16)

                        val backoffPolicy =
                            ViewFinder.backoffPolicyOf(
                                temp1.getLong(17).toInt()
                            )

                        val backoffDelay =
                            temp1.getLong(18)

                        val lastEnqueueTime =
                            temp1.getLong(19)

                        val periodCount =
                            temp1.getLong(20).toInt()

                        val nextScheduleTimeOverride = temp1.getLong(21)

                        val stopReason =
                            temp1.getLong(22).toInt()

                        val networkType = ViewFinder.networkTypeOf(
                            temp1.getLong(5).toInt()
                        )

                        val networkRequest = ViewFinder.networkRequestOf(
                            temp1.getBlob(6)
                        )

                        // Booleans are stored as integers, and any non-zero value counts as true.
                        val requiresCharging =
                            temp1.getLong(7).toInt() != 0

                        val requiresDeviceIdle =
                            temp1.getLong(8).toInt() != 0

                        val requiresBatteryNotLow =
                            temp1.getLong(9).toInt() != 0

                        val requiresStorageNotLow =
                            temp1.getLong(10).toInt() != 0

                        val contentUpdateDelay =
                            temp1.getLong(11)

                        val maxContentDelay =
                            temp1.getLong(12)

                        val trigger = ViewFinder.triggersOf(
                            temp1.getBlob(13)
                        )

                        val constraints = DownloadRequest(
                            networkRequest,
                            networkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            contentUpdateDelay,
                            maxContentDelay,
                            trigger
                        )

                        val tags = MapLookups.valueOf(tempMap, temp1.getText(0))!! as List<*>

                        val labels = MapLookups.valueOf(tempMap2, temp1.getText(0))!! as List<*>

                        result.add(
                            WorkInfoPojo(
                                id,
                                state,
                                output,
                                initialDelay,
                                intervalDuration,
                                flexDuration,
                                constraints,
                                runAttemptCount,
                                backoffPolicy,
                                backoffDelay,
                                lastEnqueueTime,
                                periodCount,
                                generation,
                                nextScheduleTimeOverride,
                                stopReason,
                                tags,
                                labels
                            )
                        )
                    }

                    // No matching rows gives an empty list, not null.
                    result
                } finally {
                    // Runs on success and on exception, so the statement is always closed.
                    temp1.close()
                }
            }

            else -> ZendeskWebViewFragment.onUrlChanged(target as ZendeskWebViewFragment, value as String?)
        }
    }
}
