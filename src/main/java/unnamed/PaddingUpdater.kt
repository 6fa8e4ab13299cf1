package unnamed

import android.view.View

/**
 * For a drawer that is not a bottom sheet (BottomSheetSlideController handles those): keeps the
 * bottom padding of [scrollableView] equal to the height of the call-to-action bar
 * [ctaContainer] laid over it, so the end of the scrolled content stays reachable above the bar.
 * [defaultPadding] is used until the bar has been laid out.
 */
class PaddingUpdater(
    private val ctaContainer: View,
    private val scrollableView: View,
    private val defaultPadding: Float,
) : ActionCallback {

    private val layoutListener = View.OnLayoutChangeListener { _, _, top, _, bottom, _, _, _, _ ->
        applyPadding(bottom - top)
    }

    override fun onShow() {
        val height = ctaContainer.height
        applyPadding(if (height > 0) height else defaultPadding.toInt())
        ctaContainer.addOnLayoutChangeListener(layoutListener)
    }

    override fun onHide() {
        ctaContainer.removeOnLayoutChangeListener(layoutListener)
    }

    private fun applyPadding(bottom: Int) {
        if (scrollableView.paddingBottom != bottom) {
            scrollableView.setPadding(scrollableView.paddingLeft, scrollableView.paddingTop, scrollableView.paddingRight, bottom)
        }
    }
}
