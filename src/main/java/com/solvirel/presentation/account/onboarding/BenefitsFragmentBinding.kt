package com.solvirel.presentation.account.onboarding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of the benefits pager fragment (fragment_benefits): the dot indicator and the view
 * pager. [kind] is the fragment layout's kind (5).
 */
class BenefitsFragmentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val dotsIndicator: View,
    @JvmField val viewPager: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
