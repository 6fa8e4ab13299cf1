@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import com.google.gson.JsonObject

import androidx.compose.material3.Typography
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.invalidApplier

import androidx.compose.ui.node.ComposeUiNode

import androidx.compose.runtime.internal.composableLambda

import androidx.compose.runtime.Updater

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import androidx.compose.foundation.ClickableKt
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solvirel.app.SolvirelApp
import java.io.Closeable
import java.math.BigDecimal
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Objects
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.math.abs
import kotlin.text.Regex
import org.json.JSONArray

abstract class Closeables : Arb {

    companion object {
        private const val MAX_DIGITS = 10000

        @JvmField
        val unitScale: ScaleFactor = ScaleFactor(1f, 1f)

        @JvmField
        val clientTelemetryType: ApiFeature = ApiFeature("CLIENT_TELEMETRY", 1L)

        @JvmField
        val notificationTelemetryType: ApiFeature = ApiFeature("CLIENT_NOTIFICATION_TELEMETRY", 1L)

        @JvmField
        val telemetryTypes: Array<ApiFeature> = arrayOf(clientTelemetryType, notificationTelemetryType)

        @JvmField
        var loggingEnabled: Boolean = false

        @JvmStatic
        fun parseBigDecimal(
            value: String,
        ): BigDecimal {
            // The length check runs before BigDecimal parses anything, so very long input fails
            // fast with NumberFormatException.
            checkNumberLength(value)
            val bigDecimal = BigDecimal(value)
            // Rejects numbers whose scale is 10000 or more in either direction, even when the text
            // is short. For example, "1E-20000" passes the length check but has a scale of 20000.
            if (Math.abs(bigDecimal.scale().toLong()) >= MAX_DIGITS) {
                throw NumberFormatException("Number has unsupported scale: $value")
            }
            return bigDecimal
        }

        @JvmStatic
        fun isDeclaredFunctionType(
            type: KotlinType,
        ): Boolean {
            val descriptor = type.typeConstructor().declarationDescriptor()
            if (descriptor != null) {
                if (DescriptorPredicates.isValueClass(descriptor) && DescriptorPredicates.isInlineClass(descriptor) &&
                    DescriptorNames.fqNameOf(descriptor as ClassDescriptor2) != TypeNames.resultName
                ) {
                    return true
                }
                val classDescriptor = type.typeConstructor().declarationDescriptor()
                if (classDescriptor != null && classDescriptor is ClassDescriptor2 &&
                    classDescriptor.valueRepresentation() is MultiFieldValueRepresentation &&
                    !TypeChecks.isNullable(type)
                ) {
                    return true
                }
            }
            val parameter = type.typeConstructor().declarationDescriptor() as? TypeParameterDescriptor
            return parameter != null && isDeclaredFunctionType(DocumentMapper.upperBound(parameter))
        }

        @JvmStatic
        fun applyFontVariation(
            typeface: Typeface?,
            c: VarargList,
            context: Context,
        ): Typeface? {
            val items = c.items
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 26) {
                if (typeface == null) {
                    return null
                }
                if (items.isEmpty()) {
                    return typeface
                }
                val cache = TypefacePaint.threadLocalPaint
                var paint = cache.get()
                if (paint == null) {
                    paint = Paint()
                    cache.set(paint)
                }
                AndroidCompatUtil.resetFontVariation(paint)
                paint.setTypeface(typeface)
                val density = Lookups.density(context)
                val fontWeightAdjustment =
                    if (sdkInt >= 31 && context.resources.configuration.fontWeightAdjustment != Int.MAX_VALUE) {
                        context.resources.configuration.fontWeightAdjustment
                    } else {
                        0
                    }
                val str: String
                if (fontWeightAdjustment == 0) {
                    str = Joiner.join(items, null, FontLambdas(17, density), 31)
                } else {
                    if (items.size > 0) {
                        FontSettingErrors.unsupported()
                        return null
                    }
                    val weight = MathUtils.clamp(fontWeightAdjustment + 400f, 1f, 1000f)
                    str = (if (items.isNotEmpty()) "," else "") + "'wght' " + weight
                }
                AndroidCompatUtil.setFontVariation(paint, str)
                return paint.typeface
            }
            return typeface
        }

        @JvmStatic
        fun buildImageUrl(
            id: Int,
            type: DocumentType,
            scale: Float,
            width: Int,
            height: Int,
            flags: Int,
        ): String? {
            // When bit 32 of flags is clear, the path segment is "fit_to_size". When it is set,
            // the segment is "original/fit_to_size". Articles always use "croppedn", whatever the
            // flags.
            val z = (flags and 32) == 0

            // Calculate the variant first and just return null if the DocumentType isn't supported.
            val str = when (type.ordinal) {
                // The variant is chosen by enum ordinal, so reordering DocumentType constants
                // changes the generated URLs.
                0, 1, 2, 3, 9, 10 -> "word_document"
                4 -> "article_fallback"
                5 -> "publication_full"
                6 -> "audiobook_square"
                7, 8 -> "song_mobile"
                else -> {
                    ErrorReporter.unreachable()
                    return null
                }
            }

            // Width and height are each multiplied by scale and truncated. For example, width 100,
            // height 150 and scale 1.5 put "150x225" at the end of the path.
            val scaledHeight = (width * scale).toInt()
            val scaledWidth = (scale * height).toInt()

            val path = str + "/" + id + "/" +
                (if (type == DocumentType.ARTICLE) "croppedn" else if (z) "fit_to_size" else "original/fit_to_size") +
                "/" + scaledHeight + "x" + scaledWidth
            // The path is signed with a salted SHA-1 digest.
            val salted = path + "IMAGE_URL_SALT_PLACEHOLDER"
            val digest = MessageDigest.getInstance("SHA-1")
            val bytes = salted.toByteArray(StandardCharsets.ISO_8859_1)
            // ISO-8859-1 gives one byte per character, so salted.length equals the byte count.
            // Characters outside that set still become a single byte.
            digest.update(bytes, 0, salted.length)
            val hash = digest.digest()
            val hexDigits = charArrayOf('0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f')
            val hex = CharArray(hash.size * 2)
            for (index in hash.indices) {
                val offset = index * 2
                val b = hash[index].toInt()
                // Each digest byte becomes two lowercase hex digits. Masking before the shift
                // drops the sign extension, so byte -1 gives "ff" and not an out-of-range index.
                hex[offset] = hexDigits[(b and 0xf0) ushr 4]
                hex[offset + 1] = hexDigits[b and 0xf]
            }
            // The URL is the base, the path, the first 10 hex digits of the digest, then "/1". Any
            // change to the path text changes that signature.
            return Concat.of("https://images.example/img/", path, "/", String(hex).substring(0, 10), "/1")
        }

        @JvmStatic
        fun actionToString(
            action: RecommendationResultAction,
        ): String? {
            // Mapping is by ordinal, so reordering RecommendationResultAction changes the strings
            // sent.
            return when (action.ordinal) {
                0 -> "suggest_more"
                1 -> "dont_show"
                2 -> "mark_finished"
                3 -> "mark_unfinished"
                else -> {
                    ErrorReporter.unreachable()
                    null
                }
            }
        }

        @JvmStatic
        fun mapToBundleList(
            collection: Collection<*>,
            c: BundleFunction,
        ): ArrayList<Bundle> {
            val arrayList = ArrayList<Bundle>(collection.size)
            for (item in collection) {
                // The list is pre-sized to the collection. Each result is cast to Bundle, so any
                // other return type throws ClassCastException.
                arrayList.add(c.apply(item) as Bundle)
            }
            return arrayList
        }

        @JvmStatic
        suspend fun applyShapesToBitmap(
            result: ExecuteResult,
            request: Collector,
            options: Options2,
            chain: Chain,
        ): ExecuteResult? {
            // Transformations run in list order, and each one works on the bitmap produced by the
            // previous one.
            val transformations = Lookups.extra(request, ImageRequestKeys.transformations) as List<*>
            if (transformations.isEmpty()) {
                return result
            }
            val image = result.image
            val isBitmapImage = image is BitmapImage
            // A non-bitmap image comes back unchanged unless the request allows conversion.
            if (!isBitmapImage && !(Lookups.extra(request, ImageRequestKeys.allowConversion) as Boolean)) {
                return result
            }
            // Bitmaps with an unsupported config are redrawn before shaping.
            var bitmap: Bitmap = if (image is BitmapImage &&
                ArrayChecks.isOneOf(image.bitmap.config ?: Bitmap.Config.ARGB_8888, BitmapConfigs.valid)
            ) {
                image.bitmap
            } else {
                // Conversion uses the requested config, size, scale and max size. Inexact
                // precision is passed through as a flag.
                DrawableUtils.toBitmap(
                    ImageConversions.asDrawable(image, options.context.resources),
                    Lookups.option(options, BitmapKeys.config) as Bitmap.Config,
                    options.size,
                    options.scale,
                    Lookups.option(options, ImageRequestKeys.maxSize) as ImageSize,
                    options.precision == PrecisionMode.INEXACT
                )
            }
            for (item in transformations) {
                val transformation = item as ShapeTransformation
                val width = bitmap.width
                val height = bitmap.height
                val right = width.toFloat()
                val bottom = height.toFloat()
                val bounds = RectF(0f, 0f, right, bottom)
                val path = Path()
                val shape = transformation.shape
                val cornerRadius = transformation.cornerRadius
                val shaped: Bitmap
                // Ordinal 0 keeps the current bitmap without allocating a new one.
                if (shape.ordinal != 0) {
                    when (shape.ordinal) {
                        1, 2 -> path.addRoundRect(bounds, CornerRadii.radiiFor(width, cornerRadius, shape), Path.Direction.CW)
                        3 -> {
                            // Shape 3 cuts off the top-left corner. The cut is a third of the
                            // width plus 1dp along both edges, so width 300 at density 2 gives
                            // 102px.
                            val cut = (width / 3).toFloat() + DisplayUnits.dpToPx(1f, SolvirelApp.instance)
                            path.moveTo(cut, 0f)
                            path.lineTo(right, 0f)
                            path.lineTo(right, bottom)
                            path.lineTo(0f, bottom)
                            path.lineTo(0f, cut)
                            path.close()
                        }
                        else -> {
                            ErrorReporter.unreachable()
                            // An unknown shape aborts the whole chain with null instead of
                            // skipping that one transformation.
                            return null
                        }
                    }
                    // The output is always ARGB_8888, so pixels outside the path stay transparent.
                    shaped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(shaped)
                    val paint = Paint()
                    paint.isAntiAlias = true
                    val mode = Shader.TileMode.CLAMP
                    // The CLAMP shader draws source pixels at their own coordinates, and the path
                    // decides which of them appear.
                    paint.shader = BitmapShader(bitmap, mode, mode)
                    canvas.drawPath(path, paint)
                    if (transformation.hasBorder) {
                        val borderPaint = Paint()
                        borderPaint.color = transformation.borderColor
                        borderPaint.isAntiAlias = true
                        borderPaint.style = Paint.Style.STROKE
                        borderPaint.strokeWidth = transformation.borderWidth.toFloat()
                        borderPaint.isDither = true
                        // The stroke is centred on the path. Where the path runs along the bitmap
                        // edge, half of the border width falls outside and is clipped.
                        canvas.drawPath(path, borderPaint)
                    }
                } else {
                    shaped = bitmap
                }
                bitmap = shaped
                // Cancellation is checked after each transformation, so a cancelled request stops
                // between shapes.
                ContextChecks.ensureActive(coroutineContext)
            }
            // The new result keeps the original sampling flag, data source and cache key.
            return ExecuteResult(BitmapImage(bitmap), result.isSampled, result.dataSource, result.cacheKey)
        }

        @JvmStatic
        fun clampAndStoreFraction(
            value: Float,
            out: FloatArray,
            index: Int,
        ): Int {
            // Values within 1.05e-6 of the range 0..1 are clamped and stored, and the method
            // returns 1. Values farther out store NaN and return 0. For example, 1.0000005 stores
            // 1.0, while 1.01 stores NaN.
            val lowerClamped = if (value < 0f) 0f else value
            val clampedFraction = if (lowerClamped > 1f) 1f else lowerClamped
            val result = if (abs(clampedFraction - value) > 1.05e-6f) Float.NaN else clampedFraction
            out[index] = result
            return if (result.isNaN()) 0 else 1
        }

        @JvmStatic
        fun DropDownMenu(
            modifier: Modifier,
            expandedState: TransitionHolder,
            originState: OriginHolder,
            source: ElementSource,
            shape: LayoutMeasurer,
            containerColor: Long,
            shadowElevation: Float,
            content: ContentLambda,
            composer: Composer,
            changed: Int,
        ) {
            val restartGroup = composer.startRestartGroup(848986741)
            // Each argument sets either its "changed" bit or its "same" bit in its own slot of the
            // dirty mask. The constant 0.0f and null arguments are compared as well.
            val dirty = changed or (if (restartGroup.changed(modifier)) 4 else 2) or
                (if (restartGroup.changed(expandedState)) 32 else 16) or
                (if (restartGroup.changed(source)) 2048 else 1024) or
                (if (restartGroup.changed(shape)) 16384 else 8192) or
                (if (restartGroup.changed(containerColor)) 131072 else 65536) or
                (if (restartGroup.changed(0.0f)) 1048576 else 524288) or
                (if (restartGroup.changed(shadowElevation)) 8388608 else 4194304) or
                (if (restartGroup.changed(null)) 67108864 else 33554432) or
                (if (restartGroup.changedInstance(content)) 536870912 else 268435456)
            // The body runs only when some slot reports a change or skipping is not allowed.
            // Otherwise the group is skipped as a whole.
            if (restartGroup.shouldExecute((dirty and 0x12492493) != 306783378, dirty and 1)) {
                val transition = TextFieldUtils.rememberTransition(
                    expandedState, "DropDownMenu", restartGroup, ((dirty shr 3) and 0xe) or 0x30
                )
                val targetState = transition.targetState
                val spatialSpec = IllegalStateHelper.motionSpec(MotionToken.FastSpatial, restartGroup)
                val effectsSpec = IllegalStateHelper.motionSpec(MotionToken.FastEffects, restartGroup)
                val converter = TwoWayConverters.floatConverter

                val currentExpanded = transition.currentState() as Boolean
                restartGroup.startReplaceGroup(143964305)
                // The menu scales from 0.8 to 1.0 and fades from 0 to 1 as it goes from collapsed
                // to expanded. Scale uses the spatial spec and alpha uses the effects spec.
                val initialScale = if (currentExpanded) 1.0f else 0.8f
                restartGroup.endReplaceGroup()
                val targetExpanded = targetState.getValue() as Boolean
                restartGroup.startReplaceGroup(143964305)
                val targetScale = if (targetExpanded) 1.0f else 0.8f
                restartGroup.endReplaceGroup()
                transition.segment()
                restartGroup.startReplaceGroup(-745957716)
                restartGroup.endReplaceGroup()
                val scale = TextFieldUtils.createAnimation(
                    transition, initialScale, targetScale, spatialSpec, converter, restartGroup, 0
                )

                val currentVisible = transition.currentState() as Boolean
                restartGroup.startReplaceGroup(892761509)
                val initialAlpha = if (currentVisible) 1.0f else 0.0f
                restartGroup.endReplaceGroup()
                val targetVisible = targetState.getValue() as Boolean
                restartGroup.startReplaceGroup(892761509)
                val targetAlpha = if (targetVisible) 1.0f else 0.0f
                restartGroup.endReplaceGroup()
                transition.segment()
                restartGroup.startReplaceGroup(2839488)
                restartGroup.endReplaceGroup()
                val alpha = TextFieldUtils.createAnimation(
                    transition, initialAlpha, targetAlpha, effectsSpec, converter, restartGroup, 0
                )

                val inspectionMode = restartGroup.consume(InspectionModeLocal.local) as Boolean
                val invalid = restartGroup.changed(inspectionMode) or restartGroup.changed(scale) or
                    ((dirty and 0x70) == 32) or restartGroup.changed(alpha)
                var layerBlock = restartGroup.rememberedValue()
                // The layer block is rebuilt when inspection mode, scale, alpha or expandedState
                // changes. Otherwise the remembered instance is reused.
                if (invalid || layerBlock === RememberSentinel.EMPTY) {
                    val created = MenuLayerBlock(inspectionMode, expandedState, originState, scale, alpha)
                    restartGroup.updateRememberedValue(created)
                    layerBlock = created
                }
                val layerModifier = ModifierOps.graphicsLayer(Modifier, layerBlock as Function1<*, *>)
                val surfaceContent = composableLambda(restartGroup, -1463404422, true, MenuContent(modifier, source, content))
                val shifted9 = dirty shr 9
                val shifted6 = dirty shr 6
                Surfaces.surface(
                    layerModifier,
                    shape,
                    containerColor,
                    0L,
                    0.0f,
                    shadowElevation,
                    null,
                    surfaceContent,
                    restartGroup,
                    (shifted9 and 0x380) or ((shifted9 and 0x70) or 0xc00000) or (0xe000 and shifted6) or
                        (0x70000 and shifted6) or (shifted6 and 0x380000),
                    8
                )
            } else {
                restartGroup.skipToGroupEnd()
            }
            // The restart block re-invokes this function with the same arguments when the scope is
            // recomposed.
            restartGroup.endRestartGroup()?.let {
                it.restartBlock = DropDownMenuRestart(
                    modifier, expandedState, originState, source, shape, containerColor, shadowElevation, content, changed
                )
            }
        }

        @JvmStatic
        fun BadgedListItem(
            modifier: Modifier,
            preset: PlaybackPreset,
            interactionSource: MutableInteractionSource,
            onClick: Function0<*>,
            composer: Composer,
            changed: Int,
        ) {
            val title = preset.title
            val restartGroup = composer.startRestartGroup(-1982026541)
            // The modifier and interactionSource slots are forced to "same", so only preset and
            // onClick are tracked for changes.
            var dirty = changed or 6 or (if (restartGroup.changed(preset)) 32 else 16) or 0x180
            if ((changed and 0xc00) == 0) {
                // onClick is compared only when the caller has not already supplied its state
                // bits.
                dirty = dirty or if (restartGroup.changedInstance(onClick)) 2048 else 1024
            }
            val source: MutableInteractionSource
            val resultModifier: Modifier
            if (restartGroup.shouldExecute((dirty and 0x493) != 1170, dirty and 1)) {
                val remembered = restartGroup.rememberedValue()
                val empty = RememberSentinel.EMPTY
                // The interaction source is created on first composition and remembered after
                // that.
                source = (if (remembered === empty) InteractionSources.rememberSource(restartGroup) else remembered) as MutableInteractionSource
                val pressed = PressStates.collectIsPressed(source, restartGroup, 6)
                val colors = restartGroup.consume(ThemeProvider.ThemeColorsLocal) as LocalColors
                val pressedChanged = restartGroup.changed(pressed.getValue() as Boolean)
                var background = restartGroup.rememberedValue()
                // The background colour is recomputed only when the pressed state changes.
                if (pressedChanged || background === empty) {
                    val color = if (pressed.getValue() as Boolean) colors.surfacePressed else colors.surface
                    background = color
                    restartGroup.updateRememberedValue(background)
                }
                val backgroundColor = background as Color
                val shape = MenuShapes.itemShape
                val base = Modifier
                val backgroundModifier = ModifierOps.background(base, backgroundColor, shape).then(SizeModifiers.fillWidth)
                restartGroup.consume(RippleLocals.indication)
                val clickModifier = ClickableKt.a(Paddings.all(backgroundModifier, 12f), source, null, false, null, onClick, 28)
                val verticalAlignment = Alignment.CenterVertically
                val measurePolicy = RowPolicies.measurePolicy(Arrangements.start, verticalAlignment, restartGroup, 48)
                val keyHash = restartGroup.compositeKeyHashCode.hashCode()
                val localMap = restartGroup.currentCompositionLocalMap
                val materialized = Materializer.materialize(restartGroup, clickModifier)
                val factory = ComposeUiNode.Constructor
                // Emitting a layout node needs an applier. Without one, composition stops here
                // with an exception.
                if (restartGroup.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                restartGroup.startReusableNode()
                // A new node is created while inserting. Otherwise the existing node is reused and
                // only updated below.
                if (restartGroup.inserting) {
                    restartGroup.createNode(factory)
                } else {
                    restartGroup.useNode()
                }
                Updater<ComposeUiNode>(restartGroup).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(restartGroup).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(restartGroup).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(restartGroup).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                Updater<ComposeUiNode>(restartGroup).set(materialized, ComposeUiNode.SetModifier)
                val startIcon = preset.startIconRes
                if (startIcon == null) {
                    // Separate group keys for the icon and no-icon cases keep their slots from
                    // mixing when startIconRes toggles.
                    restartGroup.startReplaceGroup(2038190659)
                    restartGroup.endReplaceGroup()
                } else {
                    restartGroup.startReplaceGroup(2038190660)
                    val iconRes = startIcon.toInt()
                    val iconModifier = SizeModifiers.size(Paddings.sides(base, 0.0f, 0.0f, 12f, 0.0f, 11), 24f)
                    IconRenderer.icon(
                        Painters.fromResource(iconRes, 0, restartGroup), title, iconModifier, colors.onSurface, restartGroup, 392, 0
                    )
                    restartGroup.endReplaceGroup()
                }
                val weight = WeightModifier(1.0f, true)
                val style = (restartGroup.consume(ThemeProvider.ThemeShapesLocal) as Typography).bodyMedium
                TextRenderer.text(
                    title, weight, colors.onSurface, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, style, restartGroup, 0, 0, 131064
                )
                val endIcon = preset.endIconRes
                if (endIcon == null) {
                    // Same split for the end icon, keyed separately from the start icon.
                    restartGroup.startReplaceGroup(2038814224)
                    restartGroup.endReplaceGroup()
                } else {
                    restartGroup.startReplaceGroup(2038814225)
                    val iconRes = endIcon.toInt()
                    val iconModifier = SizeModifiers.size(base, 24f)
                    IconRenderer.icon(
                        Painters.fromResource(iconRes, 0, restartGroup), title, iconModifier, colors.onSurface, restartGroup, 392, 0
                    )
                    restartGroup.endReplaceGroup()
                }
                restartGroup.endNode()
                resultModifier = base
            } else {
                restartGroup.skipToGroupEnd()
                resultModifier = modifier
                source = interactionSource
            }
            restartGroup.endRestartGroup()?.let {
                it.restartBlock = RestartLambdas(resultModifier, preset, source, onClick, changed, 5)
            }
        }

        @JvmStatic
        suspend fun runSuspendCatching(
            action: Function0<*>,
            block: Function2<*, *, *>,
        ): Any {
            try {
                // A BlockAbortedException from the block counts as normal completion and yields
                // Unit. Any other exception propagates.
                Scopes.runBlock(CancellableBlock(action, block, null, 0))
            } catch (aborted: BlockAbortedException) {
                // An aborted block completes normally.
            }
            return Unit
        }

        @JvmStatic
        fun checkNumberLength(
            value: String,
        ) {
            // Rejects number strings too long to be parsed safely.
            if (value.length > MAX_DIGITS) {
                // Only the first 30 characters go into the message. The substring cannot overrun,
                // because the length here is above MAX_DIGITS.
                throw NumberFormatException("Number string too large: ${value.substring(0, 30)}...")
            }
        }

        @JvmStatic
        fun closeWithSuppressed(
            closeable: Closeable?,
            e: Throwable?,
        ) {
            // A null closeable does nothing.
            if (closeable == null) return
            if (e == null) {
                // With no pending error, a failure in close propagates to the caller.
                closeable.close()
            } else {
                try {
                    closeable.close()
                } catch (closeError: Throwable) {
                    // With a pending error, a failure in close is attached to it as suppressed, so
                    // the original error is not masked. e itself is not rethrown here.
                    SuppressedErrors.add(e, closeError)
                }
            }
        }

        @JvmStatic
        fun compareEntries(
            first: SortKey,
            second: SortKey,
        ): Int {
            // Pair and range keys compare with each other by first, then by second. Single keys
            // compare only with single keys.
            if (first is SingleKey && second is SingleKey) {
                return first.value.compareTo(second.value)
            }
            if (first is PairKey && second is PairKey) {
                val result = first.first.compareTo(second.first)
                return if (result == 0) first.second.compareTo(second.second) else result
            }
            if (first is RangeKey && second is RangeKey) {
                val result = first.first.compareTo(second.first)
                return if (result == 0) first.second.compareTo(second.second) else result
            }
            if (first is PairKey && second is RangeKey) {
                val result = first.first.compareTo(second.first)
                return if (result == 0) first.second.compareTo(second.second) else result
            }
            if (first is RangeKey && second is PairKey) {
                val result = first.first.compareTo(second.first)
                return if (result == 0) first.second.compareTo(second.second) else result
            }
            // In mixed comparisons a single key always sorts after a pair or range key, which
            // keeps the ordering antisymmetric.
            return if (first is SingleKey) 1 else -1
        }

        @JvmStatic
        fun resolveSourceStyle(
            action: PlaylistSharedActions?,
        ): SourceStyle {
            // A null action or one not listed maps to the inactive style.
            return when (action) {
                PlaylistSharedActions.FOCUSED -> SourceStyles.focused
                PlaylistSharedActions.INACTIVE -> SourceStyles.inactive
                PlaylistSharedActions.ACTIVE0 -> SourceStyles.active
                PlaylistSharedActions.PRESSED -> SourceStyles.pressed
                PlaylistSharedActions.FOCUSED1 -> SourceStyles.focusedAlt
                PlaylistSharedActions.ERROR -> SourceStyles.error
                else -> SourceStyles.inactive
            }
        }

        @JvmStatic
        fun thenWithOrientation(
            modifier: Modifier,
            state: ProgressHolder,
            function: Function2<*, *, *>,
        ): Modifier {
            val orientation = ScrollAxis.Vertical
            return modifier.then(DragElement(state, function))
        }

        @JvmStatic
        fun enableFeaturesFromStackTrace(
            e: Throwable?,
        ) {
            // Does nothing unless logging is enabled and a throwable is given.
            if (!loggingEnabled || e == null) return

            val featureNames = HashSet<String>()
            val stackTrace = e.stackTrace

            for (stackTraceElement in stackTrace) {
                val className = stackTraceElement.className

                // The prefix map is filled on first use while the lock is held, so concurrent
                // callers do not fill it twice.
                val prefixes = synchronized(FeatureRegistry.lock) {
                    val map = FeatureRegistry.prefixes
                    if (map.isEmpty()) {
                        map[SdkFeature.AAM] = arrayOf("com.facebook.appevents.aam.")
                        map[SdkFeature.CodelessEvents] = arrayOf("com.facebook.appevents.codeless.")
                        map[SdkFeature.CloudBridge] = arrayOf("com.facebook.appevents.cloudbridge.")
                        map[SdkFeature.ErrorReport] = arrayOf("com.facebook.internal.instrument.errorreport.")
                        map[SdkFeature.AnrReport] = arrayOf("com.facebook.internal.instrument.anrreport.")
                        map[SdkFeature.PrivacyProtection] = arrayOf("com.facebook.appevents.ml.")
                        map[SdkFeature.SuggestedEvents] = arrayOf("com.facebook.appevents.suggestedevents.")
                        map[SdkFeature.RestrictiveDataFiltering] =
                            arrayOf("com.facebook.appevents.restrictivedatafilter.RestrictiveDataManager")
                        map[SdkFeature.IntelligentIntegrity] =
                            arrayOf("com.facebook.appevents.integrity.IntegrityManager")
                        map[SdkFeature.ProtectedMode] = arrayOf("com.facebook.appevents.integrity.ProtectedModeManager")
                        map[SdkFeature.MACARuleMatching] =
                            arrayOf("com.facebook.appevents.integrity.MACARuleMatchingManager")
                        map[SdkFeature.BlocklistEvents] =
                            arrayOf("com.facebook.appevents.integrity.BlocklistEventsManager")
                        map[SdkFeature.FilterRedactedEvents] =
                            arrayOf("com.facebook.appevents.integrity.RedactedEventsManager")
                        map[SdkFeature.FilterSensitiveParams] =
                            arrayOf("com.facebook.appevents.integrity.SensitiveParamsManager")
                        map[SdkFeature.EventDeactivation] = arrayOf("com.facebook.appevents.eventdeactivation.")
                        map[SdkFeature.OnDeviceEventProcessing] = arrayOf("com.facebook.appevents.ondeviceprocessing.")
                        map[SdkFeature.IapLogging] = arrayOf("com.facebook.appevents.iap.")
                        map[SdkFeature.Monitoring] = arrayOf("com.facebook.internal.logging.monitor")
                        map[SdkFeature.GPSARATriggers] = arrayOf("com.facebook.appevents.gps.ara.GpsARAManager")
                        map[SdkFeature.GPSPACAProcessing] =
                            arrayOf("com.facebook.appevents.gps.pa.PACustomAudienceClient")
                        map[SdkFeature.GPSTopicsObservation] =
                            arrayOf("com.facebook.appevents.gps.topics.GpsTopicsManager")
                    }
                    map
                }

                var type = SdkFeature.Unknown
                // Each stack frame gets the first feature whose prefix matches its class name, or
                // Unknown if none matches.
                search@ for ((feature, featurePrefixes) in prefixes.entries) {
                    for (prefix in featurePrefixes) {
                        if (kotlin.text.b.q(className, prefix, false)) {
                            type = feature
                            break@search
                        }
                    }
                }

                if (type != SdkFeature.Unknown) {
                    // Every matching frame writes its feature to shared preferences. The set keeps
                    // the report free of duplicates.
                    SdkContext.applicationContext().getSharedPreferences("com.facebook.internal.FEATURE_MANAGER", 0).edit()
                        .putString("FBSDKFeature$type", "18.0.3")
                        .apply()
                    featureNames.add(type.toString())
                }
            }
            // A report is saved only when instrumentation is enabled and at least one feature
            // matched.
            if (InstrumentSettings.isEnabled() && !featureNames.isEmpty()) {
                val jSONArray = JSONArray(featureNames)
                val report = AnalysisReport()
                report.type = ReportType.Analysis
                // The timestamp is in seconds and also names the file, as
                // "analysis_log_<seconds>.json".
                val timestamp = System.currentTimeMillis() / 1000L
                report.timestamp = timestamp
                report.features = jSONArray
                val fileName = StringBuffer("analysis_log_").append(timestamp.toString()).append(".json").toString()
                report.fileName = fileName
                report.save()
            }
        }

        @JvmStatic
        fun indexOfOrFind(
            index: Int,
            provider: LazyItemProvider,
            key: Any?,
        ): Int {
            // The key map is searched only when the key no longer sits at index or index is past
            // the end. If the key is not found, the original index is returned, even if it is out
            // of range.
            if (key != null && provider.itemCount() != 0 && (index >= provider.itemCount() || key != provider.keyAt(index))) {
                val found = provider.keyIndexMap.indexOf(key)
                if (found != -1) return found
            }
            return index
        }

        @JvmStatic
        fun buildTraceSampler(
            config: SamplerConfig?,
            sampleOverride: SamplingOverride?,
        ): Sampler {
            if (config != null) {
                val r = config.decision
                val groupBounds = config.groupBounds
                val orderBoost = config.orderBoost
                val spatialLayoutBehavior = config.spatialLayoutBehavior
                var z1 = FilterSet.EMPTY
                if (spatialLayoutBehavior != null) {
                    z1 = FilterSet.parse(spatialLayoutBehavior)
                }
                val z2 = !groupBounds.isNullOrEmpty()
                val z3 = !orderBoost.isNullOrEmpty()
                val isEmpty = z1.rules.isEmpty()
                val o = config.settings.getBoolean("v2.compatibility.enabled", false)
                // An override rate takes precedence over the configured sample rate.
                val w0 = if (sampleOverride != null) sampleOverride.rate else config.sampleRate

                // A composite sampler is built only when the compatibility flag is on and at least
                // one rule source or rate is present. Invalid arguments fall back to
                // ConstantSampler(8).
                if (o && (z2 || z3 || !isEmpty || w0 != null)) {
                    return try {
                        CompositeSamplers.create(groupBounds, orderBoost, z1, w0, config.samplerOptions)
                    } catch (unused: IllegalArgumentException) {
                        ConstantSampler(8)
                    }
                }

                // An explicit rate wins over the keep/drop decision string.
                if (w0 != null) {
                    val sampler = RatioSampler(0)
                    sampler.ratio = SampleRatio(w0.toDouble())
                    return sampler
                }

                if (config.isSamplingEnabled) {
                    // The decision is matched without regard to case. Any other value gives a
                    // default RatioSampler.
                    if ("keep".equals(r, ignoreCase = true)) {
                        return DecisionSampler(1)
                    }
                    if ("drop".equals(r, ignoreCase = true)) {
                        return DecisionSampler(0)
                    }
                    return RatioSampler()
                }
                return ConstantSampler(8)
            }
            // A missing config and disabled sampling both end in ConstantSampler(8).
            return ConstantSampler(8)
        }

        @JvmStatic
        fun mapToSet(
            c: BundleFunction,
            list: List<*>,
        ): ReadOnlyList {
            val builder = ListFactory.builder()
            var i = 0
            val v = list.size
            while (i < v) {
                // Every element must be a Bundle, or the cast throws ClassCastException.
                val bundle = list[i] as Bundle
                builder.add(c.apply(bundle))
                i++
            }
            return builder.build()
        }

        @JvmStatic
        fun extractIsoDate(
            s: String,
        ): String? {
            val withMillis = Regex("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}\\.\\d{3}[+-]\\d{2}:\\d{2}$")
            val withOffset = Regex("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[+-]\\d{2}:\\d{2}$")
            val withCompactOffset = Regex("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}[+-]\\d{4}$")
            val withZulu = Regex("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}Z$")
            val localDateTime = Regex("^\\d{4}-\\d{2}-\\d{2}T\\d{2}:\\d{2}:\\d{2}$")
            val dateOnly = Regex("^\\d{4}-\\d{2}-\\d{2}$")
            // Only six ISO-8601 shapes are accepted, each anchored at both ends. For a match, the
            // first 10 characters are the yyyy-MM-dd date part.
            if (!withMillis.c(s) && !withOffset.c(s) && !withCompactOffset.c(s) && !withZulu.c(s) &&
                !localDateTime.c(s) && !dateOnly.c(s)
            ) {
                return null
            }
            return StringCuts.take(10, s)
        }

        @JvmStatic
        fun nextCyclicValue(
            current: Int,
            mask: Int,
        ): Int {
            // Steps through the cycle 0, 1, 2, 0. Candidate 1 needs mask bit 1 and candidate 2
            // needs mask bit 2, while 0 is always accepted. For example, current 0 with mask 2
            // skips 1 and returns 2.
            for (step in 1..2) {
                val candidate = (current + step) % 3
                if (candidate == 0 ||
                    (if (candidate != 1) candidate == 2 && (mask and 2) != 0 else (mask and 1) != 0)
                ) {
                    return candidate
                }
            }
            // Reached only when both candidates are rejected. That happens only from current 0
            // when neither mask bit is set.
            return current
        }

        @JvmStatic
        fun resolveOrWrap(
            continuation: TaskContinuation,
        ): CancellableHandle {
            // A continuation that cannot be reused is wrapped in mode 1. A reusable one first
            // tries to claim an existing handle, and falls back to mode 2.
            if (continuation !is ReusableContinuation) {
                return CancellableHandle(1, continuation)
            }
            val reused = continuation.claimReusable()
            if (reused != null && reused.tryReuse()) {
                return reused
            }
            return CancellableHandle(2, continuation)
        }

        @JvmStatic
        fun mapToLevel(
            level: Int14?,
        ): Int {
            // A null level becomes -1, which falls to the default of 1, the same as an unmapped
            // level.
            val index = if (level == null) -1 else EnumSwitchMaps.`$SwitchMap$unnamed$Int14`[level.ordinal]
            return when (index) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> 1
            }
        }

        @JvmStatic
        fun userIdParams(i: Int): HashMap<*, *> {
            return AppHelpers3.singletonMap(
                "user_id", i
            )
        }

        @JvmStatic
        fun parseAccount(rk: JsonObject): AccountInfo? {
            try {
                // A missing "id" or one that is not a string throws. The exception is caught below
                // and the method returns null.
                val id = rk.get("id").asString
                val nameValue = rk.get("name")
                val name = nameValue?.asString
                val properties = LinkedHashMap<Any, Any?>()
                for (entry in rk.entrySet()) {
                    // Every member except the reserved keys goes into properties, in insertion
                    // order.
                    if (!ArrayChecks.isOneOf(entry.key, AccountInfo.reservedProperties)) {
                        properties[entry.key] = entry.value
                    }
                }
                return AccountInfo(Objects.requireNonNull(id), name, properties)
            } catch (e: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type Account", e)
                return null
            } catch (e2: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type Account", e2)
                return null
            } catch (e3: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type Account", e3)
                return null
            }
        }

        @JvmStatic
        fun parseConfiguration(rk: JsonObject): SampleConfiguration? {
            try {
                // session_sample_rate is required. The other three rates may be absent and stay
                // null.
                val sessionSampleRate = rk.get("session_sample_rate").asNumber
                val replayValue = rk.get("session_replay_sample_rate")
                val sessionReplaySampleRate = replayValue?.asNumber
                val profilingValue = rk.get("profiling_sample_rate")
                val profilingSampleRate = profilingValue?.asNumber
                val traceValue = rk.get("trace_sample_rate")
                val traceSampleRate = traceValue?.asNumber
                return SampleConfiguration(
                    Objects.requireNonNull(sessionSampleRate),
                    sessionReplaySampleRate,
                    profilingSampleRate,
                    traceSampleRate
                )
            } catch (e: IllegalStateException) {
                ErrorReporter.logParseError("Unable to parse json into type Configuration", e)
                return null
            } catch (e2: NumberFormatException) {
                ErrorReporter.logParseError("Unable to parse json into type Configuration", e2)
                return null
            } catch (e3: NullPointerException) {
                ErrorReporter.logParseError("Unable to parse json into type Configuration", e3)
                return null
            }
        }
    }

    open fun onDetach() {}

    abstract fun forwardIndex(
        i: Int,
    ): Int

    abstract fun backwardIndex(
        i: Int,
    ): Int

    open fun onBindFab(
        button: FloatingActionButton,
    ) {
    }

    /**
     * Returns the backward index only when a further backward step from it also exists. Otherwise
     * it returns -1.
     */
    override fun safeNextIndex(
        i: Int,
    ): Int {
        val previous = backwardIndex(i)
        if (previous == -1) {
            return -1
        }
        if (backwardIndex(previous) == -1) {
            return -1
        }
        return previous
    }

    /**
     * Mirrors safeNextIndex using forward steps.
     */
    override fun safePrevIndex(
        i: Int,
    ): Int {
        val next = forwardIndex(i)
        if (next == -1) {
            return -1
        }
        if (forwardIndex(next) == -1) {
            return -1
        }
        return next
    }

    override fun toForwardIndex(
        i: Int,
    ): Int {
        return forwardIndex(
            i
        )
    }

    override fun toBackwardIndex(
        i: Int,
    ): Int {
        return backwardIndex(
            i
        )
    }
}
