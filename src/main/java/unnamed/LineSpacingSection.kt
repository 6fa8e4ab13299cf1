/*
 * Binds the line-spacing row of the reader display options. For a LineSpacingOption model, it
 * fills the radio group with one choice per spacing, selects the current one and installs a
 * selection listener. It then tints the label and themes the group from the style. The adapter's
 * populateRadioGroup builds the buttons, and selection changes return to the adapter through a
 * DispatchingCallback.
 */
package unnamed

import com.solvirel.app.reader0.R
import com.solvirel.app.ui.DrawableRadioButton
import com.solvirel.presentationia.document.ReaderDisplayOption
import unnamed.ReaderDisplayOptionsAdapter.Companion.populateRadioGroup

internal class LineSpacingSection(
    private val adapter: ReaderDisplayOptionsAdapter,
    binding: RadioGroupBinding
) : BinderBase(binding) {

    /**
     * The binding is kept as a property so that bind can reach group and label, and the same
     * binding is also handed to BinderBase.
     */
    val binding: RadioGroupBinding = binding

    override fun bind(
        model: ReaderDisplayOption,
        style: ReaderStyle?,
    ) {
        (model as? ReaderDisplayOption.LineSpacingOption)?.let { spacingOpts ->
            binding.group.apply {
                // Unknown keys become null entries, so the list keeps one slot per spacing and
                // positions match lineSpacings.
                this@LineSpacingSection.adapter.populateRadioGroup(
                    this,
                    spacingOpts.lineSpacings
                        .map {
                            // Each known name inflates a fresh themed radio button without
                            // attaching it to the group, and pairs it with a content description
                            // and an icon. For example, "large" yields the linespacing_b_24
                            // drawable.
                            when (it.lineSpacingName) {
                                "default" -> RadioButtonChoice(
                                    inflater.inflate(R.layout.radio_button_reader_display_options_theme, this@apply, false) as DrawableRadioButton,
                                    R.string.menu_display_options_line_spacing_default_content_description,
                                    R.drawable.linespacing_a_24
                                )
                                "large" -> RadioButtonChoice(
                                    inflater.inflate(R.layout.radio_button_reader_display_options_theme, this@apply, false) as DrawableRadioButton,
                                    R.string.menu_display_options_line_spacing_large_content_description,
                                    R.drawable.linespacing_b_24
                                )
                                "largest" -> RadioButtonChoice(
                                    inflater.inflate(R.layout.radio_button_reader_display_options_theme, this@apply, false) as DrawableRadioButton,
                                    R.string.menu_display_options_line_spacing_largest_content_description,
                                    R.drawable.linespacing_c_24
                                )
                                else -> null
                            }
                        },
                )
                // indexOfFirst gives -1 when nothing is selected. lineSpacings is read
                // again, in the order that was passed to populateRadioGroup.
                setSelectedPosition(spacingOpts.lineSpacings.indexOfFirst { it.isSelected })
                // The listener is installed only after the choices are populated and the initial
                // position is set. The callback carries the adapter and this option.
                onItemSelectedListener = DispatchingCallback(
                    16,
                    this@LineSpacingSection.adapter,
                    spacingOpts,
                )
            }
        }
        // Style is applied even when model is not a LineSpacingOption, and the cast throws for any
        // non-null style that is not a ReaderTheme.
        style?.let {
            // The label takes the theme's primary text color, and the group is then themed with
            // the same style object.
            ViewThemeHelper.applyTextTheme(
                binding.label,
                (it as ReaderTheme).primaryTextColor,
                null,
            )
            binding.group.applyTheme(it)
        }
    }
}
