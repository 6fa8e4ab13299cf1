package unnamed

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.card.MaterialCardView
import component.Button

/**
 * View binding of bottom_sheet_deluxe_plan (DeluxePlanBottomSheet): the card root and its body,
 * main button, privacy text, secondary button and title views, in the order the sheet passes them.
 * [kind] is the layout tag the sheet passes (2).
 */
class LengthContext(
    @JvmField val rootView: MaterialCardView,
    @JvmField val body: TextView,
    @JvmField val mainButton: Button,
    @JvmField val privacyText: TextView,
    @JvmField val secondaryButton: Button,
    @JvmField val title: TextView,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
