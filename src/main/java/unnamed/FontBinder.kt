package unnamed

import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.TextView
import com.solvirel.presentationia.document.ReaderDisplayOption

/**
 * The EPUB font row of the reader's display options (ReaderDisplayOptionsAdapter): [binding] holds
 * the row (first), its label (second) and the font menu (third). The menu lists the option's fonts
 * (FontSpinnerAdapter) with the selected one shown; a font picked there goes to the adapter's
 * listener, as the other rows' choices do. The label takes the reader style's text colour.
 */
internal class FontBinder(
    private val adapter: ReaderDisplayOptionsAdapter,
    private val binding: MultiRoleHolder2,
) : BinderBase(binding) {

    override fun bind(option: ReaderDisplayOption, style: ReaderStyle?) {
        val fonts = (option as? ReaderDisplayOption.EpubFontOption)?.fonts
        if (fonts != null) {
            val menu = binding.third as Spinner
            val selected = fonts.indexOfFirst { it.isSelected }
            menu.adapter = FontSpinnerAdapter(menu.context, fonts, style)
            menu.setSelection(selected, false)
            // The menu reports its shown font once laid out: only another font is a choice.
            menu.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                    if (position != selected) adapter.listener?.onOptionChosen(fonts[position])
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
        }
        style?.let { theme ->
            ViewThemeHelper.applyTextTheme(binding.second as TextView, (theme as ReaderTheme).primaryTextColor, null)
        }
    }
}
