package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import component.Button

/** View binding of fragment_end_of_preview_non_epub: its root and the views the fragment uses. */
class EndOfPreviewNonEpubBinding(
    private val rootView: ConstraintLayout,
    @JvmField val buttonReturn: Button,
    @JvmField val divider: View,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
