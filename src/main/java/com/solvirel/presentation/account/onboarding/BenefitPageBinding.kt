package com.solvirel.presentation.account.onboarding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of one benefit page (benefit_page): image, subtitle and title. [kind] is the page
 * layout's kind (9).
 */
class BenefitPageBinding(
    private val rootView: ConstraintLayout,
    @JvmField val image: View,
    @JvmField val subtitle: View,
    @JvmField val title: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
