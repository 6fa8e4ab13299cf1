package unnamed

import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R

/**
 * View binding of the reader HUD's upsell block (the layout included as R.id.upsell): its
 * container, the divider above it, the message, the footnote under it and the button.
 */
class UpsellBinding(
    @JvmField val upsellContainer: LinearLayout,
    @JvmField val upsellDivider: View,
    @JvmField val upsellText: TextView,
    @JvmField val upsellPosition: TextView,
    @JvmField val upsellButton: Button,
) : ViewBinding {
    override fun getRoot(): View = upsellContainer

    companion object {
        @JvmStatic
        fun bind(view: View): UpsellBinding = UpsellBinding(
            view as LinearLayout,
            view.findViewById(R.id.upsellDivider),
            view.findViewById(R.id.upsellText),
            view.findViewById(R.id.upsellPosition),
            view.findViewById(R.id.upsellButton),
        )
    }
}
