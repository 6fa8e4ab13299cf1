package unnamed

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.solvirel.presentation.document.ReaderToolbarView

/** View binding of R.layout.fragment_dictionary_full: the dictionary content and the toolbar. */
class DictionaryBinding(
    private val rootView: ConstraintLayout,
    @JvmField val dictionaryView: DictionaryContentBinding,
    @JvmField val toolbar: ReaderToolbarView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
