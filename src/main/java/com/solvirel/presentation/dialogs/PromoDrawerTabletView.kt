/*
 * Shows the promo drawer as a centered card on wide screens, two-thirds of the screen width, and
 * fades it in and out with alpha animations. It ignores carousel events, so it cannot be dragged
 * away.
 */
package com.solvirel.presentation.dialogs

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.res.ResourcesCompat
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.CarouselRecyclerView
import theme.ThemeHelper

@SuppressLint("ViewConstructor")
class PromoDrawerTabletView(
    context: Context, callback: BasePromoDrawerView.ContentCallback
) : BasePromoDrawerView(context, callback) {

    /**
     * Fades from fully opaque to transparent over 500 ms; nothing here removes the view once the
     * fade ends.
     */
    override fun prepareDismiss() {
        ObjectAnimator.ofFloat(this, ALPHA, 1f, 0f).setDuration(500).start()
    }

    override fun initViews() {
        val screenWidth = ThemeHelper.getScreenWidth(context)
        // Dividing by 1.5 gives two-thirds of the screen width. For example, a 1200 px wide screen
        // gives an 800 px card, with its height wrapping the inflated layout.
        layoutParams = FrameLayout.LayoutParams((screenWidth / 1.5f).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        background = ResourcesCompat.getDrawable(context.resources, R.drawable.bg_promo_drawer, null)
        inflate(context, R.layout.layout_promo_drawer_view, this)
    }

    override fun animateIn() {
        // The 500 ms delay holds the card transparent before the 500 ms fade to full opacity.
        ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).apply {
            startDelay = 500
            duration = 500
            start()
        }
    }

    override fun onDrawerClosed() = detachFragment()

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Updates the width so the two-thirds width follows the new screen width.
        layoutParams = layoutParams.apply {
            width = (ThemeHelper.getScreenWidth(context) / 1.5f).toInt()
        }
    }

    /**
     * Carousel touches, offsets and scroll locks are ignored here, so this layout has no drag
     * handling.
     */
    override fun onCarouselEvent(event: CarouselRecyclerView.CarouselEvent) = Unit // no-op
}
