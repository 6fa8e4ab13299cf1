/*
 * Runs one of several cases picked by the integer case id fixed at construction, casting the
 * single argument and three captured values to the types that case needs and returning Unit, a
 * Boolean, a traversal action, a LayerOrigin or null. The public constructor always selects case
 * 0; every other case has no public constructor. Case 0 sets d0 around a nested Android view draw,
 * and the else case swaps shared draw-context state around a draw block and restores it in finally
 * blocks. Case 1 reinstates the measurer's measured widgets and may rebuild its pending measures
 * before placing children. Case 2 turns each span link into one serialized event written to the
 * batch writer while holding a lock on the feature handler.
 */
package unnamed

import com.datadog.android.api.InternalLogger
import android.view.View
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.viewinterop.ViewFactoryHolder
import com.datadog.android.api.storage.EventBatchWriter
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashMap
import kotlin.text.Charsets
import kotlin.jvm.internal.Lambda

/**
 * Library twin, kept out of the build: the cases of the merged switch
 * class DispatchLambda2 (unnamed/DispatchLambda2.kt) that copy library code, moved here word for
 * word with the constructor only case 0 uses: 0 (Compose AndroidView holder drawing), 1
 * (ConstraintLayout-compose measurer placing children), 2 (Datadog tracing span-link writer),
 * 3 (Compose drag-and-drop target search), 4 and 5 (Compose animated graphics layer and
 * transform origin), 7 (Compose focus search) and the else case (painting draw scope swapping
 * its draw context). No app file constructs these cases; case 6 stays in DispatchLambda2.
 */
class DispatchLambda2LibraryCases private constructor(
    val caseId: Int,
    val capture0: Any?,
    val capture1: Any?,
    val capture2: Any?
) : Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Stores the two holders and the node as capture0 to capture2 under case 0; case 0 checks the
     * view of capture0 but passes capture2 to drawAndroidView, so the two holders may differ.
     */
    constructor(holder: ViewFactoryHolder, node: LayoutNode, holder1: ViewFactoryHolder) : this(0, holder, node, holder1)

    /**
     * Every cast below throws ClassCastException when the argument or a capture lacks the type its
     * case expects; cases 2, 5 and 7 can also end early with null after reporting through
     * ErrorReporter.
     */
    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            0 ->
                {
                    // Only the canvas of the draw context is used, and it is unwrapped to the
                    // platform canvas for drawAndroidView.
                    val canvas: Canvas = (o as DrawScope).drawContext.canvas
                    val capture0 = capture0 as ViewFactoryHolder
                    val capture1 = capture1 as LayoutNode
                    val capture2 = capture2 as ViewFactoryHolder

                    // A GONE view skips the whole block, so nothing is drawn and d0 is left as it
                    // was.
                    if (capture0.view.visibility != View.GONE) {
                        // d0 is true only around the drawAndroidView call; when the owner is not
                        // an AndroidComposeView the ?. call draws nothing, but d0 still goes back
                        // to false.
                        capture0.d0 = true
                        (capture1.owner as? AndroidComposeView)?.drawAndroidView(capture2, canvas.nativeCanvas)
                        capture0.d0 = false
                    }

                    Unit


                }
            1 ->
                {
                    // The argument is the placement scope; capture0 is the measurer, capture1 the
                    // measured-widget map to reinstate and capture2 the child measurables in
                    // placement order.
                    val scope = o as TextDrawingNode
                    val constraintLayoutMeasurer = capture0 as ConstraintLayoutMeasurer
                    val oldMeasuredWidgets = capture1 as LinkedHashMap<Any?, Any?>
                    val children = capture2 as List<*>

                    // The captured map is restored before any lookup, so the measuredWidgets reads
                    // in the placement loop see the sizes recorded for these children.
                    constraintLayoutMeasurer.measuredWidgets = oldMeasuredWidgets

                    val pendingMeasures = constraintLayoutMeasurer.pendingMeasures
                    // Frames are rebuilt from the solver's widgets only when no pending measures
                    // exist; a non-empty map is reused without refreshing.
                    if (pendingMeasures.isEmpty()) {
                        val widgets = constraintLayoutMeasurer.layout.widgets
                        for (index in widgets.indices) {
                            val widget = widgets[index]
                            // A widget whose companion is not a MeasurementSource has no child to
                            // place, so it gets no pending entry.
                            val measurementSource = widget.companionWidget as? MeasurementSource ?: continue

                            val wt = widget.frame
                            val layoutId = wt.widget
                            // When the frame has a widget, its left and top become the frame's x
                            // and y and its frame is applied; otherwise the frame keeps its
                            // earlier values.
                            if (layoutId != null) {
                                wt.x = layoutId.left()
                                wt.y = layoutId.top()
                                layoutId.left()
                                layoutId.top()
                                wt.applyFrame(layoutId.frame)
                            }

                            val state = WidgetState(wt)
                            // The key is the layout id as a string, and a null id becomes the key
                            // "null". Every child without an id therefore shares one entry, and
                            // the last widget written under it wins.
                            val idValue = androidx.compose.ui.layout.a.a(measurementSource)
                            if (idValue == null) {
                                measurementSource.parentData()
                            }
                            pendingMeasures[idValue?.toString() ?: "null"] = state
                        }
                    }


                    // Children are placed in list order. A child is skipped when its key has no
                    // pending entry, it has no measured size, or its state is GONE.
                    for (index in children.indices) {
                        val measurementSource = children[index] as MeasurementSource

                        val idValue = androidx.compose.ui.layout.a.a(measurementSource)
                        if (idValue == null) {
                            measurementSource.parentData()
                        }
                        val widgetState = pendingMeasures[idValue?.toString() ?: "null"] ?: continue
                        val measuredSize = constraintLayoutMeasurer.measuredWidgets[measurementSource] ?: continue
                        if (widgetState.visibility == View.GONE) continue

                        // NaN marks an unset field, so any one of these eleven fields holding a
                        // number sends the child through placeWithLayer; a state with all eleven
                        // NaN takes the packed place call.
                        if (!widgetState.pivotX.isNaN() ||
                            !widgetState.pivotY.isNaN() ||
                            !widgetState.rotationX.isNaN() ||
                            !widgetState.rotationY.isNaN() ||
                            !widgetState.rotationZ.isNaN() ||
                            !widgetState.translationZ.isNaN() ||
                            !widgetState.translationX.isNaN() ||
                            !widgetState.translationY.isNaN() ||
                            !widgetState.scaleX.isNaN() ||
                            !widgetState.scaleY.isNaN() ||
                            !widgetState.alpha.isNaN()
                        ) {
                            // LambdaWrapper case 13 carries the widget state into placeWithLayer
                            // as its layer block.
                            val bl = LambdaWrapper(
                                13,
                                widgetState
                            )
                            // translationZ also serves as the z-index here, with NaN mapped to 0.
                            // For example, translationZ NaN and rotationZ 45 place the child in a
                            // layer with z 0.
                            scope.placeWithLayer(
                                measuredSize,
                                widgetState.x,
                                widgetState.y,
                                if (widgetState.translationZ.isNaN()) 0.0f else widgetState.translationZ,
                                bl
                            )
                            continue
                        } else {
                            // x in the high 32 bits, y in the low 32 bits
                            scope.place(measuredSize, (widgetState.x.toLong() shl 32) or (widgetState.y.toLong() and 0xffffffffL))
                        }
                    }

                    Unit


                }
            2 ->
                {
                    // Each span link yields at most one event written to this writer. capture0 is
                    // the link list, capture1 the context supplying time, device, network, user
                    // and service values, and capture2 the handler holding the mapper, serializer
                    // and logger.
                    val writer = o as EventBatchWriter
                    val spanLinks = capture0 as ArrayList<SpanLink>
                    val tracingFeatureHandler = capture2 as TracingFeatureHandler
                    val services = capture1 as TelemetryContext

                    for (spanLink in spanLinks) {
                        // The offset is read again for each link and added to its start time, so a
                        // start of 1000 ns with an offset of 50 ns is written as 1050.
                        val serverTimeOffset = services.time.serverTimeOffset

                        val spanTagsCopy = spanLink.context.tags()
                        val numericTags = LinkedHashMap<String, Any?>()
                        // Only Number-valued tags become metrics. A tag count mapped to 3 is kept,
                        // while a tag env mapped to a string is dropped.
                        for (entry in spanTagsCopy.entries) {
                            if (entry.value is Number) {
                                numericTags[entry.key] = entry.value
                            }
                        }
                        val numericMetrics = LinkedHashMap<String, Number>(MapSizing.capacity(numericTags.size))
                        for (entry in numericTags.entries) {
                            numericMetrics[entry.key] = entry.value as Number
                        }
                        val metricsMap = LinkedHashMap<String, Number>(numericMetrics)
                        val samplingPriority = spanLink.context.samplingPriority
                        // A sampling priority of -128 adds no _sampling_priority_v1 metric; any
                        // other value, such as 1, is stored under that key.
                        if (samplingPriority != -128) {
                            metricsMap["_sampling_priority_v1"] = samplingPriority
                        }
                        // The first SpanMetrics value is 1 when parentId is 0 and null for any
                        // other parent.
                        val metrics = SpanMetrics(
                            if (spanLink.context.parentId == 0L) 1L else null,
                            metricsMap
                        )

                        val tm = services.deviceInfo
                        // Maps the device type ordinal to a type code, for example ordinal 0 to 1
                        // and ordinal 3 to 2. Any ordinal above 6 reports unreachable and returns
                        // null from invoke, so the remaining links are never written.
                        val type = when (tm.deviceType.ordinal) {
                            0 -> 1
                            1 -> 3
                            2 -> 4
                            3 -> 2
                            4 -> 5
                            5 -> 6
                            6 -> 7
                            else -> {
                                ErrorReporter.unreachable()
                                return null
                            }
                        }
                        val host = SpanHost(
                            type,
                            tm.deviceName,
                            tm.deviceModel,
                            tm.deviceBrand,
                            tm.architecture,
                            tm.displayCount,
                            tm.processorCount,
                            tm.isLowRam
                        )
                        val osInfo = services.deviceInfo
                        val dot = Os2(
                            osInfo.osName,
                            osInfo.osVersion,
                            versionMajor = osInfo.osMajorVersion
                        )

                        val nt = services.networkInfo
                        val carrierId = nt.carrierId
                        val carrierName = nt.carrierName
                        // A network reference is built when at least one of carrier id and carrier
                        // name is present, with the id turned into a string.
                        val networkRef = if (carrierId == null && carrierName == null) {
                            null
                        } else {
                            NetworkRef(carrierId?.toString(), carrierName)
                        }
                        // Null bandwidth and signal values stay null rather than becoming the text
                        // "null".
                        val uplink = nt.uplinkKbps?.toString()
                        val downlink = nt.downlinkKbps?.toString()
                        val strength = nt.signalStrength?.toString()
                        // Connectivity codes 1 to 12 map to fixed names. Any other code throws
                        // NullPointerException outside the try, which ends invoke and leaves the
                        // later links unwritten.
                        val technology = when (nt.connectivity) {
                            1 -> "NETWORK_NOT_CONNECTED"
                            2 -> "NETWORK_ETHERNET"
                            3 -> "NETWORK_WIFI"
                            4 -> "NETWORK_WIMAX"
                            5 -> "NETWORK_BLUETOOTH"
                            6 -> "NETWORK_2G"
                            7 -> "NETWORK_3G"
                            8 -> "NETWORK_4G"
                            9 -> "NETWORK_5G"
                            10 -> "NETWORK_MOBILE_OTHER"
                            11 -> "NETWORK_CELLULAR"
                            12 -> "NETWORK_OTHER"
                            else -> throw NullPointerException()
                        }
                        val snapshot = CellularInfo(networkRef, uplink, downlink, strength, technology)
                        val info = HostInfo(snapshot)

                        val pt = services.userInfo
                        val usr = ProcessInfo(
                            pt.id,
                            pt.name,
                            pt.email,
                            MapBuilders.toLinkedMap(pt.extraInfo)
                        )

                        val serviceName1 = services.service
                        // Each of application_id, session_id and view.id yields a wrapper only
                        // when the tag is present; a non-string value still yields a wrapper,
                        // holding null because of the as? cast.
                        val applicationIdValue = spanLink.context.tags()["application_id"]
                        val applicationId1 = if (applicationIdValue != null) AppInfo(applicationIdValue as? String) else null
                        val sessionIdValue = spanLink.context.tags()["session_id"]
                        val sessionId1 = if (sessionIdValue != null) SessionInfo2(sessionIdValue as? String) else null
                        val viewIdValue = spanLink.context.tags()["view.id"]
                        val viewId = if (viewIdValue != null) ViewInfo(viewIdValue as? String) else null
                        val ddContext = DdContext(serviceName1, applicationId1, sessionId1, viewId)

                        // The high-order bits of the trace identifier go into meta as _dd.p.id,
                        // while the low-order bits become the event's trace id.
                        val highOrderTraceId = IdFormatter.format(16, spanLink.context.traceIdentifier.highOrderBits())
                        val allTags = spanLink.context.tags()
                        // Every tag is turned into a string here, including numeric ones already
                        // kept as metrics, so a numeric tag appears in both metrics and meta.
                        val stringTags = LinkedHashMap<String, String>(MapSizing.capacity(allTags.size))
                        for (entry in allTags.entries) {
                            stringTags[entry.key] = entry.value.toString()
                        }
                        // Insertion order sets precedence. Baggage goes in first, a tag overwrites
                        // a baggage entry with the same key, and _dd.p.id and variant overwrite
                        // both.
                        val meta = LinkedHashMap<String, String>()
                        meta.putAll(Collections.unmodifiableMap(spanLink.context.baggage))
                        meta.putAll(stringTags)
                        meta["_dd.p.id"] = highOrderTraceId
                        meta["variant"] = services.variant

                        // An empty link list leaves _dd.span_links out of meta instead of writing
                        // an empty array.
                        val spanLinksJson: String?
                        if (spanLink.links.isEmpty()) {
                            spanLinksJson = null
                        } else {
                            val links = spanLink.links
                            // Each link becomes one object holding the trace id as hex and the
                            // span id formatted like the event's own ids, and the objects are
                            // appended in list order.
                            val linkObjects = ArrayList<JsonFields>(CollectionSizing.sizeOrDefault(links, 10))
                            for (link in links) {
                                val linkTraceId = link.traceId.toHexString()
                                val linkSpanId = IdFormatter.format(16, link.spanId)
                                val attributeValues = Collections.emptyMap<String, String>()
                                val attributes = JsonFields()
                                for (entry in attributeValues.entries) {
                                    attributes.putString(entry.key, entry.value)
                                }
                                val flags = link.flags
                                val traceState = link.traceState
                                val linkObject = JsonFields()
                                linkObject.putString("trace_id", linkTraceId)
                                linkObject.putString("span_id", linkSpanId)
                                linkObject.putObject("attributes", attributes)
                                // flags is written only when nonzero and tracestate only when
                                // non-empty, so a link with flags 0 and an empty state carries
                                // just trace_id, span_id and attributes.
                                if (flags.toInt() != 0) {
                                    linkObject.putNumber(flags, "flags")
                                }
                                if (traceState.length > 0) {
                                    linkObject.putString("tracestate", traceState)
                                }
                                linkObjects.add(linkObject)
                            }
                            val array = JsonList()
                            for (linkObject in linkObjects) {
                                array.append(linkObject)
                            }
                            spanLinksJson = array.toString()
                        }
                        if (spanLinksJson != null) {
                            meta["_dd.span_links"] = spanLinksJson
                        }

                        val spanEventBuilder = SpanEventBuilder(
                            services.env,
                            ddContext,
                            CaseLambda(25),
                            TracerVersion(services.sdkVersion),
                            usr,
                            null,
                            info,
                            host,
                            dot,
                            meta
                        )
                        // Trace, span and parent ids all go through the same IdFormatter call with
                        // 16; the start time includes the server offset, and the error field is 1
                        // when hasError is set and 0 otherwise.
                        val basicSpan = SpanEvent(
                            IdFormatter.format(16, spanLink.context.traceIdentifier.lowOrderBits()),
                            IdFormatter.format(16, spanLink.context.spanId),
                            IdFormatter.format(16, spanLink.context.parentId),
                            spanLink.context.resourceName().toString(),
                            spanLink.context.operationName.toString(),
                            spanLink.context.serviceName,
                            spanLink.durationNanos,
                            spanLink.startTimeNanos + serverTimeOffset,
                            if (spanLink.context.hasError) 1L else 0L,
                            metrics,
                            spanEventBuilder
                        )

                        // A null result from the handler's event mapper skips this link without
                        // writing; a non-null result that is not a SpanEvent throws on the cast.
                        val eventFinal = tracingFeatureHandler.eventMapper.map(basicSpan) as SpanEvent? ?: continue

                        try {
                            // Serialization runs outside the lock, and the lock on the handler
                            // covers only the write, so invocations sharing one handler write one
                            // at a time.
                            val eventJson = tracingFeatureHandler.serializer.serialize(services, eventFinal).toByteArray(Charsets.UTF_8)
                            synchronized(tracingFeatureHandler) {
                                writer.write(RawBatchEvent(eventJson, RawBatchEvent.EMPTY_METADATA), 1)
                            }

                        } catch (e: Throwable) {
                            // Any failure to serialize or write is logged at ERROR to both user
                            // and telemetry with the event attached, and the loop moves on to the
                            // next link.
                            tracingFeatureHandler.internalLogger.log(InternalLogger.Level.ERROR, CollectionsUtil.listOf(arrayOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY)), EventSerializationErrorMessage(eventFinal), e)
                        }
                    }

                    Unit


                }
            3 ->
                {
                    // Visits one node: it becomes capture0's target and stops the traversal when
                    // the owner's coordinator lists it as interested and the drag position from
                    // capture1 falls inside it; otherwise the traversal continues.
                    val candidate = o as Traversable
                    val node = candidate as DragDropNode
                    // The owner comes from capture2, not from the visited node.
                    val owner = NodeUtils.requireOwner(capture2 as DragDropNode)
                    if ((owner.dragAndDropManager as DragDropCoordinator).interestedNodes.contains(node) &&
                        DragDropHitTest.contains(node, NodeUtils.positionOf(capture1 as DragEventInfo))
                    ) {
                        (capture0 as TargetHolder).target = candidate
                        TraversalAction.CancelTraversal
                    } else {
                        TraversalAction.ContinueTraversal
                    }
                }
            4 ->
                {
                    (o as GraphicsLayer2).apply {
                        // An absent animated value falls back to identity: alpha 1, scale 1 and
                        // the default transform origin. One capture2 drives both axes, so a value
                        // of 0.5 sets scaleX and scaleY both to 0.5.
                        val capture0 = capture0 as AnimatedFloatValue?
                        val capture1 = capture1 as AnimatedFloatValue?
                        val capture2 = capture2 as AnimatedFloatValue?
                        setAlpha(if (capture0 != null) (capture0.value as Number).toFloat() else 1.0f)
                        setScaleX(if (capture2 != null) (capture2.value as Number).toFloat() else 1.0f)
                        setScaleY(if (capture2 != null) (capture2.value as Number).toFloat() else 1.0f)
                        setTransformOrigin(if (capture1 != null) (capture1.value as LayerOrigin).packedValue else LayerOrigin.DEFAULT)
                    }

                    Unit
                }
            5 ->
                {
                    val transition = capture1 as TransitionSpecData
                    // Chooses the transform origin by visibility phase ordinal. Ordinal 1 uses
                    // capture0, ordinals 0 and 2 give null, and any higher ordinal reports
                    // unreachable and returns null.
                    val origin: LayerOrigin? = when ((o as VisibilityPhase).ordinal) {
                        0 -> {
                            transition.scale
                            null
                        }
                        1 -> capture0 as LayerOrigin?
                        2 -> {
                            transition.scale
                            null
                        }
                        else -> {
                            ErrorReporter.unreachable()
                            return null
                        }
                    }
                    // A null origin, from ordinal 0 or 2 or a null capture0, becomes
                    // LayerOrigin.DEFAULT, so every matched ordinal returns a LayerOrigin.
                    LayerOrigin(origin?.packedValue ?: LayerOrigin.DEFAULT)
                }
            7 ->
                {
                    // Equality is checked against capture0 first, so capture0 is rejected with
                    // false even when it is also the root. The root of capture2's focus owner
                    // reports a failure and returns null, and any other node is decided by the
                    // capture1 callback, whose result must be a Boolean.
                    val it = o

                    if (it == capture0) {
                        false
                    } else if (it == (capture2 as FocusOwnerState).rootNode) {
                        ErrorReporter.fail("Focus search landed at the root.")
                        return null
                    } else {
                        (capture1 as (Any?) -> Any?).invoke(it) as Boolean
                    }
                }
            else -> {
                // Runs capture1's draw block on the painting scope after pointing the painting
                // scope's draw context at the caller's density, layout direction, canvas, size and
                // graphics layer, then puts all of them back.
                val drawScope = o as DrawScope

                val paintingComposeDrawScope = capture0 as PaintingDrawScope

                val drawParams = paintingComposeDrawScope.drawParams
                val oldDrawScope = paintingComposeDrawScope.composeDrawScope
                // capture2 stands in as the compose draw scope during the call, and the outer
                // finally restores the old scope even when the block or a context setter throws.
                paintingComposeDrawScope.composeDrawScope = capture2 as AndroidComposeDrawscope

                try {
                    val parentDensity = drawScope.drawContext.density
                    val parentLayoutDirection = drawScope.drawContext.layoutDirection
                    val parentCanvas = drawScope.drawContext.canvas
                    val parentSize = drawScope.drawContext.size
                    val parentGraphicsLayer = drawScope.drawContext.graphicsLayer
                    val block = capture1 as DrawBlock

                    // All five previous values are read before any setter runs, so the inner
                    // finally can restore each of them exactly.
                    val previousDensity = drawParams.drawContext.density
                    val previousLayoutDirection = drawParams.drawContext.layoutDirection
                    val previousCanvas = drawParams.drawContext.canvas
                    val previousSize = drawParams.drawContext.getTimestamp()
                    val previousGraphicsLayer = drawParams.drawContext.second

                    drawParams.drawContext.setDensity(parentDensity)
                    drawParams.drawContext.setLayoutDirection(parentLayoutDirection)
                    drawParams.drawContext.setCanvas(parentCanvas)
                    drawParams.drawContext.setTimestamp(parentSize)
                    drawParams.drawContext.second = parentGraphicsLayer

                    // i() on the caller's canvas is paired with q() in the finally, so the block
                    // always runs between the two calls, even when it throws.
                    parentCanvas.i()
                    try {
                        block.invoke(paintingComposeDrawScope)
                    } finally {
                        parentCanvas.q()

                        // Restoring all five fields returns the draw context to the state it had
                        // before this call.
                        drawParams.drawContext.setDensity(previousDensity)
                        drawParams.drawContext.setLayoutDirection(previousLayoutDirection)
                        drawParams.drawContext.setCanvas(previousCanvas)
                        drawParams.drawContext.setTimestamp(previousSize)
                        drawParams.drawContext.second = previousGraphicsLayer
                    }
                } finally {
                    paintingComposeDrawScope.composeDrawScope = oldDrawScope
                }

                Unit
            }

        }
    }

}
