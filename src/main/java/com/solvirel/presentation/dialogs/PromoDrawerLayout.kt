/*
 * Phone drawer layout that slides its drawer in from below after layout.
 */
package com.solvirel.presentation.dialogs

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver

class PromoDrawerLayout(context: Context, attrs: AttributeSet) :
    BasePromoDrawerLayout(context, attrs) {

    override fun createPromoDrawerView(): BasePromoDrawerView = PromoDrawerView(context, this)

    override fun show() {
        super.show()
        // Waits for layout so height is known, then puts the drawer just below the bottom edge (y
        // = 1920 for a 1920 px layout) before animateIn. It removes itself, so it runs once per
        // show.
        viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                promoDrawerView.y = this@PromoDrawerLayout.height.toFloat()
                promoDrawerView.animateIn()
                viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }
}
