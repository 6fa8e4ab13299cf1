/*
 * A grab bag of static helpers with a small abstract index-stepping base. The companion holds
 * fixed values (an identity scale factor and two API feature records, also gathered in an array).
 * Its functions are independent of one another: a suspend image step that cuts each bitmap to a
 * shape in turn, a runner that treats an abort as a normal finish, a sort-key comparator, a style
 * lookup, a modifier builder, a trace-sampler factory and a level mapper. On the instance side,
 * subclasses supply one-step forward and backward moves, and the two "safe" methods step once but
 * only accept a neighbour that can itself step again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import androidx.compose.ui.Modifier
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.solvirel.app.SolvirelApp
import kotlin.coroutines.coroutineContext
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * Library twin, moved word for word out of the union class Closeables
 * (library members of Closeables whose library class is not identified: Compose/Material state styles, Coil-like bitmap transforms, Datadog trace sampler, sort keys). It stays out of the build.
 */
abstract class CloseablesLibraryRest : Arb {
    companion object {
        /**
         * Scale of 1 on both axes, so applying it leaves a size unchanged.
         */
        @JvmField
        val unitScale: ScaleFactor = ScaleFactor(1f, 1f)

        /**
         * Each feature record pairs a name with the number 1L; telemetryTypes lists the client
         * record first and the notification record second.
         */
        @JvmField
        val clientTelemetryType: ApiFeature = ApiFeature("CLIENT_TELEMETRY", 1L)

        @JvmField
        val notificationTelemetryType: ApiFeature = ApiFeature("CLIENT_NOTIFICATION_TELEMETRY", 1L)

        @JvmField
        val telemetryTypes: Array<ApiFeature> = arrayOf(clientTelemetryType, notificationTelemetryType)

        /**
         * Runs inside the image pipeline: it returns the incoming result when there is nothing to
         * do, and otherwise a new result holding the shaped bitmap. It returns null only when a
         * shape ordinal is not handled.
         */
        @JvmStatic
        suspend fun applyShapesToBitmap(
            result: ExecuteResult,
            request: Collector,
            options: Options2,
            chain: Chain,
        ): ExecuteResult? {
            // With an empty list the original result comes back as the same object, and no bitmap
            // is made.
            val transformations = Lookups.extra(request, ImageRequestKeys.transformations) as List<*>
            if (transformations.isEmpty()) {
                return result
            }
            val image = result.image
            val isBitmapImage = image is BitmapImage
            // An image that is not already a bitmap is passed through as is unless the request
            // allows conversion.
            if (!isBitmapImage && !(Lookups.extra(request, ImageRequestKeys.allowConversion) as Boolean)) {
                return result
            }
            // Bitmaps with an unsupported config are redrawn before shaping.
            var bitmap: Bitmap = if (image is BitmapImage &&
                ArrayChecks.isOneOf(image.bitmap.config ?: Bitmap.Config.ARGB_8888, BitmapConfigs.valid)
            ) {
                image.bitmap
            } else {
                // Conversion path: the image is drawn as a drawable into a new bitmap, using the
                // options' config, size, scale and maximum size; inexact precision is passed on as
                // a flag.
                DrawableUtils.toBitmap(
                    ImageConversions.asDrawable(image, options.context.resources),
                    Lookups.option(options, BitmapKeys.config) as Bitmap.Config,
                    options.size,
                    options.scale,
                    Lookups.option(options, ImageRequestKeys.maxSize) as ImageSize,
                    options.precision == PrecisionMode.INEXACT
                )
            }
            // Transformations apply in list order, and each one takes the previous output as its
            // input.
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
                // Ordinal 0 keeps the bitmap untouched, without allocating anything or drawing a
                // border.
                if (shape.ordinal != 0) {
                    when (shape.ordinal) {
                        1, 2 -> path.addRoundRect(bounds, CornerRadii.radiiFor(width, cornerRadius, shape), Path.Direction.CW)
                        3 -> {
                            // Cut-corner shape: with width 300 and a density of 2, cut = 100 + 2 =
                            // 102. The path runs from (102,0) to the top right, bottom right and
                            // bottom left, then to (0,102), so the top-left corner is sliced off
                            // diagonally. The width is divided as an Int, so a width of 301 also
                            // gives 100.
                            val cut = (width / 3).toFloat() + DisplayUnits.dpToPx(1f, SolvirelApp.instance)
                            path.moveTo(cut, 0f)
                            path.lineTo(right, 0f)
                            path.lineTo(right, bottom)
                            path.lineTo(0f, bottom)
                            path.lineTo(0f, cut)
                            path.close()
                        }
                        else -> {
                            // An unhandled ordinal is reported and the whole step yields null,
                            // even if earlier transformations already succeeded.
                            ErrorReporter.unreachable()
                            return null
                        }
                    }
                    // A fresh ARGB_8888 canvas of the same size; pixels outside the path stay
                    // transparent.
                    shaped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(shaped)
                    val paint = Paint()
                    paint.isAntiAlias = true
                    val mode = Shader.TileMode.CLAMP
                    // The shader paints the source bitmap at its own coordinates, so filling the
                    // path copies exactly the pixels inside the shape.
                    paint.shader = BitmapShader(bitmap, mode, mode)
                    canvas.drawPath(path, paint)
                    // The border is stroked along the same path after the fill. A stroke is
                    // centred on its path, so along the bitmap edges only the inner half of
                    // borderWidth shows.
                    if (transformation.hasBorder) {
                        val borderPaint = Paint()
                        borderPaint.color = transformation.borderColor
                        borderPaint.isAntiAlias = true
                        borderPaint.style = Paint.Style.STROKE
                        borderPaint.strokeWidth = transformation.borderWidth.toFloat()
                        borderPaint.isDither = true
                        canvas.drawPath(path, borderPaint)
                    }
                } else {
                    shaped = bitmap
                }
                bitmap = shaped
                // Called with the current coroutine context once after each transformation,
                // between bitmap allocations.
                ContextChecks.ensureActive(coroutineContext)
            }
            // Only the image changes; the sampled flag, data source and cache key are copied from
            // the incoming result.
            return ExecuteResult(BitmapImage(bitmap), result.isSampled, result.dataSource, result.cacheKey)
        }

        /**
         * Runs the block through Scopes.runBlock. A BlockAbortedException ends it quietly, while
         * any other exception reaches the caller. Otherwise the result is always Unit.
         */
        @JvmStatic
        suspend fun runSuspendCatching(
            action: Function0<*>,
            block: Function2<*, *, *>,
        ): Any {
            try {
                Scopes.runBlock(CancellableBlock(action, block, null, 0))
            } catch (aborted: BlockAbortedException) {
                // An aborted block completes normally.
            }
            return Unit
        }

        /**
         * Two keys of the same kind compare by first and then by second. Pair and range keys also
         * compare with each other the same way, so they interleave. For example, Pair(1,5) against
         * Range(1,3) ties on 1, then 5 > 3 gives a positive result. In any other mix, a SingleKey
         * first gives 1 and anything else gives -1.
         */
        @JvmStatic
        fun compareEntries(
            first: SortKey,
            second: SortKey,
        ): Int {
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
            return if (first is SingleKey) 1 else -1
        }

        /**
         * A null action or any unlisted value falls back to the inactive style.
         */
        @JvmStatic
        fun resolveSourceStyle(
            action: PlaylistSharedActions?,
        ): SourceStyle {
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

        /**
         * Appends one DragElement, built from the state and the function, to the end of the given
         * modifier chain.
         */
        @JvmStatic
        fun thenWithOrientation(
            modifier: Modifier,
            state: ProgressHolder,
            function: Function2<*, *, *>,
        ): Modifier {
            val orientation = ScrollAxis.Vertical
            return modifier.then(DragElement(state, function))
        }

        /**
         * Order of choice: composite sampler, then fixed ratio, then keep/drop decision, then
         * default ratio. A null config, or sampling turned off, gives ConstantSampler(8).
         */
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
                // The filter set stays EMPTY unless the config supplies spatialLayoutBehavior text
                // to parse.
                var z1 = FilterSet.EMPTY
                if (spatialLayoutBehavior != null) {
                    z1 = FilterSet.parse(spatialLayoutBehavior)
                }
                val z2 = !groupBounds.isNullOrEmpty()
                val z3 = !orderBoost.isNullOrEmpty()
                val isEmpty = z1.rules.isEmpty()
                val o = config.settings.getBoolean("v2.compatibility.enabled", false)
                // A non-null override wins even when its rate is null; in that case the config's
                // own rate is ignored.
                val w0 = if (sampleOverride != null) sampleOverride.rate else config.sampleRate

                // A composite sampler is built only with the compatibility setting on and at least
                // one input present. If CompositeSamplers.create throws IllegalArgumentException,
                // the constant sampler is used instead.
                if (o && (z2 || z3 || !isEmpty || w0 != null)) {
                    return try {
                        CompositeSamplers.create(groupBounds, orderBoost, z1, w0, config.samplerOptions)
                    } catch (unused: IllegalArgumentException) {
                        ConstantSampler(8)
                    }
                }

                // A rate alone sets a ratio sampler, with the rate converted to Double.
                if (w0 != null) {
                    val sampler = RatioSampler(0)
                    sampler.ratio = SampleRatio(w0.toDouble())
                    return sampler
                }

                if (config.isSamplingEnabled) {
                    // The decision text is matched to "keep" or "drop" ignoring case, so "KEEP"
                    // also selects DecisionSampler(1); any other text gives a default
                    // RatioSampler.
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
            return ConstantSampler(8)
        }

        @JvmStatic
        fun mapToLevel(
            level: Int14?,
        ): Int {
            // A null level becomes index -1. Switch-map indices 1 to 4 are returned unchanged, and
            // everything else, null included, maps to 1.
            val index = if (level == null) -1 else EnumSwitchMaps.`$SwitchMap$unnamed$Int14`[level.ordinal]
            return when (index) {
                1 -> 1
                2 -> 2
                3 -> 3
                4 -> 4
                else -> 1
            }
        }
    }

    /**
     * onDetach and onBindFab are empty hooks that subclasses may override.
     */
    open fun onDetach() {}

    /**
     * forwardIndex and backwardIndex return the neighbouring index one step away, or -1 when there
     * is none.
     */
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
     * Steps backward once, but keeps the result only if one more backward step from it also
     * exists. For example, if backwardIndex(4)=3 and backwardIndex(3)=-1, then safeNextIndex(4) is
     * -1, while from 5 (with 5→4) it is 4.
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
     * Mirror of safeNextIndex using forwardIndex: a forward neighbour counts only when it has a
     * forward neighbour of its own.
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

    /**
     * toForwardIndex and toBackwardIndex pass straight through to the abstract steps, without the
     * two-step check.
     */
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
