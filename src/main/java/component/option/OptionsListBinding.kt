package component.option

import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import component.CheckBoxList
import component.PillScrollView
import component.RadioButtonList

/**
 * Views of R.layout.options_list, inflated into an [OptionsListView]: the recycler that shows
 * the whole list, and the scrollable check box, pill and radio button lists that show a single
 * option.
 */
class OptionsListBinding(
    private val rootView: FrameLayout,
    val checkBoxList: CheckBoxList,
    val checkBoxListScroll: ScrollView,
    val pillScrollView: PillScrollView,
    val pillScrollViewScroll: ScrollView,
    val radioButtonList: RadioButtonList,
    val radioButtonListScroll: ScrollView,
    val recyclerView: RecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
