package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solvirel.presentation.document.ReaderToolbarView
import component.Button

/**
 * View binding of R.layout.fragment_end_of_preview_epub: the return button, the divider under the
 * toolbar and the reader toolbar (EndOfPreviewEpubFragment checks the module list and content
 * state for presence only).
 */
class EndOfPreviewEpubBinding(
    private val rootView: ConstraintLayout,
    @JvmField val buttonReturn: Button,
    @JvmField val divider: View,
    @JvmField val toolbar: ReaderToolbarView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
