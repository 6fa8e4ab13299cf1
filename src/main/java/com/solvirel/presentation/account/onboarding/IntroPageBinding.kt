package com.solvirel.presentation.account.onboarding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of the static intro page (intro_page): image, call to action, subtitle and title.
 * [kind] is the page layout's kind (22).
 */
class IntroPageBinding(
    private val rootView: ConstraintLayout,
    @JvmField val image: View,
    @JvmField val introAction: View,
    @JvmField val subtitle: View,
    @JvmField val title: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
