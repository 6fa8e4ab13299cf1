/*
 * Base drawer content that inflates its views, embeds a PromoDrawerFragment and relays the
 * fragment's events to the ContentCallback, which is the hosting layout. The fragment is added in
 * init. It is removed by detachFragment, either when it asks to close or when the layout finishes
 * dismissing.
 */
package com.solvirel.presentation.dialogs

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import activities.isUnusable
import com.solvirel.app.reader0.R
import drawer.PromoDrawerViewModel

abstract class BasePromoDrawerView(context: Context, val callback: ContentCallback) : ConstraintLayout(context),
    PromoDrawerFragment.PromoDrawerListener {

    interface ContentCallback {
        fun onXClicked()
        fun onSwipe()
        fun applyPromoParams(promoParams: PromoDrawerViewModel.PromoParams)
        fun onContentInteraction(onAnimationEndAction: () -> Unit)
        fun onContentInteractionEnd(onAnimationEndAction: () -> Unit)
    }

    private var promoFragment: PromoDrawerFragment? = null

    init {
        // Must run first, because subclasses inflate here the fragment container and the
        // drawerCloseButton used just below.
        initViews()

        attachFragment()
        findViewById<ImageView>(R.id.drawerCloseButton).setOnClickListener {
            callback.onXClicked()
        }
    }

    /**
     * Needs an AppCompatActivity context. Since commit is asynchronous, the fragment is not yet
     * attached when init returns.
     */
    private fun attachFragment() {
        promoFragment = PromoDrawerFragment().apply {
            listener = this@BasePromoDrawerView
        }

        (context as AppCompatActivity).supportFragmentManager.beginTransaction()
            .add(R.id.frameLayoutPromoDrawerFragmentContainer, promoFragment!!)
            .commit()
    }

    fun detachFragment() {
        // A second call does nothing because the field is already null. The transaction is skipped
        // when the activity reports isUnusable, but the reference is still dropped.
        promoFragment?.also {
            val activity = context as? AppCompatActivity
            if (activity?.isUnusable() != true) {
                activity?.supportFragmentManager?.beginTransaction()?.remove(it)?.commit()
            }
        }
        promoFragment = null
    }

    protected abstract fun initViews()
    abstract fun animateIn()

    abstract fun prepareDismiss()

    override fun onContentInteraction(onAnimationEndAction: () -> Unit) {
        callback.onContentInteraction(onAnimationEndAction)
    }

    override fun onContentInteractionEnd(onAnimationEndAction: () -> Unit) {
        callback.onContentInteractionEnd(onAnimationEndAction)
    }

    override fun onDrawerClosed() {
        detachFragment()
    }

    override fun applyPromoParams(promoParams: PromoDrawerViewModel.PromoParams) {
        callback.applyPromoParams(promoParams)
    }
}
