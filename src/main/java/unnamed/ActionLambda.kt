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
 * Shared single-argument callback; [kind] selects which behaviour runs against the captured [target].
 */
class ActionLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        // Each kind assumes a specific type for target and input. A mismatched pair throws
        // ClassCastException at the first cast.
        when (kind) {
            // The identity check stops a collection that contains itself from recursing endlessly
            // while it is turned into text.
            0 -> return if (input === (target as BaseCollection)) "(this Collection)" else input.toString()
            1 -> {
                val encoder = target as AbstractTreeEncoder
                val node = input as TreeNode
                // The element is stored under the most recent tag. If tags is empty, last() throws
                // NoSuchElementException.
                encoder.putElement(node, encoder.tags.last() as String)
                return Unit
            }
            2 -> {
                val map = target as BaseMap
                val key: Any? = (input as Map.Entry<*, *>).key
                val sb = StringBuilder()
                // Keys and values are checked by identity against the map itself, so a
                // self-containing map prints a placeholder instead of recursing.
                sb.append(if (key === map) "(this Map)" else key.toString())
                sb.append('=')
                val value: Any? = (input as Map.Entry<*, *>).value
                sb.append(if (value !== map) value.toString() else "(this Map)")
                return sb.toString()
            }
            3 -> return AccountFlowActivity.handleFlowEvent(target as AccountFlowActivity, input as FlowEvent)
            4 -> {
                val node = target as EventNode
                val event = input as NodeEvent
                node.onEvent.invoke(event, NodeLocals.currentValueOf(node, LocalKeys.eventKey))
                return Unit
            }
            5 -> {
                val positionProvider = target as CursorPositionProvider
                val receiver = input as SemanticsReceiver
                val key = SelectionHandleKeys.handleInfo
                val handle = HandleType.Cursor
                val position = positionProvider.position()
                val anchor = HandleAnchor.Middle
                receiver.set(key, HandleInfo(handle, position, anchor, true))
                return Unit
            }
            6 -> {
                val fragment = target as AnimatedIntroFragment
                val state = input as OnboardingState
                // States that are not pages are ignored, and animationStarted makes the setup
                // below run at most once per fragment.
                val page: OnboardingPage? = if (state is OnboardingPage) state else null
                val result: Unit
                if (page == null) {
                    result = Unit
                } else if (fragment.animationStarted) {
                    result = Unit
                } else {
                    fragment.animationStarted = true
                    ((fragment.binding!!.content as IntroContentBinding).textContainer as LinearLayout).setTranslationY(300.0f)
                    ((fragment.binding!!.content as IntroContentBinding).textContainer as LinearLayout).setAlpha(0.0f)
                    val button = (fragment.binding!!.content as IntroContentBinding).actionButton as Button
                    button.setText(page.buttonText)
                    button.setOnClickListener(ClickListenerLambda(3, fragment, page))
                    ((fragment.binding!!.content as IntroContentBinding).titleView as TextView).setText(page.title)
                    ((fragment.binding!!.content as IntroContentBinding).descriptionView as TextView).setText(page.description)
                    FS.Resources_setImageResource(
                        (fragment.binding!!.content as IntroContentBinding).backgroundImage as ImageView, 2131231009)
                    FS.Resources_setImageResource(
                        (fragment.binding!!.content as IntroContentBinding).foregroundImage as ImageView,
                        (page.imageResources[1] as Number).toInt())
                    val animationView = (fragment.binding!!.content as IntroContentBinding).animationView as LottieAnimationView
                    val listener = AnimatorListenerLambda(0, fragment)
                    animationView.addAnimatorListener(listener)
                    val viewLifecycleOwner = fragment.viewLifecycleOwner
                    // The coroutine is bound to the view lifecycle scope, so it ends when the view
                    // is destroyed.
                    CoroutineLauncher.launch(
                        ShapeOutline.scopeOf(viewLifecycleOwner), null, null, SuspendBlock(fragment, page, null, 9), 3)
                    result = Unit
                }
                return result
            }
            7 -> {
                val easing = target as EasingCurve
                val config = input as KeyframesConfig
                // The value rises from 0 to 1 by 300 ms, holds until 1200 ms, and returns to 0 at
                // 1500 ms, which matches durationMillis. Every segment uses the same easing.
                config.durationMillis = 1500
                val start = 0.0f
                config.at(start, 0).easing = easing
                val end = 1.0f
                config.at(end, 300).easing = easing
                config.at(end, 1200).easing = easing
                config.at(start, 1500).easing = easing
                return Unit
            }
            8 -> {
                (target as NodeCallback).invoke(input as NodeScope)
                return Unit
            }
            9 -> {
                return SourceViewModel((target as SourceHolder).source)
            }
            10 -> {
                (target as ArticleListItemView).thumbnailView.setVisibility(8)
                return Unit
            }
            11 -> {
                (target as ArticleMetadataView).iconView.setVisibility(8)
                return Unit
            }
            12 -> {
                val viewModel = target as CollectionViewModel
                val result = input as ItemsResult
                val nextPage = result.nextPage
                // A non-null nextPage posts a follow-up task and marks a load as pending.
                // Otherwise the mapped items replace the state and its second field is set to
                // null.
                if (nextPage != null) {
                    viewModel.pendingLoad = true
                    val task = PendingTask(viewModel, result, nextPage, 3)
                    viewModel.state.post(task)
                } else {
                    val stateHolder = viewModel.state
                    val flow = stateHolder.flow as MutableFlow
                    // Retry until the state swap succeeds against the value that was read
                    do {
                        val value = flow.value
                        val current = value
                        value as ItemsState
                        val items = viewModel.mapItems(result.items)
                    } while (!flow.compareAndSet(current, ItemsState(items, null)))
                }
                // These three blocks are launched after every result, on either branch.
                ViewModelTasks.launch(viewModel, null, null, null, null, null, ViewModelBlock(viewModel, null, 6), 31)
                ViewModelTasks.launch(viewModel, null, null, null, null, null, ViewModelBlock(viewModel, null, 4), 31)
                ViewModelTasks.launch(viewModel, null, null, null, null, null, ViewModelBlock(viewModel, null, 5), 31)
                return Unit
            }
            13 -> {
                val service = target as AudioPlaybackService
                val playerThread = service.playerThread
                // The player thread is quit only if it exists, but the cleanup scope is cancelled
                // every time.
                if (playerThread != null) {
                    Threads.quit(playerThread, "player thread")
                }
                val cleanupScope = service.cleanupScope
                Scopes.cancel(cleanupScope, null)
                return Unit
            }
            14 -> {
                return AudioPlaybackSpeedFragment.handlePlaybackEvent(
                    target as AudioPlaybackSpeedFragment, input as PlaybackSpeedEvent)
            }
            15 -> {
                return AudioPlayerFragment.handleNavigationEvent(
                    target as AudioPlayerFragment, input as PlayerNavigationEvent)
            }
            16 -> {
                val presenter: DismissibleMessagePresenter = target as BasicDismissibleMessagePresenter
                val event = input as DismissEvent?
                val reason: DismissReason?
                if (event != null) {
                    // The mapping depends on the declaration order of DismissEvent. An unknown
                    // ordinal returns null without calling onDismiss, while a null event passes a
                    // null reason.
                    when (event.ordinal) {
                        0 -> reason = DismissReason.ACTION_BUTTON_CLICK
                        1 -> reason = DismissReason.REPLACED_BY_NEW_MESSAGE
                        2 -> reason = DismissReason.MANUAL_DISMISS
                        3 -> reason = DismissReason.USER_SWIPE
                        4 -> reason = DismissReason.TIMEOUT
                        else -> {
                            ErrorReporter.noBranchMatched()
                            return null
                        }
                    }
                } else {
                    reason = null
                }
                presenter.onDismiss(reason)
                return Unit
            }
            // These kinds return new lambdas that share the same target. They are not invoked
            // here.
            17 -> return IndexedLambda(3, target)
            18 -> return IndexedLambda(4, target)
            19 -> {
                val fragment = target as BenefitFragment
                val visible = input as Boolean
                val image = fragment.binding!!.image as SolvirelImageView
                ViewUtils2.setVisible(image, visible)
                return Unit
            }
            20 -> {
                val fragment = target as BenefitsFragment
                val state = input as OnboardingState
                (fragment.binding!!.pager as ViewPager2).setCurrentItem(state.pageIndex(), true)
                return Unit
            }
            21 -> {
                val holder = target as SaveCaseHolder
                val isSavedCase = holder.isSavedCase
                val saveCase = holder.saveCase
                return SaveViewModel(isSavedCase, saveCase)
            }
            22 -> {
                val node = target as BorderNode
                val cacheScope = input as CacheScope
                val width = node.width
                var matchesConfig = false
                val drawOutcome: DrawOutcome?
                if (cacheScope.density * width >= 0.0f && SizeMath.minDimension(cacheScope.params.size()) > 0.0f) {
                    val strokeWidth: Float
                    // A width equal to zero is drawn as a one-pixel line, not skipped.
                    if (DpMath.isEqual(node.width, 0.0f)) {
                        strokeWidth = 1.0f
                    } else {
                        val nodeWidth = node.width
                        // The width is scaled by density and rounded up to whole pixels. For
                        // example, 1.5 at density 2.75 gives 4.125, which becomes 5.
                        strokeWidth = Math.ceil((cacheScope.density * nodeWidth).toDouble()).toFloat()
                    }
                    // The stroke is capped at half the smaller side, rounded up. For a 40x30 size
                    // a stroke of 20 becomes 15, and for a 40x31 size the cap is ceil(15.5), which
                    // is 16.
                    val strokePx = Math.min(
                        strokeWidth,
                        Math.ceil((SizeMath.minDimension(cacheScope.params.size()) / 2.0f).toDouble()).toFloat())
                    // A stroke is centred on its path, so shapes are offset by half the stroke to
                    // keep the whole stroke inside the bounds.
                    val halfStroke = strokePx / 2.0f
                    // Packs halfStroke as x in the high 32 bits and y in the low 32 bits, which is
                    // the same layout the size values use.
                    val topLeft = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The inset size subtracts the full stroke on each axis. For example, 100x40
                    // with a 4 px stroke gives 96x36 at offset (2, 2).
                    val insetWidth = Float.fromBits((cacheScope.params.size() shr 32).toInt()) - strokePx
                    val insetHeight = Float.fromBits((cacheScope.params.size() and 0xffffffffL).toInt()) - strokePx
                    val borderSize = (insetWidth.toRawBits().toLong() shl 32) or (insetHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubleStroke = strokePx * 2.0f
                    val fillArea: Boolean
                    // When two strokes do not fit across the smaller side, the shape is filled
                    // instead of outlined. For example, min side 31 with the stroke capped at 16
                    // gives 32 > 31, so it fills.
                    if (doubleStroke > SizeMath.minDimension(cacheScope.params.size())) {
                        fillArea = true
                    } else {
                        fillArea = false
                    }
                    val outline = node.shape.createOutline(
                        cacheScope.params.size(), cacheScope.params.layoutDirection, cacheScope)
                    if (outline is GenericOutline) {
                        val brush = node.brush
                        val path = outline.path
                        if (fillArea) {
                            drawOutcome = cacheScope.onDraw(DrawLambda(11, outline, brush))
                        } else {
                            val tint: BlendTint?
                            val imageConfig: Int
                            // A solid brush sets imageConfig to 1 and carries its colour, at full
                            // alpha, in the tint. Any other brush uses config 0 and no tint.
                            if (brush is SolidBrush) {
                                val color = Colors.withAlpha(1.0f, brush.color)
                                tint = BlendTint(color, 5)
                                imageConfig = 1
                            } else {
                                imageConfig = 0
                                tint = null
                            }
                            val rect: Rect = (path as PlatformPath).bounds()
                            if (node.cache == null) {
                                node.cache = BorderCacheData()
                            }
                            val cache = node.cache!!
                            var clipPath = cache.path
                            if (clipPath == null) {
                                clipPath = Paths.create()
                                cache.path = clipPath
                            }
                            // The cached path is reused across draws, so it must be cleared before
                            // the bounds rectangle and outline are combined into it.
                            clipPath.reset()
                            GraphicsPath.addRect(clipPath, rect)
                            clipPath.op(clipPath, path, 0)
                            val imageRef = ImageRef(0)
                            // Bounds are rounded up to whole pixels and packed with width in the
                            // high 32 bits and height in the low. For example, 10.2 x 5.0 gives 11
                            // x 5.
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
                            // A cached image with config value 0 matches any request. A cached
                            // image with another config matches only if it equals imageConfig, and
                            // a missing image never matches.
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
                            // Both the image and its canvas must be cached, and the node size may
                            // not exceed the bitmap in either dimension.
                            if (image != null && imageCanvas != null) {
                                val widthPx = Float.fromBits((cacheScope.params.size() shr 32).toInt())
                                val bitmap: Bitmap = image.bitmap
                                if (!(widthPx > bitmap.width) &&
                                    !(Float.fromBits((cacheScope.params.size() and 0xffffffffL).toInt()) > bitmap.height) &&
                                    matchesConfig
                                ) {
                                    reuseImage = true
                                }
                            }
                            // A new image replaces the cached one, and its canvas is rebuilt with
                            // it so the two always belong together.
                            if (!reuseImage) {
                                image = Images.create((imageSize shr 32).toInt(), (imageSize and 0xffffffffL).toInt(), imageConfig)
                                imageCache.image = image
                                imageCanvas = Canvases.forImage(image)
                                imageCache.canvas = imageCanvas
                            }
                            // The draw scope is created once and kept in the cache, so its
                            // parameters are borrowed here and restored afterwards.
                            var drawScopeImpl = imageCache.drawScope
                            if (drawScopeImpl == null) {
                                drawScopeImpl = CanvasDrawScopeImpl()
                                imageCache.drawScope = drawScopeImpl
                            }
                            val drawContext = drawScopeImpl.drawContext
                            val drawParams = drawScopeImpl.drawParams
                            val drawSize = IntSizeMath.toSize(imageSize)
                            val layoutDirection = cacheScope.params.layoutDirection
                            // Density, direction, canvas and size are saved first because the
                            // shared draw scope is pointed at the image's canvas and must be
                            // handed back unchanged.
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
                            // The translation by the negated bounds origin puts the top-left of
                            // the path bounds at the image origin. The finally block undoes it
                            // even if drawing throws.
                            val dx = -rect.left
                            val dy = -rect.top
                            (drawContext.transform as DrawTransformImpl).translate(dx, dy)
                            try {
                                // The outline is stroked at doubleStroke. Because the stroke is
                                // centred on the outline, strokePx of it falls inside the shape.
                                DrawScope.l0(drawScope, outline.path, brush, 0.0f, StrokeStyle(doubleStroke, 0.0f, 0, 0, 30), 52)
                                // Each factor is (v + 1) / v for one half of the packed value. For
                                // example, 100 gives 1.01.
                                val scaleX = (Float.fromBits((drawScope.b() shr 32).toInt()) + 1.0f) /
                                    Float.fromBits((drawScope.b() shr 32).toInt())
                                val scaleY = (Float.fromBits((drawScope.b() and 0xffffffffL).toInt()) + 1.0f) /
                                    Float.fromBits((drawScope.b() and 0xffffffffL).toInt())
                                val pivot = drawScope.r0()
                                // The size is saved so the finally block can restore it along with
                                // the canvas state after the scaled draw.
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
                            // These restores must happen before any other use of the draw scope,
                            // or later draws would hit the image's canvas.
                            drawParams.density = previousDensity
                            drawParams.layoutDirection = previousLayoutDirection
                            drawParams.canvas = previousCanvas
                            drawParams.size = previousSize
                            // The image reference is filled only after drawing is finished, so the
                            // draw step receives the completed image.
                            image!!.bitmap.prepareToDraw()
                            imageRef.value = image
                            drawOutcome = cacheScope.onDraw(BorderImageDraw(rect, imageRef, imageSize, tint))
                        }
                    } else if (outline is RoundedOutline) {
                        val brush = node.brush
                        val roundRect = outline.roundRect
                        // Only topLeftRadius is passed on in this branch, so it relies on every
                        // corner sharing that radius.
                        if (RoundRects.isSimple(roundRect)) {
                            val cornerRadius = roundRect.topLeftRadius
                            val stroke = StrokeStyle(strokePx, 0.0f, 0, 0, 30)
                            drawOutcome = cacheScope.onDraw(
                                RoundedBorderDraw(fillArea, brush, cornerRadius, halfStroke, strokePx, topLeft, borderSize, stroke))
                        } else {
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
                                // The inner rectangle is measured from the origin, not from
                                // roundRect.left. For example, 100x40 with stroke 4 gives an inner
                                // rectangle from (4, 4) to (96, 36), with each corner radius
                                // shrunk by the stroke.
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
                            drawOutcome = cacheScope.onDraw(DrawLambda(10, borderPath, brush))
                        }
                    } else if (outline is RectangleOutline) {
                        val brush = node.brush
                        // A filled shape covers the full size from the origin. A stroked shape
                        // uses the half-stroke offset and the inset size so the stroke stays
                        // inside.
                        val offset = if (fillArea) 0L else topLeft
                        val size = if (fillArea) cacheScope.params.size() else borderSize
                        val style: DrawStyleBase = if (fillArea) FillStyle.instance else StrokeStyle(strokePx, 0.0f, 0, 0, 30)
                        drawOutcome = cacheScope.onDraw(RectBorderDraw(brush, offset, size, style))
                    } else {
                        // Any other outline type produces no draw result.
                        ErrorReporter.noBranchMatched()
                        drawOutcome = null
                    }
                } else {
                    drawOutcome = cacheScope.onDraw(ContentDrawLambda(4))
                }
                return drawOutcome
            }
            23 -> {
                val state = target as EventState
                // The result is true only for a MATCH that has not yet been handled.
                return (input as EventKind) == EventKind.MATCH && !state.handled
            }
            24 -> {
                val collection = target as CollectionLegacy
                if ((input as OperationResult).isSuccessful()) {
                    val dispatcher = EventDispatcher.getDefault()
                    collection.serverId
                    dispatcher.post(CollectionEvent(11))
                } else {
                    val dispatcher = EventDispatcher.getDefault()
                    collection.serverId
                    dispatcher.post(CollectionEvent(11))
                }
                return null
            }
            25 -> {
                val activity = (target as ContextHolder).context as Context
                if (activity is FragmentActivity) {
                    // Showing a dialog after the state is saved would fail when the fragment
                    // transaction commits, so in that case the error is not shown.
                    if (!activity.supportFragmentManager.isStateSaved) {
                        Dialogs.showError(
                            R.string.collections_create_failed_title,
                            R.string.collections_create_failed,
                            activity.supportFragmentManager,
                            "CollectionServices")
                    }
                }
                return null
            }
            26 -> {
                val host = target as CatalogHost
                val catalog = input as LazyListScope
                catalog.item("typography", content = CatalogScreens.typography)
                catalog.item("shapes", content = CatalogScreens.shapes)
                catalog.item("icon", content = CatalogScreens.icon)
                catalog.item("chip", content = CatalogScreens.chip)
                catalog.item("filledbutton", content = CatalogScreens.filledButton)
                catalog.item("filterbutton", content = CatalogScreens.filterButton)
                catalog.item("outlinebutton", content = CatalogScreens.outlineButton)
                catalog.item("promobutton", content = CatalogScreens.promoButton)
                catalog.item("textbutton", content = CatalogScreens.textButton)
                catalog.item("dropdownbutton", content = CatalogScreens.dropdownButton)
                catalog.item("snackbar", content = CatalogScreens.snackbar)
                catalog.item("radiobutton", content = CatalogScreens.radioButton)
                catalog.item("checkbox", content = CatalogScreens.checkbox)
                catalog.item("slider", content = CatalogScreens.slider)
                catalog.item("timeInput", content = CatalogScreens.timeInput)
                catalog.item("listitem", content = CatalogScreens.listItem)
                // This entry is built per call because it captures host. The other entries are
                // shared values.
                catalog.item("bottomsheet",
                    content = composableLambdaInstance(964735243, true, CatalogItemLambda(host, 2)))
                catalog.item("switch", content = CatalogScreens.switchScreen)
                catalog.item("progressIndicator", content = CatalogScreens.progressIndicator)
                catalog.item("menu", content = CatalogScreens.menu)
                catalog.item("tab", content = CatalogScreens.tab)
                catalog.item("segmentedbutton", content = CatalogScreens.segmentedButton)
                catalog.item("dialog", content = CatalogScreens.dialog)
                catalog.item("topappbar", content = CatalogScreens.topAppBar)
                catalog.item("dividers", content = CatalogScreens.dividers)
                return Unit
            }
            27 -> return DependentViewModel(target as ViewModelDependency)
            28 -> {
                val host: FragmentHost = target as CollectionHost
                val collection = input as CollectionLegacy
                val activity = host.fragment.activity
                // Without an attached activity, navigation is skipped and nothing is reported.
                if (activity != null) {
                    val destination = CollectionTarget.forId(collection.serverId)
                    val builder = CollectionScreenBuilder(activity, destination)
                    builder.collection = collection
                    Navigation.open(activity, builder.build())
                }
                return Unit
            }
            else -> {
                // Every kind outside 0 to 28 lands here, so target must then be a SourceProvider
                // or the cast throws.
                return SourceListViewModel((target as SourceProvider).source)
            }
        }
    }
}
