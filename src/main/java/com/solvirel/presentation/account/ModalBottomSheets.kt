package com.solvirel.presentation.account

import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Shows [sheet] as a modal bottom sheet, tagged with its class name. With [newStack] the sheets
 * this manager already shows are dismissed first, so the new one starts a stack of its own;
 * otherwise it opens on top of them.
 */
fun FragmentManager.showModalBottomSheet(sheet: BottomSheetDialogFragment, newStack: Boolean) {
    if (newStack) {
        fragments.filterIsInstance<BottomSheetDialogFragment>().forEach { it.dismiss() }
    }
    sheet.show(this, sheet::class.java.name)
}

/** The top-up sheet the Deluxe plan sheet's main button opens. */
class TopUpFragment : BottomSheetDialogFragment()

/** The premium-content sheet the Deluxe plan sheet's secondary button opens. */
class PremiumContentBottomSheet : BottomSheetDialogFragment()
