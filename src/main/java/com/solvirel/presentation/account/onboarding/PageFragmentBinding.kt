package com.solvirel.presentation.account.onboarding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of an onboarding benefit page fragment: its back button and the binding of the page
 * content it shows. [kind] tells which fragment layout it was made from (7 preview, 8 unlimited).
 */
class PageFragmentBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backButton: View,
    @JvmField val content: ViewBinding,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
