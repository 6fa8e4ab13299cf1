package com.solvirel.presentation.account.onboarding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of a benefit page fragment (fragment_benefit): back button, action button and the
 * binding of the page content. [kind] is the fragment layout's kind (26).
 */
class BenefitFragmentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backButton: View,
    @JvmField val benefitAction: View,
    @JvmField val benefitPage: BenefitPageBinding,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
