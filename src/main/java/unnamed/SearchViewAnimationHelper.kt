/*
 * Builds the animators that move a search bar into a full search view and back, reading every view
 * and bound from the SearchTransitionHelper target. The offset helpers measure how far a search
 * view part sits from its place in the bar. Each animator runs from that offset to 0 and gets the
 * expand flag through InvertedInterpolator.wrap. buildTransitionAnimator plays background, bounds,
 * content, header, toolbar, menu and text animators together, with 300 ms when expanding and 250
 * ms when collapsing for most of them. resetTransitionState puts alphas, clip and corners back
 * once a transition ends.
 */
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
 * Library twin: these members were moved word for word out of the union class
 * SearchTransitionAdapter. They copy Material's com.google.android.material.search.SearchViewAnimationHelper (the search view expand/collapse animation; target is the SearchTransitionHelper twin).
 * The library is on the class path; this file stays out of the build.
 */
class SearchViewAnimationHelper(val target: Any?) : SearchAnimationController {
    /**
     * In left-to-right layout the result is bar width plus start offset plus end margin minus
     * search view width, e.g. 300 + 16 + 8 - 360 = -36. In right-to-left layout it is start offset
     * minus end margin, e.g. 16 - 8 = 8. The view's layoutParams must be MarginLayoutParams.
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
     * Vertical distance from the toolbar container's center to the search bar's center. For
     * example, a container with top 24 and height 56 has its center at 52, and a bar with top 40
     * and height 48 has its center at 64, which gives 12.
     */
    fun getCenterOffsetY(): Int {
        val helper = target as SearchTransitionHelper
        val toolbarContainer = helper.toolbarContainer
        val top = toolbarContainer.top
        val searchViewCenterY = toolbarContainer.height / 2 + top
        val searchBarTop = SearchTransitionHelper.getViewTop(helper, helper.searchBar)
        return helper.searchBar.height / 2 + searchBarTop - searchViewCenterY
    }

    /**
     * Measures from the bar's placeholder text unless that text is empty or the set expands; in
     * those cases it uses the bar's main text view.
     */
    fun buildTextAnimatorSet(view: View, expand: Boolean): AnimatorSet {
        val helper = target as SearchTransitionHelper
        var stagingTextView: TextView = helper.searchBar.placeholderTextView
        if (TextUtils.isEmpty(stagingTextView.text) || expand) {
            stagingTextView = helper.searchBar.textView
        }
        // In right-to-left layout the width difference is added so the right edges line up, e.g.
        // 10 + (200 - 240) = -30.
        val initialEndOffsetX = helper.getStartOffset(stagingTextView) - helper.getStartOffset(view)
        return buildFadeAnimatorSet(
            (if (ViewGeometry.isLayoutRtl(helper.searchBar)) initialEndOffsetX + (stagingTextView.width - view.width) else initialEndOffsetX),
            getCenterOffsetY(),
            view,
            expand
        )
    }

    /**
     * The helper's views get alpha 1 when shown and 0 otherwise, but the edit text and the bar's
     * text always go back to 1.
     */
    override fun resetTransitionState(shown: Boolean) {
        val helper = target as SearchTransitionHelper
        val stagingEditText = helper.editText
        SearchTransitionHelper.setViewsAlpha(helper, if (shown) 1f else 0f)
        stagingEditText.alpha = 1f
        val stagingSearchBar = helper.searchBar
        if (stagingSearchBar != null) {
            stagingSearchBar.textView.alpha = 1f
        }
        stagingEditText.clipBounds = null
        val rootView = helper.rootView
        // Clears d and sets e to eight zeros, then invalidates so the root redraws with them.
        rootView.d = null
        rootView.e = floatArrayOf(0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f)
        rootView.invalidate()
        // The last back event is dropped only on hide, so a shown view keeps it.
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
        // The toolbar offsets join the set only while helper.backProgress is null.
        if (helper.backProgress == null) {
            animatorSet.playTogether(buildToolbarAnimatorSet(expand))
        }
        val alphaInterpolator: TimeInterpolator =
            if (expand) AnimationInterpolators.LINEAR_INTERPOLATOR else AnimationInterpolators.EASE_IN_INTERPOLATOR
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        alphaAnimator.duration = if (expand) 300L else 250L
        alphaAnimator.startDelay = if (expand) 100L else 0L
        alphaAnimator.interpolator = InvertedInterpolator.wrap(expand, alphaInterpolator)
        alphaAnimator.addUpdateListener(ViewAnimatorListener.alpha(helper.backgroundView))
        val rootView = helper.rootView
        // Falls back to the search view's own edges for the expanded bounds, and to the bar's
        // bounds relative to the root for the collapsed bounds.
        var defaultStartRect = endState.expandedBounds
        var defaultEndRect = endState.collapsedBounds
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
        // This copy is handed to both the evaluator and the update listener, so the two work on
        // one Rect object.
        val candidateEndRect = Rect(defaultEndRect)
        val cornerSize = helper.searchBar.cornerSize
        val rootCornerRadii = rootView.cornerRadii
        val stateCornerRadii = endState.currentCornerRadii()
        // Each of the eight entries is the larger of the two radii at that index, e.g. 12 and 28
        // gives 28.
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
        // Values run from the collapsed bounds (defaultEndRect) to the expanded bounds
        // (defaultStartRect).
        val menuRectAnimator = ValueAnimator.ofObject(ReusableRectEvaluator(candidateEndRect), defaultEndRect, defaultStartRect)

        menuRectAnimator.addUpdateListener(RoundedBoundsUpdateListener(this, cornerSize, candidateEndRectCornerRadii, candidateEndRect))

        menuRectAnimator.duration = if (expand) 300L else 250L
        menuRectAnimator.interpolator = InvertedInterpolator.wrap(
            expand, AnimationInterpolators.EASE_IN_INTERPOLATOR
        )
        val toolbarNavigationIconAnimator = SearchTransitionHelper.createBackButtonAnimator(helper, expand)
        val contentAnimatorSet = AnimatorSet()
        val contentAlphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        // Content alpha is shorter than the rest: 150 ms after a 75 ms delay when expanding, 83 ms
        // with no delay when collapsing.
        contentAlphaAnimator.duration = if (expand) 150L else 83L
        contentAlphaAnimator.startDelay = if (expand) 75L else 0L
        contentAlphaAnimator.interpolator = InvertedInterpolator.wrap(expand, AnimationInterpolators.LINEAR_INTERPOLATOR)
        val contentContainer = helper.contentContainer
        contentAlphaAnimator.addUpdateListener(ViewAnimatorListener.alpha(stagingDivider, contentContainer))
        // Starts at height times (1 - 0.95) / 2, e.g. 800 gives 20, and moves to 0; only the
        // divider gets this translation, while the container gets the scale.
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
        // Removes the difference in end paddings from the toolbar's offset, e.g. 16 - 4 takes 12
        // off.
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
        // Only when the search view's c0 is true does the tint animator fade between the toolbar's
        // and the dummy toolbar's action menu views; otherwise it runs with no listener.
        if (stagingSearchView.c0) {
            val toolbarMenuView = ToolbarViews.findActionMenuView(stagingToolbar)
            val dummyMenuView = ToolbarViews.findActionMenuView(helper.dummyToolbar)
            tintMap.addUpdateListener(ActionMenuFadeListener(toolbarMenuView, dummyMenuView))
        }

        val editTextAnimatorSet = buildTextAnimatorSet(stagingEditText, expand)
        val textViewAnimatorSet = buildTextAnimatorSet(helper.prefixView, expand)
        val textAlignmentAnimatorSet = AnimatorSet()
        // With a search bar, exactly one of these two branches runs. Different texts get the
        // padding animator; equal texts get a width animator, e.g. 180 to 320, that updates the
        // clip Rect. With no bar the set stays empty.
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
            val clipBounds = Rect(0, 0, stagingEditText.width, stagingEditText.height)
            val textWidthAnimator = ValueAnimator.ofInt(
                helper.searchBar.textView.width, stagingEditText.width
            )
            textWidthAnimator.addUpdateListener(IndexedRectUpdateListener(2, this, clipBounds))
            textAlignmentAnimatorSet.playTogether(textWidthAnimator)
        }
        // On an AnimatorSet these two setters apply to every child, so both text animators take
        // 300 or 250 ms.
        textAlignmentAnimatorSet.duration = if (expand) 300L else 250L
        textAlignmentAnimatorSet.interpolator = InvertedInterpolator.wrap(
            expand, AnimationInterpolators.LINEAR_INTERPOLATOR
        )
        // The outer set has no duration of its own, so children keep theirs and the latest to
        // finish ends it. When expanding, that is the background alpha at 100 + 300 = 400 ms.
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

    override fun animateToolbarCollapse() {
        // Starts only the collapse of the toolbar offsets, at once and outside any full
        // transition.
        buildToolbarAnimatorSet(false).start()
    }

    /**
     * Clears the dummy toolbar's menu, which may be null, before inflating the bar's menu resource
     * again, so items are not added twice.
     */
    override fun updateMenu() {
        val helper = target as SearchTransitionHelper
        val stagingToolbar = helper.dummyToolbar
        val stagingToolbarMenu = stagingToolbar.menu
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

    /**
     * Only the navigation button and the action menu views that are found get animated. Each moves
     * from its getTopInSearchView offset and from the center offset to 0; with neither found the
     * set is empty but still gets its duration.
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

    /**
     * The mapping runs the other way from resetTransitionState: true gives alpha 0 and false gives
     * 1.
     */
    override fun setProgressAlpha(alpha: Boolean) {
        SearchTransitionHelper.setViewsAlpha(target as SearchTransitionHelper, if (alpha) 0f else 1f)
    }

    companion object {
        /**
         * The content starts at 95% scale and grows to full size.
         */
        private const val TRANSITION_SCALE_FOR_MENU_ITEM = 0.95f

        /**
         * Shared by the header, toolbar and text animators. It moves view from the given x and y
         * offsets to 0 together, over 300 ms when expanding or 250 ms when collapsing.
         */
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
