package com.solvirel.presentation.account.onboarding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import component.SolvirelImageView
import component.TextView

/**
 * The views of the subscriber onboarding host (fragment_subscriber_onboarding): the back and skip
 * buttons over the page container. [content] is the ConstraintLayout root itself (the layout's
 * content view), as SubscriberOnboardingFragment binds it.
 */
class FragmentSubscriberOnboardingBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backButton: SolvirelImageView,
    @JvmField val content: ConstraintLayout,
    @JvmField val skipButton: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
