/*
 * Tablet variant whose drawer starts fully transparent and runs its own entry animation, with no
 * positioning step.
 */
package com.solvirel.presentation.dialogs

import android.content.Context
import android.util.AttributeSet

class PromoDrawerTabletLayout(context: Context, attrs: AttributeSet) :
    BasePromoDrawerLayout(context, attrs) {

    override fun createPromoDrawerView(): BasePromoDrawerView = PromoDrawerTabletView(context, this)

    override fun show() {
        super.show()
        promoDrawerView.alpha = 0f
        promoDrawerView.animateIn()
    }
}
