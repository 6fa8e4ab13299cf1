/*
 * Builds one AnchoredDelegate from its lateinit configuration and may also delegate a node taken
 * from the chosen anchor. useEndAnchor picks endAnchor, otherwise startAnchor is used, and
 * wrappedNode tracks the anchor node currently delegated. createDelegate must run before the
 * lateinit fields are changed through updateParams. updateParams, onStart and onComplete then push
 * changed values into the existing delegate.
 */
package unnamed

/**
 * LIBRARY TWIN: a copy of Compose foundation's ScrollingContainerNode (delegates a ScrollableNode, attaches
 * the overscroll node from LocalOverscrollFactory / the foundation overscroll effect, reverses on RTL for
 * horizontal orientation); its only builder is unnamed/SurfaceNodeElement.kt (the copy of
 * ScrollingContainerElement, also kept out). No app code uses either: the app scrolls through the real
 * library modifiers. Stays out of the build.
 */
class ModifierContainerNode :
    ViewContentNode(),
    ContentModifier,
    CompletionListener {

    override val isLookaheadEnabled: Boolean = false

    lateinit var textStyle: ColorScheme2

    lateinit var orientation: Orientation4

    lateinit var params: GestureHandler

    lateinit var layoutInput: TransitionEvaluator

    var clipContent = false

    var useEndAnchor = false

    var startAnchor: androidx.compose.foundation.a? = null

    var delegateNode: AnchoredDelegate? = null

    var wrappedNode: ViewContentNode? = null

    var focusState: FocusConfig? = null

    var endAnchor: androidx.compose.foundation.a? = null

    /**
     * Resolves the anchor node before building AnchoredDelegate, and the null check keeps repeated
     * calls from delegating a second delegate.
     */
    override fun createDelegate() {
        isLtr = isLayoutRtl()

        resolveAnchorNode()

        if (delegateNode == null) {
            val node = AnchoredDelegate(
                layoutInput,
                textStyle,
                orientation,
                params,
                if (useEndAnchor) endAnchor else startAnchor,
                clipContent,
                isLtr
            ).also { delegate(it) }

            delegateNode = node
        }
    }

    /**
     * Reruns updateParams only when the direction flag changed since it was last stored, which
     * forwards the new flag to the delegate.
     */
    override fun onStart() {
        val isLayoutRtl = isLayoutRtl()
        if (isLtr != isLayoutRtl) {
            isLtr = isLayoutRtl
            updateParams(
                layoutInput,
                textStyle,
                orientation,
                params,
                if (useEndAnchor) endAnchor else startAnchor,
                useEndAnchor,
                clipContent,
            )
        }
    }

    /**
     * Keeps the reference after undelegating, so a later resolveAnchorNode re-delegates the same
     * node because it is no longer attached.
     */
    override fun onDetach() {
        wrappedNode?.also { undelegate(it) }
    }

    /**
     * With no wrapped node, it delegates the selected anchor's i node only if that node is not yet
     * attached; otherwise wrappedNode stays null. With useEndAnchor, it first registers a
     * snapshot-read observation.
     */
    fun resolveAnchorNode() {
        if (wrappedNode == null) {
            if (useEndAnchor) {
                FlowViewUtils.observeSnapshotReads(this, CaseDispatchFunction0(3, this))
            }
            (if (useEndAnchor) endAnchor else startAnchor)?.i?.also {
                if (!it.node.isAttached) {
                    delegate(it)
                    wrappedNode = it
                }
            }
        } else if (!wrappedNode!!.node.isAttached) {
            (wrappedNode!!).also { delegate(it) }
        }
    }

    /**
     * Returns false only for a horizontal node in an Rtl layout; e.g. Vertical with Rtl gives
     * true, and a detached node counts as Ltr.
     */
    fun isLayoutRtl(): Boolean {
        val layoutDirection = if (isAttached) {
            ArrayUtils2.requireLayoutNode(this).layoutDirection
        } else {
            e2a.Ltr
        }
        return layoutDirection != e2a.Rtl || orientation == Orientation4.Vertical
    }

    var isLtr: Boolean = false

    fun updateParams(
        input: TransitionEvaluator,
        textStyle: ColorScheme2,
        orientation: Orientation4,
        params: GestureHandler,
        anchor: androidx.compose.foundation.a?,
        isEndAnchor: Boolean,
        clipContent: Boolean,
    ) {
        this.params = params
        this.orientation = orientation

        // A switch of anchor side always rebuilds the wrapped node, but a changed start anchor
        // alone rebuilds it only while the start side is in use.
        var invalidateNode = false
        var invalidateLookahead = false
        if (useEndAnchor != isEndAnchor) {
            useEndAnchor = isEndAnchor
            invalidateNode = true
        }
        if (startAnchor != anchor) {
            startAnchor = anchor
            invalidateLookahead = true
        }
        if (invalidateNode || (invalidateLookahead && !isEndAnchor)) {
            wrappedNode?.also { undelegate(it) }
            wrappedNode = null
            resolveAnchorNode()
        }
        this.clipContent = clipContent
        layoutInput = input
        this.textStyle = textStyle
        // This runs after orientation is stored above, because isLayoutRtl reads it.
        isLtr = isLayoutRtl()
        val isLtr = isLtr
        delegateNode?.updateParams(
            input,
            textStyle,
            orientation,
            params,
            if (useEndAnchor) endAnchor else startAnchor,
            clipContent,
            isLtr
        )
    }

    /**
     * Acts only when the FocusCompositionKey value differs from the cached one. It then clears
     * endAnchor, rebuilds the wrapped node and passes the resulting anchor to the delegate.
     */
    override fun onComplete() {
        val focusState = AppUtils2.readCompositionLocal(this, FocusCompositionKey.local) as FocusConfig?
        if (focusState != this.focusState) {
            this.focusState = focusState
            endAnchor = null
            wrappedNode?.also { undelegate(it) }
            wrappedNode = null
            resolveAnchorNode()
            delegateNode?.updateParams(
                layoutInput,
                textStyle,
                orientation,
                params,
                if (useEndAnchor) endAnchor else startAnchor,
                clipContent,
                isLtr
            )
        }
    }
}
