/*
 * Binds a scroll-direction display option to a radio group. It builds one themed radio button per
 * known direction, fills the group through the adapter and selects the current entry. Selections
 * are routed back through a DispatchingCallback, and a style, when given, themes the label and the
 * group.
 */
package unnamed

import com.solvirel.app.reader0.R
import com.solvirel.app.ui.DrawableRadioButton
import com.solvirel.presentationia.document.ReaderDisplayOption
import unnamed.ReaderDisplayOptionsAdapter.Companion.populateRadioGroup

internal class ScrollDirectionOptionBinder(
    private val adapter: ReaderDisplayOptionsAdapter,
    private val binding: RadioGroupBinding,
) : BinderBase(binding) {

    override fun bind(option: ReaderDisplayOption, style: ReaderStyle?) {
        (option as? ReaderDisplayOption.ScrollDirectionOption)?.let { displayOption ->
            binding.group.run {
                // Unknown directions stay in the list as null entries
                val choices = displayOption.scrollDirections.map { textOption ->
                    when (textOption.value) {
                        "horizontal" -> RadioButtonChoice(
                            button = inflater.inflate(R.layout.radio_button_reader_display_options_theme, this, false) as DrawableRadioButton,
                            contentDescription = R.string.menu_display_options_scrolling_horizontal_content_description,
                            icon = R.drawable.scroll_horizontal_24
                        )
                        "vertical" -> RadioButtonChoice(
                            button = inflater.inflate(R.layout.radio_button_reader_display_options_theme, this, false) as DrawableRadioButton,
                            contentDescription = R.string.menu_display_options_scrolling_vertical_content_description,
                            icon = R.drawable.scroll_vertical_24
                        )
                        else -> null
                    }
                }
                // The null entries keep the choice list the same length and order as
                // scrollDirections, so the index chosen below matches its entry.
                adapter.populateRadioGroup(this, choices)
                // indexOfFirst gives -1 when no direction is marked selected.
                setSelectedPosition(displayOption.scrollDirections.indexOfFirst { it.selected })
                onItemSelectedListener = DispatchingCallback(17, adapter, displayOption)
            }
        }
        // Theming runs even when the option is not a scroll-direction option, and it expects the
        // style to be a ReaderTheme.
        style?.let { theme ->
            ViewThemeHelper.applyTextTheme(binding.label, (theme as ReaderTheme).iconColor, null)
            binding.group.applyTheme(theme)
        }
    }
}
