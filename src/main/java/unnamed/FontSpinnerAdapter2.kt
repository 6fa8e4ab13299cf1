package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.compose.ui.graphics.toArgb

/**
 * The reader's font menu (DisplayOptionsController2): each row shows a font's name in that font,
 * in [theme]'s text colour; in the drop-down the current font is drawn in the primary text colour
 * and the others in the secondary one. The controller sets [theme] on a theme change and redraws.
 */
class FontSpinnerAdapter2(
    context: Context,
    var theme: ReaderTheme,
    @JvmField val items: List<FontSpinnerItem>
) : ArrayAdapter<FontSpinnerItem>(context, android.R.layout.simple_spinner_item, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(super.getView(position, convertView, parent) as TextView, position, false)

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        bind(super.getDropDownView(position, convertView, parent) as TextView, position, true)

    private fun bind(view: TextView, position: Int, dropDown: Boolean): TextView {
        val item = items[position]
        view.text = item.font.displayName
        view.typeface = item.font.getTypeface(context)
        val color = if (dropDown && !item.isSelected) theme.secondaryTextColor else theme.primaryTextColor
        view.setTextColor(color.toArgb())
        return view
    }
}
