package unnamed

import com.solvirel.presentation.share_quote.ShareQuoteTextTabFragment
import component.Button

class ShareQuoteButtonEnabler(
    val fragment: ShareQuoteTextTabFragment,
    val mode: Int
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        when (mode) {
            // Mode 0 enables the button exactly when the value is true.
            0 -> (fragment.binding.shareSelectionButton as Button).isEnabled = value
            // Any other mode enables the button when the value is false.
            else -> (fragment.binding.shareSelectionButton as Button).isEnabled = !value
        }
    }
}
