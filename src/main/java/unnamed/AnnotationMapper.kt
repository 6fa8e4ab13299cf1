@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import com.google.gson.JsonObject

import android.content.Context
import android.net.Uri
import android.os.Binder
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import android.util.SparseArray
import android.view.accessibility.AccessibilityManager
import android.webkit.URLUtil
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Density
import com.fullstory.FS
import com.solvirel.dataia.iterable.InAppMessageRepo.InAppPromo.PromoDrawer
import com.solvirel.dataia.room.model.Annotation
import com.solvirel.dataia.room.model.AnnotationType
import com.talsano.surveys.entities.survey.EventTriggerOccurrenceTimeOperator
import com.talsano.surveys.entities.survey.EventTriggerOccurrenceTimeSettings
import java.io.File
import java.io.Serializable
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.TimeZone

/**
 * Abstract base whose companion holds shared static helpers. Subclasses only have to report
 * availability through isAvailable().
 */
abstract class AnnotationMapper {

    abstract fun isAvailable(): Boolean

    companion object {
        @JvmField
        val defaultIntAction = IntAction(0)
        @JvmField
        val parcelableTypes: Array<Class<*>> = arrayOf(
            Serializable::class.java,
            Parcelable::class.java,
            String::class.java,
            SparseArray::class.java,
            Binder::class.java,
            Size::class.java,
            SizeF::class.java
        )
        @JvmField
        val lock = Any()
        @JvmField
        val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
        @JvmField
        val defaultMapping = MappingFunction2(29)
        @JvmField
        val zeroOffsetKind = OffsetKind(0)
        @JvmField
        val oneOffsetKind = OffsetKind(1)
        @JvmStatic
        fun resolveMainAxisValue(change: PointerPosition, orientation: Orientation4?, eventData: PointerEventData, includeStopped: Boolean): Long {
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
            // The sum is computed before the stopped check. A stopped change still returns 0
            // unless includeStopped is true.
            val result = OffsetCalculator.sumOffsets(resolveAxisValue(change, orientation, eventData), delta)
            if (!includeStopped && change.stopped) {
                return 0L
            }
            return result
        }
        @JvmStatic
        fun resolveAxisValue(change: PointerPosition, orientation: Orientation4?, eventData: PointerEventData): Long {
            if (orientation == null) {
                return change.position
            }
            val axisValue = when (eventData.type) {
                1 -> Float.fromBits((change.position shr 32).toInt())
                2 -> Float.fromBits((change.position and 0xFFFFFFFFL).toInt())
                else -> return change.position
            }
            return if (orientation == Orientation4.Horizontal) {
                (axisValue.toRawBits().toLong() shl 32) or (0.0f.toRawBits().toLong() and 0xFFFFFFFFL)
            } else {
                (0.0f.toRawBits().toLong() shl 32) or (axisValue.toRawBits().toLong() and 0xFFFFFFFFL)
            }
        }
        @JvmStatic
        fun rememberCachedValue(inputs: Array<Any?>, mapper: Mapper2, init: () -> Any?, composer: Composer, changedFlags: Int): Any? {
            val key = composer.compositeKeyHashCode.toString(36)
            val registry = composer.consume(DefaultClient.shared) as FollowingRepository?
            var remembered: Any? = composer.rememberedValue()
            var value: Any? = null
            val empty = Composer.Empty
            // On first composition, a value restored from the registry goes through mapper. If
            // nothing is restored, or the mapper gives null, init() is used.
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
            // The stored value is reused only when inputs match the stored keys element by
            // element. Otherwise init() runs again and its result is returned.
            if (inputs.contentEquals(holder.keys)) {
                value = holder.value
            }
            if (value == null) {
                value = init()
            }
            // Bits 0x70 of changedFlags decide whether mapper takes part in the comparison. Any
            // reported change, or an empty slot, gets a new StateUpdater.
            val changed = composer.changedInstance(holder) or
                ((((changedFlags and 0x70) xor 0x30) > 32 && composer.changedInstance(mapper)) || (changedFlags and 0x30) == 32) or
                composer.changedInstance(registry) or composer.changed(key) or composer.changedInstance(value) or composer.changedInstance(inputs)
            var effect: Any? = composer.rememberedValue()
            val result: Any? = value
            if (changed || effect == empty) {
                val updater = StateUpdater(holder, mapper, registry, key, result, inputs)
                composer.updateRememberedValue(updater)
                effect = updater
            }
            composer.recordSideEffect(effect as () -> Unit)
            return result
        }
        @JvmStatic
        fun rememberWithKeys(inputs: Array<Any?>, init: () -> Any?, composer: Composer): Any? {
            // The inputs array is copied, so later writes to the caller's array cannot alter the
            // keys held by ValueHolder3.
            return rememberCachedValue(inputs.copyOf(), ConfigDefaults2.defaultConfig, init, composer, 3456)
        }
        @JvmStatic
        fun rememberWithKeysAndState(inputs: Array<Any?>, mapper: Mapper2, init: () -> Any?, composer: Composer, changedFlags: Int): Any? {
            // The caller's flags are moved up 3 bits and masked to 7168, then 384 is added. For
            // example, 0x380 becomes 0x1C00 | 384 = 7552.
            return rememberCachedValue(inputs.copyOf(), mapper, init, composer, (changedFlags shl 3 and 7168) or 384)
        }
        @JvmStatic
        fun createScrollHandler(host: MixedServiceHost, annotatable: Annotatable): ScrollHandler {
            return ScrollHandler(host, annotatable, false)
        }
        @JvmStatic
        fun isNullOrEmpty(s: String?): Boolean {
            return s == null || s.isEmpty()
        }
        @JvmStatic
        fun annotationToEntity(annotation: Annotation): AnnotationData {
            val serverId = annotation.server_id ?: 0
            val createdAt = annotation.created_at ?: 0
            val documentId = annotation.document_id ?: 0
            val pageNumber = annotation.page_number ?: 0
            val startOffset = annotation.start_offset ?: 0
            val endOffset = annotation.end_offset ?: 0
            val previewText = annotation.preview_text
            val firstBlock = annotation.first_block
            val firstBlockText = firstBlock ?: ""
            val type = annotation.type ?: AnnotationType.BOOKMARK
            val deleted = annotation.deleted ?: 0
            val note = annotation.note
            val pdfRects = annotation.pdf_rects
            val rects = pdfRects ?: arrayOf()
            val id = annotation._id ?: -1L
            return AnnotationData(serverId, createdAt, documentId, pageNumber, startOffset, endOffset, type, previewText, firstBlockText, deleted, note, rects, id)
        }
        @JvmStatic
        fun toPromoItem(drawer: PromoDrawer): PromoDrawerEntity {
            val title = drawer.title
            val subtitle = drawer.subtitle
            val documentIds = drawer.documentIds
            val buttonText = drawer.buttonText
            val buttonUrl = drawer.buttonUrl
            val contentTypeName = drawer.contentType
            val contentType: ContentType2? = ContentType2.ALL.firstOrNull { it.wireName == contentTypeName }
            val resolvedContentType = contentType ?: ContentType2.UNKNOWN
            val layoutName = drawer.layoutType
            val layout = when (layoutName) {
                "featured" -> CardLayoutType.FEATURED_DOCUMENT
                "carousel" -> CardLayoutType.DOCUMENT_CAROUSEL
                else -> CardLayoutType.UNKNOWN
            }
            val imageUrl = drawer.imageUrl
            val backgroundColor = drawer.backgroundColor
            val textColor = drawer.textColor
            val analyticsId = drawer.analyticsId
            val receivedAt = drawer.receivedAt
            return PromoDrawerEntity(title, subtitle, documentIds, buttonText, buttonUrl, resolvedContentType, layout, imageUrl, backgroundColor, textColor, analyticsId, receivedAt)
        }
        @JvmStatic
        fun toAnnotation(data: AnnotationData): Annotation {
            val serverId = data.serverId
            val createdAt = data.createdAt
            val documentId = data.documentId
            val pageNumber = data.pageNumber
            val startOffset = data.startOffset
            val endOffset = data.endOffset
            val previewText = data.previewText
            val firstBlock = data.firstBlock
            val type = data.type
            val deleted = data.deleted
            val note = data.note
            val rects = data.pdfRects
            val id = data.id
            return Annotation(id, serverId, createdAt, documentId, pageNumber, startOffset, endOffset, previewText, firstBlock, type, deleted, note, rects)
        }
        @JvmStatic
        fun getLookaheadStart(type: ResolvedType): AnnotationValue? {
            val unwrapped = type.delegate
            if (unwrapped is RangeBase) {
                return unwrapped.primary
            } else if (unwrapped is AnnotationValue) {
                return unwrapped
            } else {
                ErrorReporter.fail()
                return null
            }
        }
        @JvmStatic
        fun applyModifier(modifier: Modifier, function: (Density) -> Modifier): Modifier {
            return modifier.then(TransformElement(function))
        }
        @JvmStatic
        fun applyVelocityMeasurement(dispatcher: TaskDispatcher2, change: PointerPosition, orientation: Orientation4?, eventData: PointerEventData, scrollHost: ScrollHost, offset: Long) {
            val history = scrollHost.history as HorizontalHistory
            var x = Float.fromBits((change.position shr 32).toInt())
            var y = Float.fromBits((change.position and 0xFFFFFFFFL).toInt())
            val ended = isEndState(change)
            if (ended) {
                scrollHost.index = 0
                history.reset()
            }
            if (!isAnchorOnly(change) && !isEndState(change)) {
                // Keeps the last three positions in a ring and averages them
                if (history.count == 3) {
                    // Once three samples are held, the oldest slot is overwritten at index, and
                    // index wraps back to 0 after 2. Before then, samples are appended and the
                    // average covers fewer points. For example, x values 10, 20 and 30 give 20.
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
            // With no orientation the averaged point is sent as it is. Event types other than 1 or
            // 2 also skip the axis projection.
            var packed = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
            if (orientation != null) {
                val axisValue = when (eventData.type) {
                    1 -> Float.fromBits((packed shr 32).toInt())
                    2 -> Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                    else -> {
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
            val scaled = OffsetCalculator.scaleOffsets(packed, offset)
            (dispatcher.payload as PointerSink).dispatch(pointerId, scaled)
        }
        @JvmStatic
        fun isAnchorOnly(change: PointerPosition): Boolean {
            // This and isEndState never hold at once: one is anchored and still, the other
            // unanchored and moving.
            return change.anchored && !change.moving
        }
        @JvmStatic
        fun findNodeByKind(node: LifecycleCallbacks2, mask: Int): ModifierNode? {
            val first = (node as ModifierNode).owner.child
            // The aggregate mask lets the walk be skipped when no descendant carries the requested
            // kind.
            if (first == null || (first.aggregateChildMask and mask) == 0) {
                return null
            }
            var current = first
            while (current != null) {
                val kindSet = current.kindSet
                // Kind bit 2 is tested before the mask. A node carrying it ends the search with
                // null, even when it or a later child matches.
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
                // A measurable with no layout id gets a new AppHelpers2 object, and its string
                // form becomes the reference key.
                if (layoutId == null) {
                    measurable.getHandle()
                    layoutId = AppHelpers2()
                }
                val reference = state.getOrCreateReference(layoutId.toString())
                if (reference != null) {
                    // The measurable is set on both the reference and its widget, when the widget
                    // exists.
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
        fun isSupportedSaveable(value: Any?): Boolean {
            if (value !is StateValue) {
                // This check comes before the type list. A Serializable ComposeLambda2 would
                // otherwise pass as Serializable.
                if (value is ComposeLambda2 && value is Serializable) {
                    return false
                }
                for (index in 0 until 7) {
                    if (parcelableTypes[index].isInstance(value)) {
                        return true
                    }
                }
                return false
            }
            val state = value
            // Only three policies are accepted. The state's value is then checked recursively, and
            // a null value counts as saveable.
            if (state.getType() != DefaultSettingsTransform.WRAPPER && state.getType() != AlertTypeCompanion.TYPE_ONE && state.getType() != AnalyticsEventHub.REFERENTIAL_EQUALITY_POLICY) {
                return false
            }
            val inner = state.getValue()
            if (inner != null) {
                return isSupportedSaveable(inner)
            }
            return true
        }
        @JvmStatic
        fun isEndState(change: PointerPosition): Boolean {
            return !change.anchored && change.moving
        }
        @JvmStatic
        fun withContentPadding(modifier: Modifier, measurer: LayoutMeasurer?): Modifier {
            return AppUtils.shadowModifierWithOffset(modifier, 0.0f, 0.0f, measurer)
        }
        @JvmStatic
        fun withDefaultPadding(modifier: Modifier): Modifier {
            return AppUtils.shadowModifierWithOffset(modifier, 0.0f, 0.0f, null)
        }
        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File {
            // applicationContext keeps the path the same whichever Context is passed in. The file
            // is placed under filesDir/datastore/.
            val filesDir = context.applicationContext.filesDir
            return File(filesDir, "datastore/" + fileName)
        }
        @JvmStatic
        fun deleteRecursively(file: File): Boolean {
            if (file.isDirectory()) {
                // A directory whose listing fails returns false straight away.
                val files = file.listFiles() ?: return false
                var allDeleted = true
                for (child in files) {
                    // The recursive call comes first, so every child is still visited after an
                    // earlier failure. Swapping the operands would stop deletion at the first
                    // failed child.
                    allDeleted = if (deleteRecursively(child) && allDeleted) true else false
                }
                return allDeleted
            } else {
                file.delete()
                return true
            }
        }
        @JvmStatic
        fun flattenToSet(iterable: Iterable<ItemScope>): HashSet<Any>? {
            val set = HashSet<Any>()
            for (scope in iterable) {
                // One scope with null items makes the whole result null. Duplicate items collapse
                // in the set.
                val items = scope.getItems() ?: return null
                ListUtils.addAll(set, items)
            }
            return set
        }
        @JvmStatic
        fun parseCellularInfo(json: JsonObject): CellularInfo? {
            // A missing key gives a null field. The three exception types are logged and turn into
            // null.
            try {
                val technologyElement = json.get("technology")
                val technology = technologyElement?.getAsString()
                val carrierElement = json.get("carrier_name")
                val carrierName = carrierElement?.getAsString()
                return CellularInfo(technology, carrierName)
            } catch (e: IllegalStateException) {
                ErrorReporter.report("Unable to parse json into type Cellular", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.report("Unable to parse json into type Cellular", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.report("Unable to parse json into type Cellular", e)
                return null
            }
        }
        @JvmStatic
        fun unsavableTypeMessage(value: Any?): String {
            return "$value cannot be saved using the current SaveableStateRegistry. The default implementation only supports types which can be stored inside the Bundle. Please consider implementing a custom Saver for this class and pass it to rememberSaveable()."
        }
        @JvmStatic
        fun buildCallbackUri(scheme: String, packageName: String, domain: String): String? {
            // An invalid domain is logged and gives null. Otherwise the result is
            // <scheme>://<domain>/android/<packageName>/callback, with the domain's own scheme
            // replaced.
            if (!URLUtil.isValidUrl(domain)) {
                FS.log_e("k70", "The Domain is invalid and the Callback URI will not be set. You used: $domain")
                return null
            }
            val uri = Uri.parse(domain).buildUpon().scheme(scheme)
                .appendPath("android")
                .appendPath(packageName)
                .appendPath("callback")
                .build()
            FS.log_v("k70", "The Callback URI is: $uri")
            return uri.toString()
        }
        @JvmStatic
        fun getNavExtension(state: NavState): NavExtension {
            val key = NavExtension.KEY
            // The cast is non-null, so a missing or differently typed extension throws here
            // instead of returning null. The three getters below behave the same.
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
        fun parseQueryParams(uri: Uri?): Map<*, *> {
            if (uri == null) {
                // A null uri returns the immutable empty map. A uri with no query and no fragment
                // returns a new mutable map.
                return Collections.EMPTY_MAP
            }
            // The fragment is used only when there is no query.
            val query: String? = if (uri.query != null) uri.query else uri.fragment
            if (query == null) {
                return HashMap<String, String>()
            }
            val pairs = if (query.isNotEmpty()) query.split("&") else emptyList()
            val map = HashMap<String, String>(pairs.size)
            for (pair in pairs) {
                var indexOf = pair.indexOf("=")
                // Pairs are dropped when they have no '=', start with '=', or have an empty value.
                // For example, "a=1&b=&c&=x" gives {a=1}. A repeated key keeps its last value.
                val key = if (indexOf > 0) {
                    pair.substring(0, indexOf)
                } else {
                    pair
                }
                val value = if (indexOf > 0 && pair.length > ++indexOf) {
                    pair.substring(indexOf)
                } else {
                    null
                }
                if (value != null) {
                    map.put(key, value)
                }
            }
            return map
        }
        @JvmStatic
        fun isHighlightType(data: AnnotationData): Boolean {
            val type = data.type
            return type == AnnotationType.HIGHLIGHT || type == AnnotationType.PDF_HIGHLIGHT
        }
        @JvmStatic
        fun isNoteType(data: AnnotationData): Boolean {
            val type = data.type
            return type == AnnotationType.NOTE || type == AnnotationType.PDF_NOTE
        }
        @JvmStatic
        fun isWithinTimeWindow(settings: EventTriggerOccurrenceTimeSettings, event: ActiveEvent, timeMs: Long): Boolean {
            val periodMs: Number? = settings.periodMs
            val dates: List<String> = settings.dates
            var range: DateRange? = null
            val size = dates.size
            // The date range exists only when exactly two dates are given and both parse.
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
            // Locale.US keeps the digits and format fixed whatever the device locale.
            val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
            format.timeZone = zone
            val formatted = format.format(date)
            // The local timestamp is rebuilt from its offset hours and minutes joined by a colon,
            // then parsed back. A null result makes both range operators false.
            val time = BaseUtils.formatDateUtc(ZoneFormatter.offsetHours(2, formatted) + ":" + ZoneFormatter.offsetMinutes(formatted))
            // Elapsed is measured from timeMs up to the event's invoke time. A null periodMs makes
            // both period operators false.
            val elapsed = event.invokeTimeMs - timeMs
            return when (settings.getOperator()) {
                EventTriggerOccurrenceTimeOperator.IS_GREATER_THAN_OR_EQUAL -> {
                    if (periodMs != null && elapsed >= periodMs.toLong()) true else false
                }
                EventTriggerOccurrenceTimeOperator.IS_LESS_THAN_OR_EQUAL -> {
                    if (periodMs != null && elapsed <= periodMs.toLong()) true else false
                }
                EventTriggerOccurrenceTimeOperator.IS_BETWEEN -> {
                    if (time == null || range == null) {
                        false
                    } else {
                        // Both range ends are inclusive here. IS_NOT_BETWEEN below is therefore
                        // false on either endpoint.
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
                    ErrorReporter.fail()
                    false
                }
            }
        }
        @JvmStatic
        fun isTouchExplorationOn(context: Context): Boolean {
            val systemService = context.getSystemService("accessibility")
            // If the service is missing or of another type, the result is false rather than an
            // exception.
            val manager = systemService as? AccessibilityManager
            return manager != null && manager.isTouchExplorationEnabled
        }
        @JvmStatic
        fun sendModuleViewAllEvent(moduleType: String?, filter: DiscoverFilter?, interestId: Int) {
            val map = HashMap<String, String?>()
            map.put("source_module_type", moduleType)
            if (filter != null) {
                // The filter's type becomes the parameter key, with its name as the value.
                map.put(filter.type, filter.name)
            }
            // An interestId of -1 means no interest, so the key is left out.
            if (interestId != -1) {
                map.put("interest_id", interestId.toString())
            }
            val eventSink = EventSinkProvider.eventSink
            AnalyticsEventHub.logEventWithParams("DISCOVER_MODULE_VIEW_ALL_VIEWED", map)
        }
        @JvmStatic
        fun getLookaheadEnd(type: ResolvedType): AnnotationValue? {
            val unwrapped = type.delegate
            // This mirrors getLookaheadStart: a RangeBase yields secondary, and a bare
            // AnnotationValue is both start and end.
            if (unwrapped is RangeBase) {
                return unwrapped.secondary
            } else if (unwrapped is AnnotationValue) {
                return unwrapped
            } else {
                ErrorReporter.fail()
                return null
            }
        }
    }
}
