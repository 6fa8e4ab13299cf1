/*
 * Gathers static helpers: pointer math over Long values that pack two floats (the first in the
 * high 32 bits, the second in the low 32), Compose remember and layout helpers, modifier wrappers,
 * typed extension lookups and a survey trigger time-window test. When an orientation is given and
 * the event type is 1 or 2, the pointer helpers keep one float and put it on the orientation's
 * axis, with 0f on the other. applyVelocityMeasurement averages recent positions before it
 * projects, scales and dispatches them. rememberWithKeys and rememberWithKeysAndState copy their
 * inputs and delegate to rememberCachedValue, which reads and writes the composer's remembered
 * slots in a fixed order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import com.talsano.surveys.entities.survey.EventTriggerOccurrenceTimeOperator
import com.talsano.surveys.entities.survey.EventTriggerOccurrenceTimeSettings
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone

/**
 * Library twin, moved word for word out of the union class AnnotationMapper
 * (library members whose library class is not identified: Compose layout/pointer/remember internals, kotlin-reflect proto extension getters, the survey trigger time window). It stays out of the build.
 */
abstract class AnnotationMapperLibraryRest {
    // Subclasses only have to report availability through isAvailable().
    abstract fun isAvailable(): Boolean

    companion object {
        @JvmField
        val zeroOffsetKind = OffsetKind(0)
        @JvmField
        val oneOffsetKind = OffsetKind(1)

        @JvmStatic
        fun resolveMainAxisValue(change: PointerPosition, orientation: Orientation4?, eventData: PointerEventData, includeStopped: Boolean): Long {
            // The delta is projected the same way as the position, so both halves of the sum sit
            // on one axis. For example, a delta of (4f, 7f) with type 1 and Horizontal becomes
            // (4f, 0f).
            var delta = change.delta
            if (orientation != null && (eventData.type == 1 || eventData.type == 2)) {
                val axisValue = if (eventData.type == 1) Float.fromBits((delta shr 32).toInt()) else Float.fromBits((delta and 0xFFFFFFFFL).toInt())
                // Packs the selected component onto the main axis, the cross axis becomes zero
                delta = if (orientation == Orientation4.Horizontal) {
                    (axisValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xFFFFFFFFL)
                } else {
                    (0.0f.toRawBits().toLong() shl 32) or (axisValue.toRawBits().toLong() and 0xFFFFFFFFL)
                }
            }
            // The sum is computed before the stopped check, but a stopped change still returns 0L
            // when includeStopped is false. 0L is the pair (0f, 0f), because the raw bits of 0f
            // are zero.
            val result = OffsetCalculator.sumOffsets(resolveAxisValue(change, orientation, eventData), delta)
            if (!includeStopped && change.stopped) {
                return 0L
            }
            return result
        }

        @JvmStatic
        fun resolveAxisValue(change: PointerPosition, orientation: Orientation4?, eventData: PointerEventData): Long {
            // With no orientation, or with an event type other than 1 or 2, the packed position
            // comes back unchanged.
            if (orientation == null) {
                return change.position
            }
            val axisValue = when (eventData.type) {
                1 -> Float.fromBits((change.position shr 32).toInt())
                2 -> Float.fromBits((change.position and 0xFFFFFFFFL).toInt())
                else -> return change.position
            }
            // Type 1 reads the high float and type 2 the low float. The value lands in the high
            // half for Horizontal and in the low half otherwise. For example, position (3f, 5f)
            // with type 2 and Horizontal gives (5f, 0f).
            return if (orientation == Orientation4.Horizontal) {
                (axisValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xFFFFFFFFL)
            } else {
                (0.0f.toRawBits().toLong() shl 32) or (axisValue.toRawBits().toLong() and 0xFFFFFFFFL)
            }
        }

        @JvmStatic
        fun rememberCachedValue(inputs: Array<Any?>, mapper: Mapper2, init: () -> Any?, composer: Composer, changedFlags: Int): Any? {
            // The composite key hash in base 36 is both the registry lookup key and one of the
            // inputs compared for change.
            val key = composer.compositeKeyHashCode.toString(36)
            val registry = composer.consume(DefaultClient.shared) as FollowingRepository?
            var remembered: Any? = composer.rememberedValue()
            var value: Any? = null
            val empty = Composer.Empty
            // Only on the first composition is a holder created: a cached value found in the
            // registry under the key goes through mapper.map, and init() runs only when there is
            // none or the mapping gives null.
            if (remembered == empty) {
                val restored = registry?.getCached(key)
                val mapped = if (registry != null && restored != null) {
                    mapper.map(restored)
                } else {
                    null
                }
                val initial = mapped ?: init()
                val newHolder = ValueHolder3(mapper, registry, key, initial, inputs)
                composer.updateRememberedValue(newHolder)
                remembered = newHolder
            }
            val holder = remembered as ValueHolder3
            // If the current inputs differ from the holder's stored keys, the holder's value is
            // ignored and init() runs again. init() also runs when the holder's value is null.
            if (inputs.contentEquals(holder.keys)) {
                value = holder.value
            }
            if (value == null) {
                value = init()
            }
            val changed = composer.changedInstance(holder) or
                ((((changedFlags and 0x70) xor 0x30) > 32 && composer.changedInstance(mapper)) || (changedFlags and 0x30) == 32) or
                composer.changedInstance(registry) or composer.changed(key) or composer.changedInstance(value) or composer.changedInstance(inputs)
            // This rememberedValue() call reads the slot after the holder's, which holds the
            // updater. A new StateUpdater replaces it when the holder, registry, key, value or
            // inputs changed, when the flag test passes, or when the slot is empty.
            var effect: Any? = composer.rememberedValue()
            val result: Any? = value
            if (changed || effect == empty) {
                val updater = StateUpdater(holder, mapper, registry, key, result, inputs)
                composer.updateRememberedValue(updater)
                effect = updater
            }
            // The updater is recorded as a side effect on every call, so it runs after each
            // composition that reaches here.
            composer.recordSideEffect(effect as () -> Unit)
            return result
        }

        @JvmStatic
        fun rememberWithKeys(inputs: Array<Any?>, init: () -> Any?, composer: Composer): Any? {
            // The copy gives the holder its own keys array, so later edits to the caller's array
            // do not change what the next call compares against.
            return rememberCachedValue(inputs.copyOf(), ConfigDefaults2.defaultConfig, init, composer, 3456)
        }

        @JvmStatic
        fun rememberWithKeysAndState(inputs: Array<Any?>, mapper: Mapper2, init: () -> Any?, composer: Composer, changedFlags: Int): Any? {
            return rememberCachedValue(inputs.copyOf(), mapper, init, composer, (changedFlags shl 3 and 7168) or 384)
        }

        @JvmStatic
        fun createScrollHandler(host: MixedServiceHost, annotatable: Annotatable): ScrollHandler {
            return ScrollHandler(host, annotatable, false)
        }

        @JvmStatic
        fun applyModifier(modifier: Modifier, function: (Density) -> Modifier): Modifier {
            return modifier.then(TransformElement(function))
        }

        @JvmStatic
        fun applyVelocityMeasurement(dispatcher: TaskDispatcher2, change: PointerPosition, orientation: Orientation4?, eventData: PointerEventData, scrollHost: ScrollHost, offset: Long) {
            // A change in the end state resets the ring index and the history, so its own raw
            // position is used without averaging.
            val history = scrollHost.history as HorizontalHistory
            var x = Float.fromBits((change.position shr 32).toInt())
            var y = Float.fromBits((change.position and 0xFFFFFFFFL).toInt())
            val ended = isEndState(change)
            if (ended) {
                scrollHost.index = 0
                history.reset()
            }
            // An anchor-only change is left out of the history and also goes out unaveraged.
            // Otherwise, for example, stored x values of 10, 20 and 30 give an averaged x of 20.
            if (!isAnchorOnly(change) && !isEndState(change)) {
                // Keeps the last three positions in a ring and averages them
                if (history.count == 3) {
                    // Once three entries are held, each new change goes in at scrollHost.index.
                    // The index then advances and wraps to 0 after reaching 3.
                    history.insertAt(scrollHost.index++, change)
                } else {
                    history.add(change)
                }
                if (scrollHost.index == 3) {
                    scrollHost.index = 0
                }
                val items = history.items
                val count = history.count
                var sumX = 0.0f
                for (index in 0 until count) {
                    sumX += Float.fromBits(((items[index] as PointerPosition).position shr 32).toInt())
                }
                val countForY = history.count
                x = sumX / countForY
                val itemsForY = history.items
                var sumY = 0.0f
                for (index in 0 until countForY) {
                    sumY += Float.fromBits(((itemsForY[index] as PointerPosition).position and 0xFFFFFFFFL).toInt())
                }
                y = sumY / history.count
            }
            var packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
            if (orientation != null) {
                val axisValue = when (eventData.type) {
                    1 -> Float.fromBits((packed shr 32).toInt())
                    2 -> Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                    else -> {
                        // For an event type other than 1 or 2, the averaged pair is scaled and
                        // dispatched without projection.
                        val pointerId = change.id
                        val scaled = OffsetCalculator.scaleOffsets(packed, offset)
                        (dispatcher.payload as PointerSink).dispatch(pointerId, scaled)
                        return
                    }
                }
                packed = if (orientation == Orientation4.Horizontal) {
                    (axisValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xFFFFFFFFL)
                } else {
                    (0.0f.toRawBits().toLong() shl 32) or (axisValue.toRawBits().toLong() and 0xFFFFFFFFL)
                }
            }
            val pointerId = change.id
            // OffsetCalculator.scaleOffsets combines the packed pair with offset before it goes to
            // the dispatcher's PointerSink under the change's pointer id.
            val scaled = OffsetCalculator.scaleOffsets(packed, offset)
            (dispatcher.payload as PointerSink).dispatch(pointerId, scaled)
        }

        @JvmStatic
        fun isAnchorOnly(change: PointerPosition): Boolean {
            // isAnchorOnly and isEndState can never both be true, and both are false when anchored
            // equals moving.
            return change.anchored && !change.moving
        }

        @JvmStatic
        fun findNodeByKind(node: LifecycleCallbacks2, mask: Int): ModifierNode? {
            // The first child's aggregate mask lets the search return null early when nothing
            // below holds a matching kind.
            val first = (node as ModifierNode).owner.child
            if (first == null || (first.aggregateChildMask and mask) == 0) {
                return null
            }
            var current = first
            while (current != null) {
                val kindSet = current.kindSet
                // The walk follows child links only. It gives up at the first node with bit 2 set
                // in its kindSet, even if a later node would match mask.
                if ((kindSet and 2) != 0) {
                    return null
                } else if ((kindSet and mask) != 0) {
                    return current
                } else {
                    current = current.child
                }
            }
            return null
        }

        @JvmStatic
        fun attachLayoutNodes(state: ConstraintState, measurables: List<MeasurementSource>) {
            val size = measurables.size
            for (index in 0 until size) {
                val measurable = measurables[index]
                var layoutId: Any? = androidx.compose.ui.layout.a.a(measurable)
                if (layoutId == null) {
                    measurable.getHandle()
                    layoutId = AppHelpers2()
                }
                // Each measurable is bound to the reference named by its id's string form, and
                // also to that reference's widget when one exists. A null reference skips the
                // binding.
                val reference = state.getOrCreateReference(layoutId.toString())
                if (reference != null) {
                    reference.measurable = measurable
                    val widget = reference.widget
                    if (widget != null) {
                        widget.measurable = measurable
                    }
                }
                measurable.getHandle()
            }
        }

        @JvmStatic
        fun isEndState(change: PointerPosition): Boolean {
            return !change.anchored && change.moving
        }

        @JvmStatic
        fun withContentPadding(modifier: Modifier, measurer: LayoutMeasurer?): Modifier {
            // Both padding helpers pass zero for the two offsets and differ only in the measurer
            // handed on.
            return AppUtils.shadowModifierWithOffset(modifier, 0.0f, 0.0f, measurer)
        }

        @JvmStatic
        fun withDefaultPadding(modifier: Modifier): Modifier {
            return AppUtils.shadowModifierWithOffset(modifier, 0.0f, 0.0f, null)
        }

        @JvmStatic
        fun flattenToSet(iterable: Iterable<ItemScope>): HashSet<Any>? {
            val set = HashSet<Any>()
            for (scope in iterable) {
                // A single scope with null items makes the whole result null. Duplicate items
                // across scopes collapse into one set entry.
                val items = scope.getItems() ?: return null
                ListUtils.addAll(set, items)
            }
            return set
        }

        @JvmStatic
        fun getNavExtension(state: NavState): NavExtension {
            val key = NavExtension.KEY
            // The result is cast to the requested type, so a lookup that gives null or another
            // type throws instead of returning.
            return ExtensionLookup.getExtension(state.extensions, key) as NavExtension
        }

        @JvmStatic
        fun getPlayerExtension(state: PlayerState): TypeProvider {
            val key = TypeProvider.TYPE
            return ExtensionLookup.getExtension(state.extensions, key) as TypeProvider
        }

        @JvmStatic
        fun getTrackExtension(state: TrackState): TrackExtension {
            val key = TrackExtension.KEY
            return ExtensionLookup.getExtension(state.extensions, key) as TrackExtension
        }

        @JvmStatic
        fun getAudioExtension(node: ClassifierNode): MultiItemState {
            val key = MultiItemState.TYPE
            return ExtensionLookup.getExtension(node.items, key) as MultiItemState
        }

        @JvmStatic
        fun isWithinTimeWindow(settings: EventTriggerOccurrenceTimeSettings, event: ActiveEvent, timeMs: Long): Boolean {
            val periodMs: Number? = settings.periodMs
            val dates: List<String> = settings.dates
            var range: DateRange? = null
            val size = dates.size
            // A range exists only when there are exactly two dates and both parse. Otherwise
            // IS_BETWEEN and IS_NOT_BETWEEN both return false.
            if (size == 2) {
                val start = BaseUtils.formatDateUtc(dates[0])
                if (start != null) {
                    val end = BaseUtils.formatDateUtc(dates[1])
                    if (end != null) {
                        range = DateRange(start, end)
                    }
                }
            }
            val date = Date(timeMs)
            val zone = TimeZone.getDefault()!!
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            format.timeZone = zone
            val formatted = format.format(date)
            val time = BaseUtils.formatDateUtc(ZoneFormatter.offsetHours(2, formatted) + ":" + ZoneFormatter.offsetMinutes(formatted))
            // elapsed is the event's invoke time minus timeMs. For example, with an invoke time of
            // 10000 ms, timeMs of 4000 and periodMs of 5000, elapsed is 6000, which passes
            // IS_GREATER_THAN_OR_EQUAL and fails IS_LESS_THAN_OR_EQUAL.
            val elapsed = event.invokeTimeMs - timeMs
            return when (settings.getOperator()) {
                EventTriggerOccurrenceTimeOperator.IS_GREATER_THAN_OR_EQUAL -> {
                    // A null periodMs makes both period operators return false.
                    if (periodMs != null && elapsed >= periodMs.toLong()) true else false
                }
                EventTriggerOccurrenceTimeOperator.IS_LESS_THAN_OR_EQUAL -> {
                    if (periodMs != null && elapsed <= periodMs.toLong()) true else false
                }
                EventTriggerOccurrenceTimeOperator.IS_BETWEEN -> {
                    if (time == null || range == null) {
                        false
                    } else {
                        // The bounds are inclusive, so a time equal to either bound counts as
                        // between. IS_NOT_BETWEEN is the exact opposite whenever both the time and
                        // the range exist.
                        !(time > range.upper || time < range.lower)
                    }
                }
                EventTriggerOccurrenceTimeOperator.IS_NOT_BETWEEN -> {
                    if (time == null || range == null) {
                        false
                    } else {
                        !(time <= range.upper && time >= range.lower)
                    }
                }
                else -> {
                    // Any other operator is reported through ErrorReporter.fail() and treated as
                    // not matching.
                    ErrorReporter.fail()
                    false
                }
            }
        }
    }
}
