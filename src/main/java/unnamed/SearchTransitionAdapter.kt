package unnamed

import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.graphics.Rect
import android.media.MediaCodec
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import android.widget.TextView
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.common.util.concurrent.ListenableFuture
import com.solvirel.app.reader0.R
import com.solvirel.presentation.thumbnail.ThumbnailView
import java.util.Arrays
import java.util.Objects
import java.util.Stack

/**
 * Each method casts target to the one type it needs, so a method works only on an instance built
 * from a matching constructor. Any other call throws ClassCastException. Methods with empty bodies
 * or constant results never read target.
 */
class SearchTransitionAdapter(val target: Any?) : AsyncLoadTask, CompletionListener, ThumbnailClickHandler,
    SearchAnimationController, TextPaintStyler, ItemListProvider, FutureCallable, VectorAnimationSpec,
    ValueTransform, ActivityResultHandler, MessageInfoSource, InputBufferQueue {

    /**
     * Returns an x offset measured against the search view's width, not view's. In LTR, a 300px
     * bar at start offset 16, a margin of 8 and a 360px search view give 300 + 16 + 8 - 360 = -36.
     * In RTL the start offset is already the trailing edge, so only the margin is subtracted.
     */
    fun getEndOffsetX(view: View): Int {
        val endMargin =
            (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd
        val helper = target as SearchTransitionHelper
        val stagingSearchStartOffset = helper.getStartOffset(helper.searchBar)
        if (ViewGeometry.isLayoutRtl(helper.searchBar)) {
            return stagingSearchStartOffset - endMargin
        }
        return helper.searchBar.width + stagingSearchStartOffset + endMargin - helper.searchView.width
    }

    /**
     * Vertical distance from the toolbar container's center to the search bar's center; it is
     * positive when the bar's center is lower. A container at top 24 with height 56 is centered at
     * 52. A bar at top 40 with height 48 is centered at 64, so the result is 12.
     */
    fun getCenterOffsetY(): Int {
        val helper = target as SearchTransitionHelper
        val toolbarContainer = helper.toolbarContainer
        val top = toolbarContainer.top
        val searchViewCenterY = toolbarContainer.height / 2 + top
        val searchBarTop = SearchTransitionHelper.getViewTop(helper, helper.searchBar)
        return helper.searchBar.height / 2 + searchBarTop - searchViewCenterY
    }

    override fun onLoaded(result: Any?) {
        // result is null when no record matches the server id. A non-null value of any other type
        // throws.
        val record: KeyedRecord? = result as LibraryRecord?
        val binder = target as LibraryProgressBinder
        val progressBar = binder.progressBar
        // A null record, or any status other than 2, falls back to the document's own reading
        // progress. Status 2 forces the bar to 100.
        if (record != null && LibraryStatus.parse(record.getValue("library_status")) == 2) {
            progressBar.progress = 100
            return
        }
        progressBar.progress = binder.document.readingProgressInPercent
    }

    override fun load(): Any? {
        return DocumentsDbAdapter.getInstance().findByServerId((target as LibraryProgressBinder).document.serverId)
    }

    fun buildTextAnimatorSet(view: View, expand: Boolean): AnimatorSet {
        val helper = target as SearchTransitionHelper
        var stagingTextView: TextView = helper.searchBar.placeholderTextView
        // The placeholder is used only when it has text and the view is collapsing. Otherwise the
        // bar's text view is the reference.
        if (TextUtils.isEmpty(stagingTextView.text) || expand) {
            stagingTextView = helper.searchBar.textView
        }
        // In RTL the width difference is added so the right edges line up instead of the left
        // edges. An offset of 10, a reference width of 200 and a view width of 260 give 10 + (200
        // - 260) = -50.
        val initialEndOffsetX = helper.getStartOffset(stagingTextView) - helper.getStartOffset(view)
        return buildFadeAnimatorSet(
            (if (ViewGeometry.isLayoutRtl(helper.searchBar)) initialEndOffsetX + (stagingTextView.width - view.width) else initialEndOffsetX),
            getCenterOffsetY(),
            view,
            expand
        )
    }

    override fun isInfinite(): Boolean {
        return false
    }

    override fun onComplete(result: Any?) {
        ((target as TypedDelegate).callbackTarget as CallbackHost).listener.onDone()
    }

    override fun setParameters(bundle: Bundle) {
        (target as MediaCodec).setParameters(bundle)
    }

    override fun call(): ListenableFuture<*> {
        val pending = target as PendingTransform
        val function = TaskFunction(pending, 3)
        // The context is captured on the calling thread, before the transform is scheduled on
        // executor.
        val context = ContextCapture.current()
        val boundFunction = ContextBoundFunction(4, context, function)
        // executor must be a SerialExecutor, or this cast throws.
        val executor = pending.executor as SerialExecutor
        return FutureUtils.nonCancelling(
            FutureUtils.transform(pending.source as ListenableFuture<*>, boundFunction, executor)
        )
    }

    /**
     * The offset is always 0, so the data must start at the beginning of the input buffer.
     */
    override fun queueSecureInputBuffer(index: Int, info: CryptoInfoHolder, presentationTimeUs: Long, flags: Int) {
        (target as MediaCodec).queueSecureInputBuffer(index, 0, info.cryptoInfo, presentationTimeUs, flags)
    }

    /**
     * The interface passes flags before presentationTimeUs, while MediaCodec takes them in the
     * opposite order. The offset is always 0.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (target as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun infoFor(messageType: Class<*>): MessageLayout? {
        // Only the first two sources are asked, in order, so index 0 wins when both support a
        // type. target must be an array with at least two entries.
        for (i in 0 until 2) {
            val source = (target as Array<MessageInfoSource>)[i]
            if (source.supports(messageType)) {
                return source.infoFor(messageType)
            }
        }
        // null is returned only if unsupported returns instead of throwing.
        ErrorReporter.failUnsupported("No factory is available for message type: " + messageType.name)
        return null
    }

    override fun flush() {}

    override fun transform(value: Any?): Any? {
        val request = value as SyncRequest
        val repository = (target as RepositoryHolder).repository as SyncRepository
        val chained = (repository.primary as AsyncResult).flatMap(IndexedFunction(8, repository, request))
        val fallback = repository.fallback as AsyncResult
        val binding = RequestBinding(request, fallback)
        val lazyCall = LazyCall(binding)
        val deferred = AsyncResult.create(IndexedSource(3, chained, lazyCall))
        val mapper = IndexedMapper(23)
        return deferred.map(MapperAdapter(mapper, 2)).doOnSuccess(KeyboardHeightProvider(request))
    }

    override fun durationNanos(
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): Long {
        // The spring methods need target to be the VectorSpringAnimation built by the spring
        // constructor.
        return (target as VectorSpringAnimation).durationNanos(initialValue, targetValue, initialVelocity)
    }

    override fun supports(messageType: Class<*>): Boolean {
        // Asks the same two sources as infoFor, so supports and infoFor give matching answers.
        for (i in 0 until 2) {
            if ((target as Array<MessageInfoSource>)[i].supports(messageType)) {
                return true
            }
        }
        return false
    }

    override fun resetTransitionState(shown: Boolean) {
        val helper = target as SearchTransitionHelper
        val stagingEditText = helper.editText
        // Group alpha is set first, then the edit text and bar text are forced back to 1 whatever
        // shown is. Swapping this order would leave them hidden.
        SearchTransitionHelper.setViewsAlpha(helper, if (shown) 1f else 0f)
        stagingEditText.alpha = 1f
        val stagingSearchBar = helper.searchBar
        if (stagingSearchBar != null) {
            stagingSearchBar.textView.alpha = 1f
        }
        stagingEditText.clipBounds = null
        val rootView = helper.rootView
        rootView.d = null
        rootView.e = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        rootView.invalidate()
        // lastBackEvent is cleared only when hiding, so a shown state keeps it.
        if (!shown) {
            helper.transitionState.lastBackEvent = null
        }
    }

    override fun buildTransitionAnimator(expand: Boolean): AnimatorSet {
        val animatorSet = AnimatorSet()
        val helper = target as SearchTransitionHelper
        val stagingEditText = helper.editText
        val stagingDivider = helper.divider
        val stagingSearchView = helper.searchView
        val endState = helper.transitionState
        val stagingToolbar = helper.toolbar
        // The toolbar set is added only when backProgress is null.
        if (helper.backProgress == null) {
            animatorSet.playTogether(buildToolbarAnimatorSet(expand))
        }
        val alphaInterpolator: TimeInterpolator =
            if (expand) AnimationInterpolators.LINEAR_INTERPOLATOR else AnimationInterpolators.EASE_IN_INTERPOLATOR
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Most parts run 300ms when expanding and 250ms when collapsing; keep them matched so the
        // parts finish together. The 100ms delay makes this one end at 400ms when expanding.
        alphaAnimator.duration = if (expand) 300L else 250L
        alphaAnimator.startDelay = if (expand) 100L else 0L
        alphaAnimator.interpolator = InvertedInterpolator.wrap(expand, alphaInterpolator)
        alphaAnimator.addUpdateListener(ViewAnimatorListener.alpha(helper.backgroundView))
        val rootView = helper.rootView
        var defaultStartRect = endState.expandedBounds
        var defaultEndRect = endState.collapsedBounds
        // With no stored bounds, the search view's own layout bounds and the bar's bounds within
        // rootView are used.
        if (defaultStartRect == null) {
            defaultStartRect = Rect(
                stagingSearchView.left,
                stagingSearchView.top, stagingSearchView.right,
                stagingSearchView.bottom
            )
        }
        if (defaultEndRect == null) {
            defaultEndRect = ViewGeometry.boundsRelativeTo(rootView, helper.searchBar)
        }
        // This is a copy, so the evaluator never writes into defaultEndRect, which may be the
        // state's collapsedBounds.
        val candidateEndRect = Rect(defaultEndRect)
        val cornerSize = helper.searchBar.cornerSize
        val rootCornerRadii = rootView.cornerRadii
        val stateCornerRadii = endState.currentCornerRadii()
        // Takes the larger radius for each entry, so both arrays need at least eight values. A
        // root radius of 0 and a state radius of 16 give 16.
        val candidateEndRectCornerRadii: FloatArray = floatArrayOf(
            Math.max(rootCornerRadii[0], stateCornerRadii[0]),
            Math.max(rootCornerRadii[1], stateCornerRadii[1]),
            Math.max(rootCornerRadii[2], stateCornerRadii[2]),
            Math.max(rootCornerRadii[3], stateCornerRadii[3]),
            Math.max(rootCornerRadii[4], stateCornerRadii[4]),
            Math.max(rootCornerRadii[5], stateCornerRadii[5]),
            Math.max(rootCornerRadii[6], stateCornerRadii[6]),
            Math.max(rootCornerRadii[7], stateCornerRadii[7])
        )
        // Values run from defaultEndRect to defaultStartRect.
        val menuRectAnimator = ValueAnimator.ofObject(ReusableRectEvaluator(candidateEndRect), defaultEndRect, defaultStartRect)

        menuRectAnimator.addUpdateListener(RoundedBoundsUpdateListener(this, cornerSize, candidateEndRectCornerRadii, candidateEndRect))

        menuRectAnimator.duration = if (expand) 300L else 250L
        menuRectAnimator.interpolator = InvertedInterpolator.wrap(
            expand, AnimationInterpolators.EASE_IN_INTERPOLATOR
        )
        val toolbarNavigationIconAnimator = SearchTransitionHelper.createBackButtonAnimator(helper, expand)
        val contentAnimatorSet = AnimatorSet()
        val contentAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        // When expanding, content fades in from 75ms to 225ms. When collapsing, it fades out in
        // 83ms with no delay.
        contentAlphaAnimator.duration = if (expand) 150L else 83L
        contentAlphaAnimator.startDelay = if (expand) 75L else 0L
        contentAlphaAnimator.interpolator = InvertedInterpolator.wrap(expand, AnimationInterpolators.LINEAR_INTERPOLATOR)
        val contentContainer = helper.contentContainer
        contentAlphaAnimator.addUpdateListener(ViewAnimatorListener.alpha(stagingDivider, contentContainer))
        // The start offset is height × (1 - 0.95) / 2, so an 800px container starts 20px down.
        val contentTranslationAnimator =
            ValueAnimator.ofFloat(contentContainer.height * (1f - TRANSITION_SCALE_FOR_MENU_ITEM) / 2f, 0f)
        contentTranslationAnimator.duration = if (expand) 300L else 250L
        contentTranslationAnimator.interpolator = InvertedInterpolator.wrap(
            expand, AnimationInterpolators.EASE_IN_INTERPOLATOR
        )
        contentTranslationAnimator.addUpdateListener(ViewAnimatorListener.translationY(stagingDivider))
        val contentScaleAnimator = ValueAnimator.ofFloat(TRANSITION_SCALE_FOR_MENU_ITEM, 1f)
        contentScaleAnimator.duration = if (expand) 300L else 250L
        contentScaleAnimator.interpolator = InvertedInterpolator.wrap(
            expand, AnimationInterpolators.EASE_IN_INTERPOLATOR
        )
        contentScaleAnimator.addUpdateListener(
            ViewAnimatorListener(1, ViewPropertySetter(26), arrayOf<View>(contentContainer))
        )
        contentAnimatorSet.playTogether(contentAlphaAnimator, contentTranslationAnimator, contentScaleAnimator)
        val headerContainer = helper.headerContainer
        val menuItemAnimatorSet = buildFadeAnimatorSet(
            getEndOffsetX(headerContainer), getCenterOffsetY(),
            headerContainer, expand
        )
        // Subtracts the difference in end padding so toolbar contents line up with the bar's. A
        // bar padding of 16 and a toolbar padding of 4 shift the start by 12.
        val voiceInputAnimatorSet = buildFadeAnimatorSet(
            getEndOffsetX(stagingToolbar) - (helper.searchBar.paddingEnd - stagingToolbar.paddingEnd),
            getCenterOffsetY(),
            stagingToolbar, expand
        )

        val tintMap = ValueAnimator.ofFloat(0f, 1f)
        tintMap.duration = if (expand) 300L else 250L
        tintMap.interpolator = InvertedInterpolator.wrap(
            expand, AnimationInterpolators.EASE_IN_INTERPOLATOR
        )
        // tintMap gets a listener only when c0 is set; otherwise it runs with no visible effect.
        if (stagingSearchView.c0) {
            val toolbarMenuView = ToolbarViews.findActionMenuView(stagingToolbar)
            val dummyMenuView = ToolbarViews.findActionMenuView(helper.dummyToolbar)
            tintMap.addUpdateListener(ActionMenuFadeListener(toolbarMenuView, dummyMenuView))
        }

        val editTextAnimatorSet = buildTextAnimatorSet(stagingEditText, expand)
        val textViewAnimatorSet = buildTextAnimatorSet(helper.prefixView, expand)
        val textAlignmentAnimatorSet = AnimatorSet()
        // The two conditions exclude each other. Differing texts animate a 0..1 value, and equal
        // texts animate width with a clip rect. With no search bar, this set stays empty.
        if (helper.searchBar != null && !TextUtils.equals(
                stagingEditText.text, helper.searchBar.text
            )
        ) {
            val textPaddingAnimator = ValueAnimator.ofFloat(0f, 1f)
            textPaddingAnimator.addUpdateListener(IndexedUpdateListener(13, this))
            textAlignmentAnimatorSet.playTogether(textPaddingAnimator)
        }
        if (helper.searchBar != null && TextUtils.equals(
                stagingEditText.text, helper.searchBar.text
            )
        ) {
            // One Rect is handed to the listener and reused on every frame.
            val clipBounds = Rect(0, 0, stagingEditText.width, stagingEditText.height)
            val textWidthAnimator = ValueAnimator.ofInt(
                helper.searchBar.textView.width, stagingEditText.width
            )
            textWidthAnimator.addUpdateListener(IndexedRectUpdateListener(2, this, clipBounds))
            textAlignmentAnimatorSet.playTogether(textWidthAnimator)
        }
        textAlignmentAnimatorSet.duration = if (expand) 300L else 250L
        textAlignmentAnimatorSet.interpolator = InvertedInterpolator.wrap(
            expand, AnimationInterpolators.LINEAR_INTERPOLATOR
        )
        animatorSet.playTogether(
            alphaAnimator,
            menuRectAnimator,
            toolbarNavigationIconAnimator,
            contentAnimatorSet,
            menuItemAnimatorSet,
            voiceInputAnimatorSet,
            tintMap,
            editTextAnimatorSet,
            textViewAnimatorSet,
            textAlignmentAnimatorSet
        )
        return animatorSet
    }

    override fun onActivityResult(result: Any?) {
        val activity = target as ProxyBillingActivityV2
        val outcome = result as ActivityOutcome
        val data = outcome.data
        val responseCode = BillingIntentUtils.resultFromIntent(data, "ProxyBillingActivityV2").responseCode
        val receiver = activity.K
        // The response code reaches the receiver only when it is non-null, and always before the
        // activity finishes.
        receiver?.send(responseCode, data?.extras)
        val resultCode = outcome.resultCode
        // -1 is Activity.RESULT_OK and 0 is the billing OK response code. A warning is logged when
        // either is anything else, after the receiver has already been sent the code.
        if (resultCode != -1 || responseCode != 0) {
            BillingIntentUtils.logWarning(
                "ProxyBillingActivityV2",
                "External offer dialog finished with resultCode: $resultCode and billing's responseCode: $responseCode"
            )
        }
        // The activity finishes on every outcome, failures included.
        activity.finish()
    }

    override fun animateToolbarCollapse() {
        // Builds a new set on every call and starts it at once.
        buildToolbarAnimatorSet(false).start()
    }

    override fun valueAtNanos(
        playTimeNanos: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector {
        return (target as VectorSpringAnimation).valueAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    /**
     * Returns a new empty list on every call, whatever flag is.
     */
    override fun getItems(flag: Boolean): List<Any?> {
        return ArrayList()
    }

    override fun maybeThrowError() {}

    override fun onThumbnailClick(view: ThumbnailView) {
        val listener = target as View.OnClickListener?
        listener?.onClick(view)
    }

    override fun updateMenu() {
        val helper = target as SearchTransitionHelper
        val stagingToolbar = helper.toolbar
        val stagingToolbarMenu = stagingToolbar.menu
        // The menu is cleared first because inflateMenu adds to the existing menu, so repeated
        // calls would otherwise duplicate items.
        stagingToolbarMenu?.clear()
        if (SearchTransitionHelper.hasVisibleMenuItems(helper)) {
            stagingToolbar.inflateMenu(helper.searchBar.menuResId)
            SearchTransitionHelper.disableToolbarChildren(helper, stagingToolbar)
            stagingToolbar.visibility = View.VISIBLE
            return
        }
        // Nothing to show in the toolbar, hide it.
        stagingToolbar.visibility = View.GONE
    }

    override fun styleTextPaint(paint: TextPaint) {
        val host = target as LinkSpanHost
        paint.isUnderlineText = true
        paint.isFakeBoldText = true
        paint.color = androidx.core.content.ContextCompat.getColor(host.anchorView.context, R.color.spl_color_mobile_text_secondary)
    }

    override fun shutdown() {}

    override fun start() {}

    /**
     * Adds piece to the stack of balanced pieces held in target, which must be a
     * Stack<ByteSequence>; the kind constructor gives one for any kind other than 10 or 12. Pieces
     * stay in byte order from bottom to top, so every merge puts the popped piece on the left.
     */
    fun pushRope(piece: ByteSequence) {
        if (piece.isBalanced()) {
            val size = piece.size()
            val minLengths = ConcatByteSequence.MIN_LENGTHS_BY_DEPTH
            // Turns size into a bin index in MIN_LENGTHS_BY_DEPTH. An exact hit keeps its index;
            // otherwise the two steps below give the insertion point minus one, which is the last
            // entry below size. For an insertion point of 4, binarySearch returns -5, the
            // increment gives -4 and the negation gives 3.
            var depthBin = Arrays.binarySearch(minLengths, size)
            if (depthBin < 0) {
                depthBin++
                depthBin = -depthBin - 1
            }
            // The table needs an entry after depthBin, because binEnd is the smallest length of
            // the next bin up.
            val binEnd = minLengths[depthBin + 1]
            @Suppress("UNCHECKED_CAST")
            val stack = target as Stack<ByteSequence>
            // A smaller piece on top of the stack has to be merged with this one first.
            if (!stack.isEmpty() && stack.peek().size() < binEnd) {
                // Pieces shorter than binStart are folded together before piece is attached, so
                // the result keeps left-to-right byte order.
                val binStart = minLengths[depthBin]
                var left = stack.pop()
                while (!stack.isEmpty() && stack.peek().size() < binStart) {
                    val rightTree = stack.pop()
                    // The popped piece was pushed earlier, so its bytes come before left.
                    left = ConcatByteSequence(rightTree, left)
                }
                var newRight = ConcatByteSequence(left, piece)
                // Keep merging while the next piece on the stack is smaller than the next bin.
                while (!stack.isEmpty()) {
                    val depthLengths = ConcatByteSequence.MIN_LENGTHS_BY_DEPTH
                    var newDepthBin = Arrays.binarySearch(depthLengths, newRight.totalLength)
                    if (newDepthBin < 0) {
                        newDepthBin++
                        newDepthBin = -newDepthBin - 1
                    }
                    // Compares against the bin after the one newRight falls into. Merging stops
                    // once the piece below is at least that long, which keeps sizes decreasing
                    // from bottom to top.
                    newDepthBin++
                    val pDepth = depthLengths[newDepthBin]
                    if (stack.peek().size() >= pDepth) {
                        break
                    }
                    val p = stack.pop()
                    newRight = ConcatByteSequence(p, newRight)
                }
                stack.push(newRight)
                return
            }
            // No smaller piece is on top, so piece becomes its own stack entry.
            stack.push(piece)
            return
        }
        // An unbalanced concatenation is split, and its halves are pushed left before right so
        // byte order is kept.
        if (piece is ConcatByteSequence) {
            val localRope: ConcatByteSequence = piece
            pushRope(localRope.left)
            pushRope(localRope.right)
            return
        }
        // Any other unbalanced type is reported and never pushed, so its bytes do not reach the
        // stack.
        val classString = piece.javaClass.toString()
        // The capacity is classString.length + 49 because the fixed prefix is exactly 49
        // characters.
        ErrorReporter.report(
            StringUtils2.build(
                java.lang.StringBuilder(classString.length + 49),
                "Has a new type of ByteString been created? Found ",
                classString
            )
        )
    }

    /**
     * Moves dummyToolbar's nav button and action menu from the search bar's positions to 0. A
     * missing button or menu skips its pair, and the set still gets its duration even when empty.
     */
    fun buildToolbarAnimatorSet(expand: Boolean): AnimatorSet {
        val toolbarAnimatorSet = AnimatorSet()
        val helper = target as SearchTransitionHelper
        val stagingToolbar = helper.dummyToolbar
        val stagingNavButton = ToolbarViews.findNavigationButton(stagingToolbar)
        if (stagingNavButton != null) {
            val navOffsetXAnimator = ValueAnimator.ofFloat(
                SearchTransitionHelper.getTopInSearchView(
                    helper,
                    ToolbarViews.findNavigationButton(helper.searchBar),
                    stagingNavButton
                ).toFloat(),
                0f
            )
            navOffsetXAnimator.addUpdateListener(
                ViewAnimatorListener(1, ViewPropertySetter(24), arrayOf<View>(stagingNavButton))
            )
            val navOffsetYAnimator = ValueAnimator.ofFloat(
                getCenterOffsetY().toFloat(), 0f
            )
            navOffsetYAnimator.addUpdateListener(
                ViewAnimatorListener.translationY(stagingNavButton)
            )
            toolbarAnimatorSet.playTogether(navOffsetXAnimator, navOffsetYAnimator)
        }
        val actionMenuView = ToolbarViews.findActionMenuView(stagingToolbar)
        if (actionMenuView != null) {
            val menuOffsetXAnimator = ValueAnimator.ofFloat(
                SearchTransitionHelper.getTopInSearchView(
                    helper,
                    ToolbarViews.findActionMenuView(helper.searchBar),
                    actionMenuView
                ).toFloat(),
                0f
            )
            menuOffsetXAnimator.addUpdateListener(
                ViewAnimatorListener(1, ViewPropertySetter(24), arrayOf<View>(actionMenuView))
            )
            val menuOffsetYAnimator = ValueAnimator.ofFloat(
                getCenterOffsetY().toFloat(), 0f
            )
            menuOffsetYAnimator.addUpdateListener(
                ViewAnimatorListener.translationY(actionMenuView)
            )
            toolbarAnimatorSet.playTogether(menuOffsetXAnimator, menuOffsetYAnimator)
        }
        toolbarAnimatorSet.duration = if (expand) 300L else 250L
        toolbarAnimatorSet.interpolator = InvertedInterpolator.wrap(
            expand, AnimationInterpolators.EASE_IN_INTERPOLATOR
        )
        return toolbarAnimatorSet
    }

    override fun velocityAtNanos(
        playTimeNanos: Long,
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector {
        return (target as VectorSpringAnimation).velocityAtNanos(playTimeNanos, initialValue, targetValue, initialVelocity)
    }

    override fun endVelocity(
        initialValue: ValueVector,
        targetValue: ValueVector,
        initialVelocity: ValueVector
    ): ValueVector {
        return (target as VectorSpringAnimation).endVelocity(initialValue, targetValue, initialVelocity)
    }

    override fun setProgressAlpha(alpha: Boolean) {
        // The mapping is inverted: true sets alpha 0 and false sets 1.
        SearchTransitionHelper.setViewsAlpha(target as SearchTransitionHelper, if (alpha) 0f else 1f)
    }

    constructor(dampingRatio: Float, stiffness: Float, valueVector: ValueVector?) :
        this(createTarget(dampingRatio, stiffness, valueVector))

    /**
     * owner is only null-checked and then dropped; requireNonNull throws NullPointerException on
     * null. delegate becomes target.
     */
    constructor(owner: TypedDelegate, delegate: TypedDelegate) : this(delegate as Any) {
        Objects.requireNonNull(owner)
    }

    constructor(resources: Resources) : this(resources as Any)

    /**
     * WindowInsetsController exists only from API 30, so older devices get a
     * KeyboardHeightProvider instead.
     */
    constructor(view: View) : this(
        if (Build.VERSION.SDK_INT >= 30) InsetsControllerBridge(view).also { it.view = view } else KeyboardHeightProvider(view)
    )

    constructor(controller: WindowInsetsController) : this(
        InsetsControllerBridge(null).also { it.controller = controller }
    )

    /**
     * Kind 10 gives an IndexedFactory and 12 gives a SparseArray. Every other value gives the
     * Stack that pushRope requires.
     */
    constructor(kind: Int) : this(
        when (kind) {
            10 -> IndexedFactory(13)
            12 -> SparseArray<Any>()
            else -> Stack<Any>()
        }
    )

    constructor(component: HostComponent, options: HostOptions) : this(component as Any)

    companion object {
        private const val TRANSITION_SCALE_FOR_MENU_ITEM = 0.95f

        // With a value vector, each dimension gets its own FloatSpring seeded with that component,
        // so the spring count equals valueVector.size(). Without one, a single TypedDelegate holds
        // the damping ratio and stiffness.
        private fun createTarget(dampingRatio: Float, stiffness: Float, valueVector: ValueVector?): Any {
            val springSpec: DynamicArray
            if (valueVector != null) {
                val perDimensionSpec = PerDimensionSpringSpec()
                springSpec = perDimensionSpec
                val size = valueVector.size()
                val springs = Array(size) { i -> FloatSpring(dampingRatio, stiffness, valueVector.get(i)) }
                perDimensionSpec.springs = springs
            } else {
                springSpec = TypedDelegate(dampingRatio, stiffness)
            }
            return VectorSpringAnimation(springSpec)
        }

        @JvmStatic
        fun getStringResourceId(key: String?): Int {
            // Branches are matched in order, so a SettingsItem or CopyTextType key equal to a
            // later literal takes the earlier branch. Several keys share one resource. Some keys
            // map to R.plurals, which must be read with getQuantityString, not getString.
            return when (key) {
                "copy_setting_greeting" -> R.string.settings_account_greeting
                "copy_setting_greeting_fallback" -> R.string.settings_account_greeting_fallback
                SettingsItem.CHECK_FOR_UPDATES.key -> R.string.CheckForUpdates
                SettingsItem.BRAND_SEPARATION_FAQ.key -> R.string.BrandSeparationFaq
                SettingsItem.FAQS_AND_SUPPORT.key -> R.string.settings_faqs_and_support
                SettingsItem.REPORT_AN_ISSUE.key -> R.string.settings_report_an_issue
                SettingsItem.ACCOUNT_INFO.key -> R.string.settings_account_info
                SettingsItem.AUDIOBOOK_PREFERENCE.key -> R.string.settings_audiobook_preference
                SettingsItem.LANGUAGE_PREFERENCE.key -> R.string.settings_language_preference
                SettingsItem.MANAGE_DOWNLOADS.key -> R.string.manage_downloads
                SettingsItem.AUDIO_PLAYER_SETTINGS.key -> R.string.audio_player_settings
                SettingsItem.PRIVACY.key -> R.string.privacy
                SettingsItem.NOTIFICATION_SETTINGS.key -> R.string.notification_settings
                SettingsItem.OSS_LICENSES.key -> R.string.osslicenses
                SettingsItem.CURRENT_SERVER.key -> R.string.current_server
                SettingsItem.AUTH0_SERVER.key -> R.string.auth0_server
                SettingsItem.DEV_FEATURES.key -> R.string.dev_features
                SettingsItem.DATA_VIEWER.key -> R.string.data_viewer
                SettingsItem.REMOTE_FEATURE_FLAGS.key -> R.string.remote_feature_flags
                "brand_name" -> R.string.brand_name
                "copy_setting_environment" -> R.string.settings_build_environment
                "copy_setting_version" -> R.string.settings_version
                "copy_setting_version_google" -> R.string.GooglePlayAppVersion
                "copy_setting_version_nonstore" -> R.string.NonStoreAppVersion
                "copy_setting_git" -> R.string.settings_git_info
                "copy_blank" -> R.string.emptystring
                "BOOK" -> R.string.book_page_format_type_book
                "BOOK_SERIES" -> R.string.book_page_format_type_book_series
                "DOCUMENT" -> R.string.book_page_format_type_document
                "ARTICLE" -> R.string.book_page_format_type_article
                "PUBLICATION_ISSUE" -> R.string.book_page_format_type_issue
                "AUDIOBOOK" -> R.string.book_page_format_type_audiobook
                "AUDIOBOOK_SERIES" -> R.string.book_page_format_type_audiobook_series
                "SHEET_MUSIC" -> R.string.book_page_format_type_sheet_music
                "PODCAST_EPISODE" -> R.string.book_page_format_type_podcast_episode
                "PODCAST_SERIES" -> R.string.book_page_format_type_podcast_series
                CopyTextType.AUDIOBOOK.titleKey -> R.string.select_app_to_share_audiobook
                CopyTextType.ARTICLE.titleKey -> R.string.select_app_to_share_article
                CopyTextType.DOCUMENT.titleKey -> R.string.select_app_to_share_doc
                CopyTextType.BOOK.titleKey, CopyTextType.SONG.titleKey, CopyTextType.SONGBOOK.titleKey -> R.string.select_app_to_share_book
                CopyTextType.PODCAST_EPISODE.titleKey -> R.string.select_app_to_share_podcast_episode
                CopyTextType.PODCAST_SERIES.titleKey -> R.string.select_app_to_share_podcast_series
                CopyTextType.AUDIOBOOK.subjectKey, CopyTextType.ARTICLE.subjectKey, CopyTextType.BOOK.subjectKey, CopyTextType.DOCUMENT.subjectKey, CopyTextType.SONG.subjectKey, CopyTextType.SONGBOOK.subjectKey -> R.string.share_title_email_subject
                CopyTextType.PODCAST_EPISODE.subjectKey -> R.string.share_podcast_episode_email_subject
                CopyTextType.PODCAST_SERIES.subjectKey -> R.string.share_podcast_series_email_subject
                CopyTextType.ARTICLE.textKey, CopyTextType.BOOK.textKey, CopyTextType.DOCUMENT.textKey, CopyTextType.SONG.textKey, CopyTextType.SONGBOOK.textKey -> R.string.share_doc_default_format
                CopyTextType.AUDIOBOOK.textKey -> R.string.share_audiobook_default_format
                CopyTextType.PODCAST_EPISODE.textKey -> R.string.share_podcast_episode_format
                CopyTextType.PODCAST_SERIES.textKey -> R.string.share_podcast_series_format
                "copy_share_own_collection_title" -> R.string.select_app_to_share_trusted_source_reading_list
                "copy_share_other_collection_title" -> R.string.select_app_to_share_collection
                "copy_share_own_collection_subject", "copy_share_other_collection_subject" -> R.string.share_collection_email_subject
                "copy_share_own_collection_text" -> R.string.share_collection_self_format
                "copy_share_other_collection_text" -> R.string.share_collection_other_format
                "copy_share_text_title" -> R.string.select_app_to_share_quote
                "copy_share_text_subject" -> R.string.share_text_email_subject
                "copy_share_text_text" -> R.string.share_text_default_format
                "copy_share_bookmark_title" -> R.string.select_app_to_share_bookmark
                "copy_share_bookmark_subject" -> R.string.share_bookmark_email_subject
                "copy_share_bookmark_text" -> R.string.share_annotation_default_format
                "copy_share_highlight_title" -> R.string.select_app_to_share_highlight
                "copy_share_highlight_subject" -> R.string.share_highlight_email_subject
                "copy_share_highlight_text" -> R.string.share_highlight_format
                "copy_share_note_title" -> R.string.select_app_to_share_note
                "copy_share_note_subject" -> R.string.share_note_email_subject
                "copy_share_note_text" -> R.string.share_note_format
                "document_restrictions_dialog_title" -> R.string.document_restrictions_dialog_title
                "document_restrictions_dialog_message" -> R.string.document_restrictions_dialog_message
                "BUTTON_READ_FREE" -> R.plurals.cta_button_read_free
                "BUTTON_RESUBSCRIBE" -> R.string.resubscribe_cta
                "BUTTON_UNPAUSE" -> R.string.unpause_cta
                "BUTTON_FREE_TRIAL" -> R.plurals.cta_button_start_free_trial
                "CANCEL_DIALOG_BODY" -> R.string.manage_subscription_cancel_dialog_body
                "CANCEL_ANYTIME" -> R.string.CancelAnytime
                "SIGN_UP_WITH_CARD" -> R.string.sign_up_with_credit_debit_card
                "READ_FREE_HEADER" -> R.string.read_free_payments_header
                "START_FREE_TRIAL" -> R.string.StartFreeTrialLowercase
                "BECOME_A_MEMBER" -> R.string.BecomeASubscriberLowercase
                "READ_FREE_CONSENT" -> R.string.read_free_consent_automatic_payments
                "VISA_CONSENT" -> R.string.visa_consent_automatic_payments
                "GENERIC_ERROR_TEXT" -> R.string.general_error_dialog_header
                "FAILURE_PAYMENT_CARD" -> R.string.payment_purchase_failed
                "FAILURE_PAYMENT_PAYPAL" -> R.string.payment_purchase_paypal_failed_msg
                "FAILURE_PAYMENT_GOOGLE_PLAY" -> R.string.payment_purchase_google_failed_msg
                "FAILURE_PAYMENT_INFORMATION_TITLE" -> R.string.payment_failed_title
                "NO_INTERNET_DIALOG_TITLE" -> R.string.payment_purchase_failed_no_connection_header
                "NO_INTERNET_DIALOG_BODY" -> R.string.PaymentPurchaseFailedNoInternet
                "UNABLE_TO_GET_SUBSCRIBE_INFO" -> R.string.fetch_payment_method_failure_message
                "GENERIC_PAYMENT_FAILURE_TITLE" -> R.string.payment_generic_failure_title
                "GENERIC_PAYMENT_FAILURE_MESSAGE" -> R.string.payment_generic_failure_message
                "SUB_MODAL_TERMS_AND_CONDITIONS" -> R.string.SubscribeTermsAndConditionsLinkText
                "SUB_MODAL_PRIVACY_STATEMENT" -> R.string.SubscribePrivacyStatementLinkText
                "SUB_MODAL_FREE_TRIAL" -> R.string.FreeTrial
                "SUB_MODAL_LEGAL_DETAILS" -> R.string.SubscribeLegalDetailsText
                "SUB_MODAL_READ_FREE_BUTTON_TEXT" -> R.string.read_free_payments_button
                "SUB_MODAL_LESS_THAN_PAPERBACK" -> R.string.SubscribeModalTaglinePlansFailed
                "SUB_MODAL_UNLIMITED_DOCS" -> R.plurals.SubscribeModalUnlimitedDocs
                "SUB_MODAL_REDEEM_BOOK" -> R.string.SubscribeModalRedeemBook
                "SUB_MODAL_REDEEM_AUDIOBOOK" -> R.string.SubscribeModalRedeemAudiobook
                "SUB_MODAL_DOWNLOAD" -> R.string.SubscribeModalDownload
                "SUB_MODAL_CANCEL_ANYTIME_SUBTITLE_WITH_TRIAL_AND_PRICE" -> R.plurals.app_intro_cancel_anytime_subtitle_with_trial_days_and_price
                "SUB_MODAL_MEMBERSHIP_DETAILS" -> R.plurals.SubscribeModalMembershipDetails
                "SUB_MODAL_COST_PER_MONTH" -> R.string.SubscribeModalCostPerMonth
                "SUB_MODAL_TAGLINE_NO_TRIAL" -> R.string.subscribe_modal_tagline_no_trial
                "READ_FREE_PAYMENTS_SUBHEADER" -> R.string.read_free_payments_subheader
                "CANT_SUBSCRIBE_GOOGLE_DIALOG_HEADER" -> R.string.no_google_play_error_header
                "CANT_SUBSCRIBE_GOOGLE_DIALOG_BODY" -> R.string.no_google_play_error_body
                "NO_GOOGLE_ACCOUNT_DIALOG_BODY" -> R.string.no_google_account_error_body
                "ALREADY_PURCHASED_GOOGLE_HAS_EMAIL_DIALOG_BODY" -> R.string.google_already_purchased_has_prev_email_error_body
                "ALREADY_PURCHASED_GOOGLE_NO_EMAIL_DIALOG_BODY" -> R.string.google_already_purchased_no_prev_email_error_body
                "LOADING" -> R.string.loading
                "PLEASE_WAIT" -> R.string.PleaseWait
                "SIGNING_OUT" -> R.string.logging_out
                "GENERAL_ERROR_HEADER" -> R.string.general_error_dialog_header
                "GENERAL_ERROR_BODY" -> R.string.try_again_unknown_cause
                "DIALOG_CLOSE" -> R.string.Close
                "TRIALER_TITLE" -> R.string.manage_subscription_trialer_title
                "TRIALER_SUBTITLE" -> R.string.manage_subscription_trialer_subtitle
                "TRIALER_SUBTITLE_UGC_ONLY" -> R.string.manage_subscription_trialer_subtitle_ugc_only
                "TRIALER_POST_EMAIL_REMINDER_SUBTITLE" -> R.string.manage_subscription_trialer_post_email_reminder_subtitle
                "TRIALER_GOOGLE_PLAY_BILLING_CTA" -> R.string.manage_subscription_trialer_google_play_billing_cta_text
                "TRIALER_ADYEN_BILLING_CTA" -> R.string.manage_subscription_trialer_adyen_billing_cta_text
                "TRIALER_ADYEN_BILLING_GOOGLE_BUILD_CTA" -> R.string.manage_subscription_trialer_adyen_billing_cta_google_apk_text
                "TRIALER_ITUNES_BILLING_CTA" -> R.string.manage_subscription_trialer_itunes_billing_cta_text
                "PAYING_SUB_TITLE" -> R.string.manage_subscription_paying_sub_title
                "PAYING_SUB_GOOGLE_PLAY_BILLING_SUBTITLE" -> R.string.manage_subscription_paying_sub_google_play_billing_subtitle
                "PAYING_SUB_GOOGLE_PLAY_BILLING_SUBTITLE_UGC_ONLY" -> R.string.manage_subscription_paying_sub_google_play_billing_subtitle_ugc_only
                "PAYING_SUB_ADYEN_BILLING_SUBTITLE" -> R.string.manage_subscription_paying_sub_adyen_billing_subtitle
                "PAYING_SUB_ADYEN_BILLING_GOOGLE_BUILD_SUBTITLE" -> R.string.manage_subscription_paying_sub_Adyen_billing_google_apk_subtitle
                "PAYING_SUB_ITUNES_BILLING_SUBTITLE" -> R.string.manage_subscription_paying_sub_itunes_billing_subtitle
                "PAYING_SUB_ITUNES_BILLING_SUBTITLE_UGC_ONLY" -> R.string.manage_subscription_paying_sub_itunes_billing_subtitle_ugc_only
                "GOOGLE_PLAY_TEXT_BUTTON" -> R.string.manage_subscription_link_google_play
                "CLICK_HERE_TEXT_BUTTON" -> R.string.manage_subscription_link_click_here
                "FAQ_TEXT_BUTTON" -> R.string.manage_subscription_link_faqs
                "ACCOUNT_PAGE_BUTTON" -> R.string.manage_subscription_link_your_account_page
                "RESUBSCRIBE_UPSELL_WEB_ALERT_TITLE" -> R.string.resubscribe_on_web_alert_title
                "RESUBSCRIBE_UPSELL_WEB_ALERT_SUBTITLE" -> R.string.resubscribe_on_web_alert_subtitle
                "OUT_OF_STORAGE_DOWNLOAD" -> R.string.out_of_storage_action_download
                "N_MB" -> R.string.n_mb
                "N_GB" -> R.string.n_gb
                "ACTIVE_SUBSCRIPTION_ERROR_TITLE" -> R.string.delete_account_subscription_error_title
                "ACTIVE_SUBSCRIPTION_ERROR_MESSAGE" -> R.string.delete_account_subscription_error_message
                "ACTIVE_ENDING_SUBSCRIPTION_ERROR_TITLE" -> R.string.delete_account_ending_subscription_error_title
                "ACTIVE_ENDING_SUBSCRIPTION_ERROR_MESSAGE" -> R.string.delete_account_ending_subscription_error_message
                "PAUSED_SUBSCRIPTION_ERROR_TITLE" -> R.string.delete_account_paused_subscription_error_title
                "PAUSED_SUBSCRIPTION_ERROR_MESSAGE" -> R.string.delete_account_subscription_error_message
                "DELETE_FAILED_ERROR_TITLE" -> R.string.delete_account_failed_error_title
                "DELETE_FAILED_ERROR_MESSAGE" -> R.string.delete_account_failed_error_message
                "CATALOG_TIER_PLUS" -> R.string.catalog_tier_plus
                "CATALOG_TIER_STANDARD" -> R.string.catalog_tier_standard
                "CATALOG_TIER_DELUXE" -> R.string.catalog_tier_deluxe
                "CATALOG_TIER_UGC_ONLY" -> R.string.catalog_tier_ugc_only
                "SUBSCRIPTION_DURATION_ANNUAL" -> R.string.subscription_duration_annual
                "SUBSCRIPTION_DURATION_MONTHLY" -> R.string.subscription_duration_monthly
                "SUBSCRIPTION_PLAN_DISPLAY_TITLE" -> R.string.account_subscription_plan_title
                "UNLOCKS_PLAN_DESCRIPTION" -> R.plurals.account_subscription_unlocks_description
                "STANDARD_PLAN_DESCRIPTION" -> R.string.account_subscription_standard_description
                "UNLOCKS_AVAILABLE" -> R.plurals.account_subscription_available_unlocks
                "UNLOCK_DUNNING_ACTIVE" -> R.string.account_subscription_update_payment_information
                "UNLOCK_DESCRIPTION_RENEWAL" -> R.string.account_subscription_renewal_date
                "UNLOCK_DESCRIPTION_CANCELING_SUBSCRIPTION" -> R.string.account_subscription_cancelling_with_unlocks
                "UNLOCK_DESCRIPTION_DOWNGRADING_WITH_UNLOCKS" -> R.string.downgrading_account_page_with_unlocks
                "UNLOCK_DESCRIPTION_DOWNGRADING_NO_UNLOCKS" -> R.string.downgrading_account_page_no_unlocks
                "UNLOCK_DIALOG_UPGRADE_TITLE" -> R.string.unlock_dialog_upgraded_to_plus
                "UNLOCK_DIALOG_DEFAULT_TITLE" -> R.string.unlock_plus_doc_dialog_title
                "ISSUE_TITLE" -> R.string.quickview_issue_title
                "TOP_CHARTS_CARD_TITLE", "MEDIA_BROWSER_TAB_TOP_CHARTS" -> R.string.top_charts
                "MEDIA_BROWSER_TAB_SAVED" -> R.string.MyLibrary
                "MEDIA_BROWSER_ERROR_MESSAGE" -> R.string.android_auto_error_message
                "ERROR_DIALOG_TITLE" -> R.string.audio_playback_error_title
                "ERROR_DIALOG_BODY_NO_INTERNET" -> R.string.offline_description
                "ERROR_DIALOG_BODY_UNKNOWN" -> R.string.audio_doc_failure_try_later
                "ERROR_DIALOG_BODY_CORRUPTED_DOWNLOAD" -> R.string.audio_error_corrupted_download
                "ERROR_DIALOG_BODY_UNAUTHORIZED" -> R.string.audio_player_dialog_body_unauthorized
                "ERROR_DIALOG_CTA_RETRY" -> R.string.retry
                "AUDIOBOOK_CUE_DISPLAY_TITLE" -> R.string.audiobook_cue_display_title
                "END_OF_PREVIEW_CUE_DISPLAY_TITLE" -> R.string.end_of_preview_cue_display_title
                else -> {
                    // An unknown or null key is logged and returns 0. Since 0 is never a valid
                    // resource id, callers must check for it.
                    ErrorReporter.logError("No string resource found for key $key")
                    0
                }
            }
        }

        // Both offsets animate to 0, the view's laid-out position. The x and y animators share one
        // duration and interpolator, so the view moves along a straight line.
        @JvmStatic
        fun buildFadeAnimatorSet(
            initialEndOffsetX: Int,
            centerOffsetY: Int,
            view: View,
            expand: Boolean
        ): AnimatorSet {
            val xAnimator = ValueAnimator.ofFloat(initialEndOffsetX.toFloat(), 0f)
            xAnimator.addUpdateListener(
                ViewAnimatorListener(1, ViewPropertySetter(24), arrayOf<View>(view))
            )
            val yAnimator = ValueAnimator.ofFloat(centerOffsetY.toFloat(), 0f)
            yAnimator.addUpdateListener(ViewAnimatorListener.translationY(view))
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(xAnimator, yAnimator)
            animatorSet.duration = if (expand) 300L else 250L
            animatorSet.interpolator = InvertedInterpolator.wrap(
                expand, AnimationInterpolators.EASE_IN_INTERPOLATOR
            )
            return animatorSet
        }
    }
}
