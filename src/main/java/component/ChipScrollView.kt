package component

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import unnamed.ThemaEntity

/**
 * A horizontally scrolling row of checkable chips (the explore screen's thema filters). Each chip
 * shows its thema's name and starts checked as the thema says; a tap toggles the chip and tells
 * the click listener the chip's id (as text) and its position.
 */
class ChipScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private var chips: List<ThemaEntity> = emptyList()

    private var onChipClickListener: ((String?, Int) -> Unit)? = null

    private val chipAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = chips.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val chip = Chip(parent.context)
            chip.isCheckable = true
            return object : RecyclerView.ViewHolder(chip) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val thema = chips[position]
            val chip = holder.itemView as Chip
            chip.text = thema.name
            chip.isChecked = thema.isChecked
            chip.setOnClickListener {
                onChipClickListener?.invoke(thema.id.toString(), holder.bindingAdapterPosition)
            }
        }
    }

    init {
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
        adapter = chipAdapter
    }

    /** Shows these chips, replacing the ones shown. */
    fun setChips(chips: List<ThemaEntity>) {
        this.chips = chips
        chipAdapter.notifyDataSetChanged()
    }

    fun setOnChipClickListener(listener: (String?, Int) -> Unit) {
        onChipClickListener = listener
    }
}
