// Stand-in for the Talsano survey SDK's MicroWheelPickerAdapter (the SDK is not in the tree and not served): the
// values of the date question's wheels (MicroWheelPickerView). Only the members the callers use.
package wheel

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talsano.surveys.entities.survey.theme.ColorScheme

/**
 * The values of a MicroWheelPickerView wheel (days, months or years of the date question), one
 * centred line each, in the survey's answer colour.
 */
class MicroWheelPickerAdapter(private val colorScheme: ColorScheme) : RecyclerView.Adapter<MicroWheelPickerAdapter.ValueHolder>() {

    class ValueHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var items: List<String> = emptyList()

    fun getItems(): List<String> = items

    /** Replaces the values and redraws the wheel. */
    fun setItems(items: List<String>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ValueHolder {
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, parent.resources.displayMetrics).toInt()
        val text = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER
            setPadding(0, padding, 0, padding)
            setTextColor(colorScheme.answer)
        }
        return ValueHolder(text)
    }

    override fun onBindViewHolder(holder: ValueHolder, position: Int) {
        holder.text.text = items[position]
    }
}
