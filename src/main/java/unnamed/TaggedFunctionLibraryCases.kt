/*
 * Acts as a one-argument function whose behaviour is picked by the type tag fixed at construction;
 * target holds what each case works on and value is the call's argument. Types 1 and 3 record a
 * read into a watch set or a per-scope read map. Type 6 forwards an animation value, 18 swaps a
 * painter into a painter state, 11 hands context-menu data to a function and 12 clamps a scroll
 * delta. Type 13 fills in link styles and 20 runs a tagged work-spec query. Any other type returns
 * null, and cases that only record something return Unit.
 */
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
 * Library twin, kept out of the build: the types of TaggedFunction.invoke() that
 * copy library internals and that no code creates (Compose's snapshot state observer read
 * recording, text context-menu traversal, axis scroll clamping and link styling, and WorkManager's
 * work-spec-by-tag query), moved here word for word from unnamed/TaggedFunction.kt.
 * Also type 1 (Compose's SingleSubscriptionSnapshotFlowManager read recording; built only by
 * unnamed/SingleSubscriptionSnapshotManager.java, the Compose copy), type 6 (Compose's animate() block
 * call: value plus the velocity converted out of its vector) and type 18 (Coil's painter-state transform),
 * which no code creates; and the constructor that builds type 11 (TraverseMarker overload).
 */
class TaggedFunctionLibraryCases(
    @JvmField val type: Int,
    @JvmField val target: Any?,
) : (Any?) -> Any? {

    /**
     * The marker argument is ignored; it only selects this overload, which fixes the type at 11.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(target: TaggedFunction, marker: TraverseMarker) : this(11, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        return when (type) {
            1 -> {
                val manager = target as SingleSubscriptionSnapshotManager
                val subscription = manager.subscription
                if (manager.subscription != subscription) {
                    ErrorReporter.illegalState("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
                }
                // The manager keeps reads in one of two forms: a single object while only one has
                // been seen, and a WatchSet once there are two or more. The first read fills the
                // sole slot, the second moves both into a new set and clears the slot, and later
                // reads go into the set. Example: reads a, b, c give sole=a, then set {a, b} with
                // sole null, then set {a, b, c}.
                val watchSet = manager.workingWatchSet
                val soleWatchedObject = manager.workingSoleWatchedObject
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
                    // With a set present the sole slot must be empty, or the two forms would
                    // disagree about what was read.
                    if (soleWatchedObject != null) {
                        ErrorReporter.illegalState("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    watchSet.add(value)
                }
                Unit
            }

            6 -> {
                val callback = target as Function2<Any?, Any?, Any?>
                val converter = CastUtils.converter

                val controller =
                    value as AnimationController

                // The callback receives the current value first and the animation state, converted
                // back out of its vector form, second.
                callback.invoke(controller.valueState.value, converter.convertFromVector.invoke(controller.animationState))
                Unit
            }

            18 -> {
                val painter = target as Painter?

                val painterState =
                    value as ImageState?

                if (painterState is PainterState) {
                    // Only a PainterState is rebuilt, and only when a painter was supplied; any
                    // other state, null included, passes through unchanged.
                    if (painter != null) {
                        PainterState(painter)
                    } else {
                        painterState
                    }
                } else {
                    painterState
                }
            }

            3 -> {
                val observer = target as SnapshotStateObserver

                // Creating the scope's read map and recording the read happen inside one
                // synchronized block, so they are done as a unit.
                synchronized(observer.g) {
                    val scopeMap = observer.i!!
                    val currentScope = scopeMap.currentScope!!
                    val currentToken = scopeMap.currentToken

                    var reads = scopeMap.currentScopeReads

                    // The current scope's read map is made on its first read and stored both as
                    // the current map and under the scope in scopeValues, so later reads in the
                    // same scope reuse it.
                    if (reads == null) {
                        reads = ReadTokenMap()
                        scopeMap.currentScopeReads = reads
                        scopeMap.scopeValues.set(currentScope, reads)
                    }

                    // The read links value to the current scope together with currentToken.
                    scopeMap.recordRead(value, currentToken, currentScope, reads)
                }
                Unit
            }
            11 -> {
                val textContextMenuDataKey =
                    target as TaggedFunction
                val node =
                    value as TraversalNode?

                var result: Boolean? = null
                // Only a ContextMenuDataNode carries menu data; its data is passed to the target
                // function and the case returns true. Any other node is reported as an illegal
                // state, leaving the result null if the reporter returns.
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

                // The delta is trimmed so the offset stays between 0 and maxOffset, and the
                // trimmed delta is returned as the amount consumed. Example: offset 80, max 100,
                // delta 30 gives 110, so delta becomes 20 and the offset 100; delta -100 gives
                // -20, so delta becomes -80 and the offset 0.
                val newOffset =
                    offset.get() + delta
                val maxOffset =
                    axisLayout.maxOffset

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

                // A URL annotation with no styles of its own is copied with the target styles and
                // returned at once; one that already has styles falls through unchanged.
                if (item is UrlAnnotation && item.styles == null) {
                    return AnnotationRange.copyWithItem(
                        range,
                        UrlAnnotation(item.url, styles, item.accessibility),
                        0,
                        14
                    )
                }

                // The secondary annotation kind gets the same treatment, with the copy replacing
                // range. A range whose item already has styles, or is of neither kind, comes back
                // as it was.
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
            20 -> {
                val query = target as WorkSpecQuery

                val connection = value as DbConnection
                // Selects each work spec whose id is listed in worktag under the tag bound below.
                // Column positions in this SELECT are the indices the row reads use, for example 0
                // for id, 14 for initial_delay and 22 for stop_reason.
                val temp1 =
                    connection.prepare(
                        "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n" +
                                "            (SELECT work_spec_id FROM worktag WHERE tag=?)"
                    )

                try {
                    temp1.bindText(1, "download_work_tag")

                    val tempMap = CompactMap<String, ArrayList<Any?>>(0)
                    val tempMap2 = CompactMap<String, ArrayList<Any?>>(0)

                    // A first pass over the rows gives each id an empty list in both maps. The
                    // statement is then reset so the same rows can be stepped through again once
                    // the maps are filled.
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
                    // Both maps go to populateTags and populateLabels on the same connection
                    // before the second pass reads from them.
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

                        // The requires_* flags are stored as integers and read as true for any
                        // nonzero value.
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

                        // Columns 5 to 13 are gathered into the DownloadRequest that each
                        // WorkInfoPojo holds as its constraints.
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

                        // Every id read here was given a list in both maps during the first pass,
                        // which the !! relies on.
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

                    result
                } finally {
                    // The statement is closed whether the reads finish or throw.
                    temp1.close()
                }
            }
            else -> null
        }
    }
}
