package unnamed

import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import component.TextView

/**
 * The views of save_document_prompt_view, looked up by SaveDocumentPromptMessagePresenter: the
 * coordinator root, the prompt card, its text and the save touch area.
 */
class SaveDocumentPromptViewBinding(
    private val rootView: CoordinatorLayout,
    @JvmField val promptCardView: CardView,
    @JvmField val promptText: TextView,
    @JvmField val saveTouchArea: LinearLayout,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView
}
