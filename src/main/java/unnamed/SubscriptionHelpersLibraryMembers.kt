/*
 * Gathers standalone helpers. withTimeout and withTimeoutOrNull run a block under a time limit:
 * both wrap the caller's continuation in a TimeoutCoroutine and hand it to setupTimeout, which
 * schedules the timeout and starts the block at once. getGoogleAppId reads a string resource by
 * name. parseSessionEvent turns a loosely typed map into a SessionEvent, with defaults for missing
 * or mistyped values. hasLinkRange and moveGroup work on Compose text and slot tables. The two
 * name functions map state values to names and report any unlisted value through ErrorReporter.
 */
package unnamed

import com.google.gson.JsonObject
import android.content.Context
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.text.style.UnderlineSpan
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.GapGroupSourceInformation
import androidx.compose.runtime.composer.gapbuffer.SlotTableKt
import androidx.compose.runtime.composer.gapbuffer.SlotWriter
import androidx.compose.ui.text.AnnotatedString
import androidx.core.content.ContextCompat
import com.solvirel.app.reader0.R
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.min
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

/**
 * Library twin, kept out of the build: members of the union object
 * SubscriptionHelpers (unnamed/SubscriptionHelpers.kt) that copy library code, moved here word for
 * word: withTimeout, withTimeoutOrNull and setupTimeout (kotlinx.coroutines Timeout.kt), getGoogleAppId
 * (play-services StringResourceValueReader), parseSessionEvent (Datadog RUM view event session
 * fromJson), getSamplingModeName and getRecordingStateName (Datadog session replay), hasLinkRange
 * (Compose AnnotatedString link ranges) and moveGroup (Compose runtime SlotWriter). No app file calls
 * them through SubscriptionHelpers.
 */
object SubscriptionHelpersLibraryMembers {
    suspend fun <T> withTimeout(timeMillis: Long, block: suspend CoroutineScope.() -> T): T {
        // A zero or negative limit fails before the block runs, so withTimeout(0) never starts it.
        if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately", null)
        // The lambda's value is whatever setupTimeout returns. That is the block's result when the
        // block finishes without suspending; otherwise it is the suspension marker, and the caller
        // is resumed later through uCont.
        return suspendCoroutineUninterceptedOrReturn { uCont ->
            setupTimeout(TimeoutCoroutine(timeMillis, uCont), block)
        }
    }

    suspend fun <T> withTimeoutOrNull(timeMillis: Long, block: suspend CoroutineScope.() -> T): T? {
        // Unlike withTimeout, a zero or negative limit gives null without running the block.
        if (timeMillis <= 0L) return null

        // Declared outside the lambda so the catch block below can compare the exception against
        // the coroutine this call created.
        var coroutine: TimeoutCoroutine<T?, T?>? = null
        try {
            return suspendCoroutineUninterceptedOrReturn { uCont ->
                val timeoutCoroutine = TimeoutCoroutine(timeMillis, uCont)
                coroutine = timeoutCoroutine
                setupTimeout(timeoutCoroutine, block)
            }
        } catch (e: TimeoutCancellationException) {
            // Return null if it's our exception, otherwise propagate it upstream (e.g. in case of nested withTimeouts)
            if (e.d === coroutine) {
                return null
            }
            throw e
        }
    }

    /**
     * Gives null in both miss cases, a name with no identifier and an identifier whose string
     * cannot be loaded, so callers only test for null.
     */
    fun getGoogleAppId(context: Context, packageName: String?): String? {
        ArgumentChecks.checkNotNull(context)
        val resources = context.resources
        // TextUtils.isEmpty is true for null as well as for an empty name, so a missing package
        // name falls back to PlatformUtils.getGmsPackageName(context).
        val resId = resources.getIdentifier(
            "google_app_id",
            "string",
            if (TextUtils.isEmpty(packageName)) PlatformUtils.getGmsPackageName(context) else packageName
        )

        // getIdentifier returns 0 when the package has no string resource named google_app_id.
        if (resId == 0) {
            return null
        }
        try {
            return resources.getString(resId)
        } catch (resNotFound: Resources.NotFoundException) {
            return null
        }

    }

    /**
     * Every key is read with a safe cast, so a value of the wrong type counts as absent instead of
     * throwing. For example, a view_timestamp stored as an Int is not a Long, so it ends up as 0L.
     */
    fun parseSessionEvent(map: Map<*, *>): SessionEvent {
        val applicationId = map["application_id"] as? String
        val sessionId = map["session_id"] as? String
        val sessionIsActive = map["session_active"] as? Boolean
        val sessionState = map["session_state"] as? String
        val viewId = map["view_id"] as? String
        val viewName = map["view_name"] as? String
        val viewUrl = map["view_url"] as? String
        val viewType = map["view_type"] as? String
        val actionId = map["action_id"] as? String
        val syntheticsTestId = map["synthetics_test_id"] as? String
        val syntheticsResultId = map["synthetics_result_id"] as? String
        val viewHasReplay = map["view_has_replay"] as? Boolean
        val viewStartTimestamp = map["view_timestamp"] as? Long
        val viewStartNsTimestamp = map["view_timestamp_offset"] as? Long
        val sessionStartReason = map["session_start_reason"] as? String
        // Any Number is accepted and converted, so an Int 50 or a Double 50.0 both give 50f. A
        // missing or non-numeric rate gives 100f.
        val sessionSampleRate = (map["session_sample_rate"] as? Number)?.toFloat() ?: 100f

        // Missing ids become SessionEvent.UNKNOWN, missing flags become false and missing
        // timestamps become 0L. The optional view, action and synthetics strings stay null.
        return SessionEvent(
            applicationId = applicationId ?: SessionEvent.UNKNOWN,
            sessionId = sessionId ?: SessionEvent.UNKNOWN,
            sessionIsActive = sessionIsActive ?: false,
            viewId = viewId,
            viewName = viewName,
            viewUrl = viewUrl,
            actionId = actionId,
            sessionState = AnalyticsTracker3.getValues(3).firstOrNull {
                // Takes the first value from getValues(3) whose name equals the map's string. The
                // let turns a match of 0 into null, so both no match and a match on 0 end as 1.
                // The two lookups below follow the same rule.
                EnumNames.sessionStateName(it) == sessionState
            }.let { if (it != 0) it else null } ?: 1,
            sessionStartReason = AnalyticsTracker3.getValues(7).firstOrNull {
                EnumNames.sessionStartReasonName(it) == sessionStartReason
            }.let { if (it != 0) it else null } ?: 1,
            viewType = AnalyticsTracker3.getValues(4).firstOrNull {
                EnumNames.viewTypeName(it) == viewType
            }.let { if (it != 0) it else null } ?: 1,
            syntheticsTestId = syntheticsTestId,
            syntheticsResultId = syntheticsResultId,
            viewStartTimestamp = viewStartTimestamp ?: 0L,
            viewStartNsTimestamp = viewStartNsTimestamp ?: 0L,
            viewHasReplay = viewHasReplay ?: false,
            sessionSampleRate = sessionSampleRate
        )
    }

    /**
     * False when d is null. Otherwise it is true if any element, each cast to AnnotatedRange
     * (another type throws ClassCastException), holds a ProviderBase item whose start and end
     * overlap 0 to the text length by rangesOverlap.
     */
    fun AnnotatedString.hasLinkRange(): Boolean {
        val charactersCount = text.length

        return d?.any { range ->
            range as AnnotatedRange
            range.item is ProviderBase && rangesOverlap(0, charactersCount, range.start, range.end)
        } ?: false
    }

    /**
     * Copies the groupSize groups starting at fromIndex, with their slots, anchors and source
     * information, into toWriter at toWriter.r(). It can also remove them from the source and move
     * either cursor, and it returns the anchors it moved. Group data is laid out five ints per
     * group, so group g's fields sit at g*5 to g*5+4.
     */
    fun moveGroup(
        fromWriter: SlotWriter,
        fromIndex: Int,
        toWriter: SlotWriter,
        updateFromCursor: Boolean,
        updateToCursor: Boolean,
        removeSourceGroup: Boolean
    ): List<GapAnchor> {
        val groupSize = fromWriter.groupSize(fromIndex)
        // Groups are contiguous, so a group at 3 of size 4 covers 3 to 6 and sourceGroupEnd is 7.
        val sourceGroupEnd = fromIndex + groupSize
        val sourceSlotsStart = fromWriter.h(fromIndex)
        val sourceSlotsEnd = fromWriter.h(sourceGroupEnd)
        val sourceSlotsSize = sourceSlotsEnd - sourceSlotsStart
        // Read before anything below changes the source table. fromIndex >= 0 is tested first, so
        // a negative index never reaches the array; either bit of 0xc000000 in field 1 counts.
        val groupIsAnchored =
            fromIndex >= 0 && (fromWriter.a[fromWriter.u(fromIndex) * 5 + 1] and 0xc000000) != 0

        // Make room in the destination table
        toWriter.z(groupSize)
        toWriter.A(sourceSlotsSize, toWriter.r())

        if (SlotWriter.a(fromWriter) < sourceGroupEnd)
            fromWriter.G(sourceGroupEnd)
        if (fromWriter.i < sourceSlotsEnd)
            fromWriter.I(sourceSlotsEnd, sourceGroupEnd)

        val groups = toWriter.a
        val currentFrom = toWriter.r()
        val groupFieldsStart = currentFrom * 5
        // Copies groupSize*5 ints into the room at currentFrom*5, for example 20 ints for 4
        // groups. The slots follow at currentSlot.
        fromWriter.a.copyInto(groups, groupFieldsStart, fromIndex * 5, sourceGroupEnd * 5)
        val slots = toWriter.b
        val currentSlot = toWriter.g
        System.arraycopy(fromWriter.b, sourceSlotsStart, slots, currentSlot, sourceSlotsSize)

        val parent = toWriter.s
        // The first copied group takes the destination's parent in field 2. The groups after it
        // keep relative values, which the loop below adjusts.
        groups[groupFieldsStart + 2] = parent

        // For example, moving group 3 of size 4 to position 10 gives groupsDiff 7 and moveEnd 14,
        // so field 2 of groups 11 to 13 grows by 7.
        val groupsDiff = currentFrom - fromIndex
        val moveEnd = currentFrom + groupSize
        // The offset that puts the first group's slot value on currentSlot, applied to every
        // copied group. For example, currentSlot 50 and i(groups, 10) of 20 give 30.
        val dataAnchorDelta = currentSlot - toWriter.i(groups, currentFrom)

        var newKeyIndex = toWriter.k
        val newAuxIndex = toWriter.j
        val newAuxSize = slots.size

        // Fix the groups in the affected fragment updating the anchors as needed
        for (group in currentFrom until moveEnd) {
            if (group != currentFrom) {
                groups[group * 5 + 2] += groupsDiff
            }
            val slotIndex = toWriter.i(groups, group) + dataAnchorDelta
            // newKeyIndex moves up each time the loop reaches it, so it keeps pace with a run of
            // copied groups. If it starts at 10 or 12 with currentFrom 10, every group uses the
            // field i. If it starts at 8, every group uses 0 and newKeyIndex never moves.
            val slotIndexDiff = if (newKeyIndex < group) 0 else toWriter.i
            groups[group * 5 + 4] = SlotWriter.k(slotIndex, slotIndexDiff, newAuxIndex, newAuxSize)

            if (group == newKeyIndex) newKeyIndex++
        }

        // Written back so that later work on toWriter sees the advanced value.
        toWriter.k = newKeyIndex

        // Move anchors in the moved groups
        val startAnchor = SlotTableKt.a(fromWriter.c, fromIndex, fromWriter.s())
        val endAnchor = SlotTableKt.a(fromWriter.c, sourceGroupEnd, fromWriter.s())
        val anchors: List<GapAnchor>
        if (startAnchor < endAnchor) {
            val sourceAnchors = fromWriter.c
            val movedAnchors = ArrayList<GapAnchor>(endAnchor - startAnchor)
            anchors = movedAnchors
            for (anchorIndex in startAnchor until endAnchor) {
                val anchor = sourceAnchors[anchorIndex] as GapAnchor
                // Each anchor's a() value rises by groupsDiff, from 5 to 12 in the case above.
                anchor.c(anchor.a() + groupsDiff)
                movedAnchors.add(anchor)
            }
            val insertIndex = SlotTableKt.a(toWriter.c, toWriter.r(), toWriter.s())
            toWriter.c.addAll(insertIndex, anchors)
            // Cleared from the source only after the same objects were added to toWriter.c, so the
            // anchors are moved, not copied.
            sourceAnchors.subList(startAnchor, endAnchor).clear()
        } else {
            anchors = emptyList()
        }

        // Move the source information recorded for the moved anchors
        if (anchors.isNotEmpty()) {
            val fromSourceInformation = fromWriter.d
            val toSourceInformation = toWriter.d
            // Source information moves only when both writers keep a map. Each entry is taken out
            // of the source map as it is put into the destination map.
            if (fromSourceInformation != null && toSourceInformation != null) {
                for (index in 0 until anchors.size) {
                    val anchor = anchors[index]
                    val information = fromSourceInformation[anchor] as GapGroupSourceInformation?
                    if (information != null) {
                        fromSourceInformation.remove(anchor)
                        toSourceInformation[anchor] = information
                    }
                }
            }
        }

        // Walks the parent's children from s+1 by group size up to endGroup, leaving currentStart
        // on the last child's start. With s 4 and children at 5 (size 3) and 8 (size 2) before 10,
        // currentStart ends at 8; with no child it stays -1.
        var groupIndex = toWriter.s
        val sourceInformation = toWriter.sourceInformationOf(parent)
        if (sourceInformation != null) {
            groupIndex++
            val endGroup = toWriter.r()
            var currentStart = -1
            while (groupIndex < endGroup) {
                currentStart = groupIndex
                groupIndex += SlotTableKt.`_access$groupSize`(toWriter.a, groupIndex)
            }

            // Update the source after it has been mutated above.
            sourceInformation.b(toWriter, currentStart, endGroup)
        }

        val fromParent = fromWriter.parent(fromIndex)
        val anchorsRemoved: Boolean
        // With removeSourceGroup false, the source keeps its groups and slots. Otherwise removal
        // goes through the source cursor calls when updateFromCursor is set, and through N and O
        // by index and size when it is not.
        if (!removeSourceGroup) {
            anchorsRemoved = false
        } else if (updateFromCursor) {
            val hasParent = fromParent >= 0
            if (hasParent) {
                fromWriter.V()
                fromWriter.c(fromParent - fromWriter.r())
                fromWriter.V()
            }
            fromWriter.c(fromIndex - fromWriter.r())
            anchorsRemoved = fromWriter.M()
            if (hasParent) {
                fromWriter.T()
                fromWriter.l()
                fromWriter.T()
                fromWriter.l()
            }
        } else {
            anchorsRemoved = fromWriter.N(fromIndex, groupSize)
            fromWriter.O(sourceSlotsStart, sourceSlotsSize, fromIndex - 1)
        }

        // The moved range's anchors were already taken out of the source list, so a removal that
        // reports anchors is passed to ComposerKt.a with this message.
        if (anchorsRemoved) {
            ComposerKt.a("Unexpectedly removed anchors")
        }

        val groupInfo = groups[groupFieldsStart + 1]
        // Field 1 of the first copied group decides what is added to m. With bit 0x40000000 set it
        // adds 1; otherwise it adds the low 26 bits, so a value of 5 adds 5.
        toWriter.m = toWriter.m + if ((0x40000000 and groupInfo) != 0) 1 else groupInfo and 0x3ffffff
        if (updateToCursor) {
            SlotWriter.b(toWriter, moveEnd)
            // Puts the slot cursor just past the copied slots; for example, 50 plus 6 slots gives
            // 56.
            toWriter.g = currentSlot + sourceSlotsSize
        }
        // Uses the flag read before the move, because the source group may have been removed
        // since.
        if (groupIsAnchored) toWriter.Z(parent)

        return anchors
    }

    /**
     * Schedules the timeout through the delay of coroutine.A's context, ties the returned handle
     * to the coroutine's completion, then starts the block at once on the caller's thread.
     */
    fun <U, T : U> setupTimeout(
        coroutine: TimeoutCoroutine<U, T>,
        block: suspend CoroutineScope.() -> T
    ): Any? {
        val handle = coroutine.A.context.delay
            .scheduleDelay(coroutine.B, coroutine, coroutine.w)
        // DisposeOnCompletion frees the scheduled handle when the coroutine finishes, so a block
        // that ends before the limit leaves no pending timeout.
        coroutine.invokeOnCompletionInternal(true, DisposeOnCompletion(handle))
        // Gives the block's value if the block completes without suspending. Otherwise it gives
        // the suspension marker, which withTimeout and withTimeoutOrNull return from their
        // lambdas.
        return coroutine.startUndispatchedOrReturn(false, coroutine, block)
    }

    fun Int.getSamplingModeName(): String? {
        // Maps the index from AnalyticsTracker3.getSamplingModeIndex to a name. An index outside 0
        // to 3 is reported through ErrorReporter and gives null.
        return when (AnalyticsTracker3.getSamplingModeIndex(this)) {
            0 -> "disabled"
            1 -> "time_based_default"
            2 -> "time_based_custom"
            3 -> "custom"
            else -> {
                ErrorReporter.reportUnreachable()
                null
            }
        }
    }

    fun RecordingState?.getRecordingStateName(): String? {
        // A null state is named unknown, the same as the UNKNOWN entries below.
        if (this == null) return "unknown"
        return when (this) {
            is SamplingRecordingState -> {
                // The else branches catch values these when blocks do not list. Such values, and a
                // state of neither type, are reported through ErrorReporter and give null.
                when (this) {
                    SamplingRecordingState.DISABLED -> "disabled"
                    SamplingRecordingState.NO_ACTION -> "no_action"
                    SamplingRecordingState.NO_ELIGIBLE_ACTION -> "no_eligible_action"
                    SamplingRecordingState.NO_PREVIOUS_VIEW -> "no_previous_view"
                    SamplingRecordingState.UNKNOWN -> "unknown"
                    else -> {
                        ErrorReporter.reportUnreachable()
                        null
                    }
                }
            }

            is ReplayRecordingState -> {
                when (this) {
                    ReplayRecordingState.NO_RESOURCES -> "no_resources"
                    ReplayRecordingState.NO_INITIAL_RESOURCES -> "no_initial_resources"
                    ReplayRecordingState.NOT_SETTLED_YET -> "not_settled_yet"
                    ReplayRecordingState.UNKNOWN -> "unknown"
                    else -> {
                        ErrorReporter.reportUnreachable()
                        null
                    }
                }
            }

            else -> {
                ErrorReporter.reportUnreachable()
                null
            }
        }
    }

}
