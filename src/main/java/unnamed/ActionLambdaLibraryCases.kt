/*
 * Dispatches on kind to one of two behaviours and returns null for every other kind. Kind 4
 * forwards an incoming event to the node's onEvent callback. Kind 22 turns a cache scope into a
 * border draw: it derives a pixel stroke from the node width and density, builds the node's
 * outline, and picks a drawing strategy by outline type. Generic and non-simple rounded outlines
 * rebuild shapes in node.cache, and generic outlines also render an offscreen image there. That
 * cache holds path, image, canvas and draw scope and is reused across calls, so repeated
 * invocations on one node share and overwrite it.
 */
package unnamed

import androidx.compose.foundation.lazy.LazyListScope
import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.fullstory.FS
import com.solvirel.api.models.legacy.CollectionLegacy
import com.solvirel.app.account.AccountFlowActivity
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.article_list_item.ArticleListItemView
import com.solvirel.app.ui.article_list_item.ArticleMetadataView
import com.solvirel.controller.audioplayer.AudioPlaybackService
import com.solvirel.presentation.account.onboarding.AnimatedIntroFragment
import com.solvirel.presentation.account.onboarding.BenefitFragment
import com.solvirel.presentation.account.onboarding.BenefitsFragment
import com.solvirel.presentation.audio.player.AudioPlayerFragment
import com.solvirel.presentation.audio.player.screen.AudioPlaybackSpeedFragment
import com.solvirel.presentationia.messages.BasicDismissibleMessagePresenter
import component.Button
import component.SolvirelImageView

/**
 * Library twin, kept out of the build: kind 22 of the merged switch
 * class ActionLambda (unnamed/ActionLambda.kt), a copy of Compose foundation's border modifier
 * node drawing (cache-draw of the border outline), moved here word for word. No file of the tree
 * constructs this kind. Kind 4, a Compose modifier node's event callback (built only by the
 * kept-out library copy SourceElement), moved here word for word from ActionLambda.
 */
class ActionLambdaLibraryCases(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {
    /**
     * The target and input are cast by kind, so passing the wrong types for a kind throws
     * ClassCastException.
     */
    override fun invoke(input: Any?): Any? {
        when (kind) {
            4 -> {
                val node = target as EventNode
                val event = input as NodeEvent
                // The event goes to onEvent together with the current value of LocalKeys.eventKey,
                // which NodeLocals reads through the node.
                node.onEvent.invoke(event, NodeLocals.currentValueOf(node, LocalKeys.eventKey))
                return Unit
            }
            22 -> {
                val node = target as BorderNode
                val cacheScope = input as CacheScope
                val width = node.width
                var matchesConfig = false
                val drawOutcome: DrawOutcome?
                if (cacheScope.density * width >= 0.0f && SizeMath.minDimension(cacheScope.params.size()) > 0.0f) {
                    val strokeWidth: Float
                    // A width equal to zero is drawn as a 1 px hairline. Any other width is
                    // density times width rounded up, for example 2.75 × 1 gives 3.
                    if (DpMath.isEqual(node.width, 0.0f)) {
                        strokeWidth = 1.0f
                    } else {
                        val nodeWidth = node.width
                        strokeWidth = Math.ceil((cacheScope.density * nodeWidth).toDouble()).toFloat()
                    }
                    // This caps the stroke at half the shorter side, rounded up, so opposite edges
                    // cannot overlap by more than that. For example, a 3 px stroke on a 100 × 5
                    // box gives min(3, ceil(2.5) = 3) = 3.
                    val strokePx = Math.min(
                        strokeWidth,
                        Math.ceil((SizeMath.minDimension(cacheScope.params.size()) / 2.0f).toDouble()).toFloat())
                    // A stroke centred on the outline spills half its width outward, so the half
                    // stroke is the inset that keeps it inside the bounds.
                    val halfStroke = strokePx / 2.0f
                    // Two floats are packed into one Long, with x in the high 32 bits and y in the
                    // low 32 bits. Here both are halfStroke, giving the offset (h, h).
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    val insetWidth = Float.fromBits((cacheScope.params.size() shr 32).toInt()) - strokePx
                    val insetHeight = Float.fromBits((cacheScope.params.size() and 0xffffffffL).toInt()) - strokePx
                    // The inset size is the width minus the stroke and the height minus the
                    // stroke, packed the same way as topLeft. For example, 100 × 50 with a 4 px
                    // stroke gives 96 × 46.
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokePx * 2.0f
                    val fillArea: Boolean
                    // When two strokes exceed the shorter side, the ring would close up, so the
                    // whole shape is filled instead. For example, a 3 px stroke on a 5 px side
                    // gives 6 > 5, which means fill.
                    if (doubleStroke > SizeMath.minDimension(cacheScope.params.size())) {
                        fillArea = true
                    } else {
                        fillArea = false
                    }
                    // cacheScope serves as the density argument here, alongside the size and
                    // layout direction.
                    val outline = node.shape.createOutline(
                        cacheScope.params.size(), cacheScope.params.layoutDirection, cacheScope)
                    if (outline is GenericOutline) {
                        val brush = node.brush
                        val path = outline.path
                        if (fillArea) {
                            // A filled generic outline needs no offscreen image and is drawn
                            // directly as DrawLambda kind 11 with the outline and brush.
                            drawOutcome = cacheScope.onDraw(DrawLambda(11, outline, brush))
                        } else {
                            val tint: BlendTint?
                            val imageConfig: Int
                            // A solid brush gets its colour at full alpha as a BlendTint and
                            // requests image config 1. Any other brush requests config 0 and no
                            // tint.
                            if (brush is SolidBrush) {
                                val color = Colors.withAlpha(1.0f, brush.color)
                                tint = BlendTint(color, 5)
                                imageConfig = 1
                            } else {
                                imageConfig = 0
                                tint = null
                            }
                            // The path bounds set both the offscreen image size and the
                            // translation applied before drawing into it.
                            val rect: Rect = (path as PlatformPath).bounds()
                            // The cache is created on first use and then kept on the node, so its
                            // path, image, canvas and draw scope survive between calls.
                            if (node.cache == null) {
                                node.cache = BorderCacheData()
                            }
                            val cache = node.cache!!
                            var clipPath = cache.path
                            if (clipPath == null) {
                                clipPath = Paths.create()
                                cache.path = clipPath
                            }
                            // The clip path is reset and rebuilt on every call from the bounds
                            // rectangle, combined with the outline path through op.
                            clipPath.reset()
                            GraphicsPath.addRect(clipPath, rect)
                            clipPath.op(clipPath, path, 0)
                            // The draw lambda receives this holder, and the finished image is
                            // stored into it at the end.
                            val imageRef = ImageRef(0)
                            // The bounds width and height are rounded up to whole pixels and
                            // packed as ints. For example, bounds of 10.2 × 4 give an 11 × 4
                            // image.
                            val imageSize =
                                (Math.ceil((rect.right - rect.left).toDouble()).toFloat().toInt().toLong() shl 32) or
                                    (Math.ceil((rect.bottom - rect.top).toDouble()).toFloat().toInt().toLong() and 0xffffffffL)
                            val imageCache = node.cache!!
                            var image = imageCache.image
                            var imageCanvas = imageCache.canvas
                            val currentConfig: ImageConfigValue?
                            if (image != null) {
                                val config = image.configValue()
                                currentConfig = ImageConfigValue(config)
                            } else {
                                currentConfig = null
                            }
                            // If the cached config is 0, the image matches any request. If it is
                            // non-zero, it matches only when it equals imageConfig. With no cached
                            // image, existingConfig is null and matchesConfig stays false.
                            if (currentConfig == null || currentConfig.value != 0) {
                                val existingConfig: ImageConfigValue?
                                if (image != null) {
                                    val config = image.configValue()
                                    existingConfig = ImageConfigValue(config)
                                } else {
                                    existingConfig = null
                                }
                                if (existingConfig != null && imageConfig == existingConfig.value) {
                                    matchesConfig = true
                                }
                            } else {
                                matchesConfig = true
                            }
                            // Reuse the cached image only when it is large enough and has a matching config
                            var reuseImage = false
                            // Both the image and its canvas must be cached, and the rounded path
                            // bounds may not exceed the bitmap in either dimension.
                            if (image != null && imageCanvas != null) {
                                val widthPx = (imageSize shr 32).toInt()
                                val bitmap: Bitmap = image.bitmap
                                if (!(widthPx > bitmap.width) &&
                                    !((imageSize and 0xffffffffL).toInt() > bitmap.height) &&
                                    matchesConfig
                                ) {
                                    reuseImage = true
                                }
                            }
                            // Otherwise a new image and canvas of exactly imageSize are created
                            // and stored in the cache. Because reuse only checks that the bitmap
                            // is large enough, a smaller later border keeps drawing into the
                            // larger bitmap.
                            if (!reuseImage) {
                                image = Images.create((imageSize shr 32).toInt(), (imageSize and 0xffffffffL).toInt(), imageConfig)
                                imageCache.image = image
                                imageCanvas = Canvases.forImage(image)
                                imageCache.canvas = imageCanvas
                            }
                            // The draw scope is likewise created once and reused.
                            var drawScopeImpl = imageCache.drawScope
                            if (drawScopeImpl == null) {
                                drawScopeImpl = CanvasDrawScopeImpl()
                                imageCache.drawScope = drawScopeImpl
                            }
                            val drawContext = drawScopeImpl.drawContext
                            val drawParams = drawScopeImpl.drawParams
                            val drawSize = IntSizeMath.toSize(imageSize)
                            val layoutDirection = cacheScope.params.layoutDirection
                            // The shared scope's density, layout direction, canvas and size are
                            // saved so it can be pointed at the image canvas and then restored.
                            // Without the restore, later draws through this scope would still
                            // target the offscreen image.
                            val previousDensity = drawParams.density
                            val previousLayoutDirection = drawParams.layoutDirection
                            val previousCanvas: Canvas = drawParams.canvas
                            val drawScope: DrawScope = drawScopeImpl
                            val previousSize = drawParams.size
                            drawParams.density = cacheScope
                            drawParams.layoutDirection = layoutDirection
                            drawParams.canvas = imageCanvas!!
                            drawParams.size = drawSize
                            imageCanvas.i()
                            DrawScope.E(drawScope, Colors.fillColor, 0L, drawSize, 0.0f, 58)
                            // Translating by the negative bounds origin puts the path's top-left
                            // at image pixel (0, 0). The finally block undoes this even if drawing
                            // throws.
                            val dx = -rect.left
                            val dy = -rect.top
                            (drawContext.transform as DrawTransformImpl).translate(dx, dy)
                            try {
                                // This stroke uses doubleStroke, twice the pixel stroke.
                                DrawScope.l0(drawScope, outline.path, brush, 0.0f, StrokeStyle(doubleStroke, 0.0f, 0, 0, 30), 52)
                                // Each scale factor is (n + 1) / n, computed from the two packed
                                // components of drawScope.b(). For example, n = 10 gives 1.1.
                                val scaleX = (Float.fromBits((drawScope.b() shr 32).toInt()) + 1.0f) /
                                    Float.fromBits((drawScope.b() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.b() and 0xffffffffL).toInt()) + 1.0f) /
                                    Float.fromBits((drawScope.b() and 0xffffffffL).toInt())
                                val pivot = drawScope.r0()
                                // The size is saved before scaling and restored in the inner
                                // finally, so the scale applied about the pivot does not leak out
                                // of the clip-path draw.
                                val savedSize = drawContext.size()
                                drawContext.canvas.i()
                                try {
                                    (drawContext.transform as DrawTransformImpl).scale(scaleX, scaleY, pivot)
                                    DrawScope.l0(drawScope, clipPath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.canvas.q()
                                    drawContext.resize(savedSize)
                                }
                            } finally {
                                (drawContext.transform as DrawTransformImpl).translate(-dx, -dy)
                            }
                            imageCanvas.q()
                            drawParams.density = previousDensity
                            drawParams.layoutDirection = previousLayoutDirection
                            drawParams.canvas = previousCanvas
                            drawParams.size = previousSize
                            // prepareToDraw lets Android prepare the bitmap for drawing before the
                            // image is published to the ref and handed to BorderImageDraw along
                            // with the bounds, size and tint.
                            image!!.bitmap.prepareToDraw()
                            imageRef.value = image
                            drawOutcome = cacheScope.onDraw(BorderImageDraw(rect, imageRef, imageSize, tint))
                        }
                    } else if (outline is RoundedOutline) {
                        val brush = node.brush
                        val roundRect = outline.roundRect
                        // A round rect that RoundRects.isSimple accepts is drawn from its top-left
                        // radius alone, together with the half stroke, the stroke, the inset
                        // offset and size, and fillArea.
                        if (RoundRects.isSimple(roundRect)) {
                            val cornerRadius = roundRect.topLeftRadius
                            val stroke = StrokeStyle(strokePx, 0.0f, 0, 0, 30)
                            drawOutcome = cacheScope.onDraw(
                                RoundedBorderDraw(fillArea, brush, cornerRadius, halfStroke, strokePx, topLeft, borderSize, stroke))
                        } else {
                            // Other round rects are drawn as a path held in the node cache,
                            // rebuilt here on each call.
                            if (node.cache == null) {
                                node.cache = BorderCacheData()
                            }
                            val cache = node.cache!!
                            var borderPath = cache.path
                            if (borderPath == null) {
                                borderPath = Paths.create()
                                cache.path = borderPath
                            }
                            borderPath.reset()
                            GraphicsPath.addRoundRect(borderPath, roundRect)
                            if (!fillArea) {
                                // Cut out the inner rounded rectangle so only the border ring remains
                                val innerPath = Paths.create()
                                // Inner coordinates are relative to the origin: the inner rect
                                // runs from strokePx to the size minus strokePx. For example, a
                                // width of 100 with a 4 px stroke gives 4 to 96, and each corner
                                // radius is reduced by CornerMath.shrink.
                                val innerRight = roundRect.right - roundRect.left - strokePx
                                val innerBottom = roundRect.bottom - roundRect.top - strokePx
                                val topLeftRadius = CornerMath.shrink(strokePx, roundRect.topLeftRadius)
                                val topRightRadius = CornerMath.shrink(strokePx, roundRect.topRightRadius)
                                val bottomLeftRadius = CornerMath.shrink(strokePx, roundRect.bottomLeftRadius)
                                val bottomRightRadius = CornerMath.shrink(strokePx, roundRect.bottomRightRadius)
                                GraphicsPath.addRoundRect(
                                    innerPath,
                                    RoundedBounds(strokePx, strokePx, innerRight, innerBottom,
                                        topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius))
                                borderPath.op(borderPath, innerPath, 0)
                            }
                            // Both the ring and the fill case draw the same cached path through
                            // DrawLambda kind 10.
                            drawOutcome = cacheScope.onDraw(DrawLambda(10, borderPath, brush))
                        }
                    } else if (outline is RectangleOutline) {
                        // A fill covers the full size from offset 0. A stroke is inset by the half
                        // stroke to borderSize. For example, 100 × 50 with a 4 px stroke gives
                        // offset (2, 2) and size 96 × 46.
                        val brush = node.brush
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) cacheScope.params.size() else borderSize
                        val style: DrawStyleBase = if (fillArea) FillStyle.instance else StrokeStyle(strokePx, 0.0f, 0, 0, 30)
                        drawOutcome = cacheScope.onDraw(RectBorderDraw(brush, offset, size, style))
                    } else {
                        // An outline of any other type is reported and produces a null draw
                        // result.
                        ErrorReporter.noBranchMatched()
                        drawOutcome = null
                    }
                } else {
                    // When no border applies, only ContentDrawLambda kind 4 is drawn.
                    drawOutcome = cacheScope.onDraw(ContentDrawLambda(4))
                }
                return drawOutcome
            }
            // The other kinds stay in ActionLambda.
            else -> return null
        }
    }
}
