package unnamed

import androidx.fragment.app.Fragment
import com.solvirel.presentation.menu.overflow.OverFlowMenu

/**
 * The reader's overflow-menu presenter (EpubReaderFragment builds one whenever the menu is ready).
 * It ties the menu, its adapter and the fragment it belongs to: [writer] is the adapter's menu
 * model, whose extra is the adapter (OverFlowMenu reads both through it), and [fragment] is the
 * reader the menu reports its visibility to.
 */
class OverFlowPresenterImpl(
    val menu: OverFlowMenu,
    adapter: OverflowMenuAdapter,
    val fragment: Fragment,
) : OverFlowPresenter {

    val writer: ViewWriter = adapter.menuModel

    init {
        writer.extra = adapter
        writer.primary = fragment
    }
}
