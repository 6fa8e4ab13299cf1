package unnamed

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.ui.PillButton
import component.PillScrollView

/**
 * The adapter PillScrollView builds for itself: one PillButton per visible option, and, when the
 * view was set up with showClear and some option is selected, a leading clear pill (only its X) that
 * resets every option (OnClickDispatcher kind 23).
 *
 * [pills] is the full option list the scroll view was given and [visiblePills] the ones shown; both
 * are replaced by PillScrollView, which then refreshes the adapter. A selected option shows its X.
 * Tapping a pill tells the scroll view's onPillClickListener the option's id; a toggle pill also flips
 * its own toggle and hands the options to onChangeListener, as the clear pill does.
 */
class PillAdapter(val pillScrollView: PillScrollView) : RecyclerView.Adapter<PillAdapter.PillViewHolder>() {

    var pills: List<OptionItem> = emptyList()

    var visiblePills: List<OptionItem> = emptyList()

    /** Top padding of each pill in pixels; a negative value keeps the pill's own padding. */
    var pillPaddingTop: Int = -1

    /** Bottom padding of each pill in pixels; a negative value keeps the pill's own padding. */
    var pillPaddingBottom: Int = -1

    class PillViewHolder(val pill: PillButton) : RecyclerView.ViewHolder(pill)

    private fun hasClearPill(): Boolean = pillScrollView.showClear && pills.any { !it.isNothingSelected() }

    override fun getItemCount(): Int = visiblePills.size + if (hasClearPill()) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PillViewHolder {
        val pill = PillButton(parent.context)
        pill.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return PillViewHolder(pill)
    }

    override fun onBindViewHolder(holder: PillViewHolder, position: Int) {
        val pill = holder.pill
        pill.setPadding(
            pill.paddingLeft,
            if (pillPaddingTop >= 0) pillPaddingTop else pill.paddingTop,
            pill.paddingRight,
            if (pillPaddingBottom >= 0) pillPaddingBottom else pill.paddingBottom
        )
        val clearPill = hasClearPill()
        if (clearPill && position == 0) {
            pill.visibility = View.VISIBLE
            pill.setUp("", true, OnClickDispatcher(23, this))
            return
        }
        val option = visiblePills[if (clearPill) position - 1 else position]
        // A spacer only keeps its place in the row: nothing to show or tap.
        pill.visibility = if (option is SpacerOption) View.INVISIBLE else View.VISIBLE
        pill.setUp(option.label.toString(), !option.isNothingSelected(), View.OnClickListener { onPillClicked(option) })
    }

    private fun onPillClicked(option: OptionItem) {
        if (option is ToggleItem) {
            option.isChecked = !option.isChecked
            notifyDataSetChanged()
            pillScrollView.onChangeListener?.onItems(pills)
        }
        val id = when (option) {
            is ToggleItem -> option.id
            is Selectable -> option.id
            else -> null
        }
        pillScrollView.onPillClickListener?.onPillClicked(id)
    }
}
