/*
 * Binds a text alignment option to a radio group. It creates one button per alignment, showing a
 * justify icon or a left-align icon, and fills the group through the adapter. It then selects the
 * first alignment marked selected and installs a listener that holds the adapter and the option.
 * When a style is given, it also themes the label and the group, and this happens even for options
 * of other types.
 */
package unnamed;

import android.view.LayoutInflater;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.DrawableRadioButton;
import com.solvirel.app.ui.DrawableRadioGroup;
import com.solvirel.presentationia.document.ReaderDisplayOption;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextAlignmentBinder extends BinderBase {
    public final ReaderDisplayOptionsAdapter owner;
    public final RadioGroupBinding binding;

    public TextAlignmentBinder(ReaderDisplayOptionsAdapter owner, RadioGroupBinding binding) {
        super(binding);
        this.owner = owner;
        this.binding = binding;
    }

    @Override
    public final void bind(ReaderDisplayOption readerDisplayOption, ReaderStyle readerStyle) {
        readerDisplayOption.getClass();
        // Any option other than a TextAlignmentOption becomes null, which skips the radio setup.
        ReaderDisplayOption.TextAlignmentOption alignmentOption = readerDisplayOption instanceof ReaderDisplayOption.TextAlignmentOption ? ((ReaderDisplayOption.TextAlignmentOption) readerDisplayOption) : null;
        RadioGroupBinding binding = this.binding;
        if (alignmentOption != null) {
            DrawableRadioGroup radioGroup = binding.group;
            Iterable alignments = alignmentOption.getAlignments();
            ArrayList choices = new ArrayList<>(IterableUtils.sizeOrDefault(alignments, 10));
            for (ReaderTextAlignmentModel alignment : (Iterable<ReaderTextAlignmentModel>) alignments) {
                LayoutInflater layoutInflater = this.inflater;
                // Any alignment that does not justify gets the left-align icon and description.
                if (alignment.justify) {
                    choices.add(new RadioButtonChoice((DrawableRadioButton) layoutInflater.inflate(R.layout.radio_button_reader_display_options_theme, radioGroup, false),
                            R.string.menu_display_options_alignment_justify_content_description,
                            R.drawable.align_justify_24));
                }
                else {
                    choices.add(new RadioButtonChoice((DrawableRadioButton) layoutInflater.inflate(R.layout.radio_button_reader_display_options_theme, radioGroup, false),
                            R.string.menu_display_options_alignment_left_align_content_description,
                            R.drawable.align_left_24));
                }
            }
            ReaderDisplayOptionsAdapter adapter = this.owner;
            // Fills the group with the choices in the same order as the alignments.
            ReaderDisplayOptionsAdapter.populateRadioGroup(adapter, radioGroup, choices);
            // Iterates the alignments a second time, so positions match the buttons only if the
            // order stays the same.
            Iterator<ReaderTextAlignmentModel> iterator = alignmentOption.getAlignments().iterator();
            int selected = 0;
            while (true) {
                if (!iterator.hasNext()) {
                    // -1 when no alignment is selected; for [false, true, true] the result is 1.
                    selected = -1;
                    break;
                }
                if (iterator.next().selected) {
                    break;
                }
                ++selected;
            }
            radioGroup.setSelectedPosition(selected);
            radioGroup.setOnItemSelectedListener(new DispatchingCallback(15, adapter, alignmentOption));
        }
        if (readerStyle != null) {
            // The style is cast to ReaderTheme, so any other ReaderStyle type throws
            // ClassCastException.
            ViewThemeHelper.themeText(binding.label, new ThemeColor(((ReaderTheme) readerStyle).getPrimaryTextArgb()), null);
            binding.group.applyTheme((ReaderTheme) readerStyle);
        }
    }
}
