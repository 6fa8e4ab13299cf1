package unnamed

import android.widget.Button
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solvirel.presentation.document.ReaderToolbarView

/**
 * The views of fragment_reader_note_editor_new: delete and save buttons, the note area, the root
 * layout (also the binding's root) and the reader toolbar.
 */
class NoteEditorBinding(
    private val rootView: ConstraintLayout,
    @JvmField val buttonDelete: Button,
    @JvmField val buttonSave: Button,
    @JvmField val layoutNote: LinearLayout,
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val toolbar: ReaderToolbarView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
