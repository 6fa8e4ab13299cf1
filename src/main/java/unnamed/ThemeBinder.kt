package unnamed

import androidx.core.view.children
import com.solvirel.app.reader0.R
import com.solvirel.app.ui.DrawableRadioButton
import com.solvirel.presentationia.document.ReaderDisplayOption

/**
 * The theme row of the reader's display options (ReaderDisplayOptionsAdapter): one swatch per
 * theme model, painted in that theme's own page colour (as the display options card paints its
 * theme swatches), the selected model checked. A choice goes to the adapter's listener through
 * DispatchingCallback's theme branch (any kind other than 15-17; 18 here).
 */
internal class ThemeBinder(
    private val adapter: ReaderDisplayOptionsAdapter,
    private val binding: RadioGroupBinding,
) : BinderBase(binding) {

    override fun bind(option: ReaderDisplayOption, style: ReaderStyle?) {
        (option as? ReaderDisplayOption.ThemeOption)?.let { displayOption ->
            binding.group.run {
                // Swatches are added only to an empty group, so a recycled row keeps its buttons
                // (the same rule as populateRadioGroup).
                if (children.none()) {
                    displayOption.themes.forEach { model ->
                        val button = inflater.inflate(R.layout.radio_button_reader_display_options_theme, this, false) as DrawableRadioButton
                        // The swatch has no icon, so the theme's name is what screen readers announce.
                        button.contentDescription = model.themeName
                        addView(button)
                    }
                }
                // A model whose index matches no ReaderTheme keeps its swatch unpainted.
                displayOption.themes.forEachIndexed { index, model ->
                    val theme = ReaderTheme.entries.firstOrNull { it.themeIndex == model.themeIndex } ?: return@forEachIndexed
                    getChildAt(index)?.let { ViewThemeHelper.applyBackgroundTheme(it, theme.backgroundColor) }
                }
                // After the swatches exist, so the position refers to them; -1 when none is selected.
                setSelectedPosition(displayOption.themes.indexOfFirst { it.isSelected })
                onItemSelectedListener = DispatchingCallback(18, adapter, displayOption)
            }
        }
        style?.let { theme ->
            ViewThemeHelper.applyTextTheme(binding.label, (theme as ReaderTheme).iconColor, null)
            binding.group.applyTheme(theme)
        }
    }
}
