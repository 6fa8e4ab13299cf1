package com.solvirel.presentation.account.onboarding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/**
 * The views of the offline onboarding page (offline_page): background image, cover image, call to
 * action, subtitle and title. [kind] is the page layout's kind (5).
 */
class OfflinePageBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backgroundImage: View,
    @JvmField val coverImage: View,
    @JvmField val previewAction: View,
    @JvmField val subtitle: View,
    @JvmField val title: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
