package com.solvirel.presentation.account.onboarding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import unnamed.IntroContentBinding

/** The views of fragment_animated_intro: its root and the intro page ([content]). */
class AnimatedIntroBinding(
    private val rootView: ConstraintLayout,
    @JvmField val content: IntroContentBinding,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
