/*
 * Shows a full-screen promo drawer over a dimmed backdrop. Close gestures and content taps go to
 * the activity-scoped PromoViewModel as DismissReason names. Subclasses supply the drawer and add
 * their entry animation to show. dismiss removes the drawer and its fragment only after the dim
 * has faded out.
 */
package com.solvirel.presentation.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import drawer.PromoDrawerViewModel
import promo.PromoViewModel
import views.refresh
import views.setTouchBlocked

abstract class BasePromoDrawerLayout(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs),
    BasePromoDrawerView.ContentCallback {

    enum class DismissReason {
        X_CLICKED,
        SWIPE,
        BACKGROUND_CLICK,
        BACK_PRESS,
        INTERACTION_WITH_CONTENT,
    }

    private var shown = false

    /**
     * The listener reads viewModel lazily on click, so declaring viewModel below is fine. The dim
     * is added under the drawer, so only taps outside the drawer reach it.
     */
    private val dimView = PromoDimView(context).apply {
        setOnClickListener { viewModel.dispatch(DismissReason.BACKGROUND_CLICK.name) }
    }
    protected val promoDrawerView: BasePromoDrawerView = createPromoDrawerView()

    /**
     * Scoped to the activity, so any other context fails the cast. The instance is shared with
     * anything else that asks this activity for PromoViewModel.
     */
    val viewModel: PromoViewModel by (context as AppCompatActivity).viewModels<PromoViewModel>()

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        translationZ = 100f
        // Added before the drawer so the drawer draws on top of the dim.
        addView(dimView)
        addView(promoDrawerView)
        refresh()
    }

    abstract fun createPromoDrawerView(): BasePromoDrawerView

    open fun show() {
        setTouchBlocked()
        dimView.fadeIn()
        shown = true
    }

    override fun onXClicked() {
        viewModel.dispatch(DismissReason.X_CLICKED.name)
    }

    override fun onSwipe() {
        viewModel.dispatch(DismissReason.SWIPE.name)
    }

    override fun applyPromoParams(promoParams: PromoDrawerViewModel.PromoParams) {
        viewModel.setFirstParam(promoParams.firstParam)
        viewModel.setSecondParam(promoParams.secondParam)
    }

    /**
     * This and onContentInteractionEnd both dispatch the same reason. The action passed in is
     * handed to the view model, not run here.
     */
    override fun onContentInteraction(onAnimationEndAction: () -> Unit) {
        viewModel.dispatchWithCallback(DismissReason.INTERACTION_WITH_CONTENT.name, onAnimationEndAction)
    }

    override fun onContentInteractionEnd(onAnimationEndAction: () -> Unit) {
        viewModel.dispatchWithCallback(DismissReason.INTERACTION_WITH_CONTENT.name, onAnimationEndAction)
    }

    fun dismiss(onAnimationEndAction: () -> Unit) {
        promoDrawerView.prepareDismiss()
        dimView.fadeOut {
            removeView(promoDrawerView)
            onAnimationEndAction()
            refresh()
            promoDrawerView.detachFragment()
        }
        // Cleared at once, so isDrawerShown is already false while the fade-out is still running.
        shown = false
    }

    fun onBackPressed() {
        viewModel.dispatch(DismissReason.BACK_PRESS.name)
    }

    fun isDrawerShown(): Boolean = shown
}
