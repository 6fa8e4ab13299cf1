package unnamed

import android.view.View
import com.solvirel.presentation.document.ReaderBottomHUDView

/**
 * A click on one of ReaderBottomHUDView's targets, passed to the listener the host set for it.
 * [target]: 0 progress (chapter title), 1 annotation count, 2 upsell text, 3 upsell button,
 * 4 preview icon (the HUD's search button). A target without a listener does nothing.
 */
class HudClickListener(private val hud: ReaderBottomHUDView, private val target: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val listener = when (target) {
            0 -> hud.onChapterTitleClicked
            1 -> hud.onAnnotationsCountClicked
            2 -> hud.onUpsellTextClickListener
            3 -> hud.onButtonClickListener
            else -> hud.onSearchButtonClicked
        }
        listener?.onClick(view)
    }
}
