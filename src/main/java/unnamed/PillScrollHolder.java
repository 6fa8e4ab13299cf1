/*
 * Takes a MixedServiceHost binding, uses its first view as the holder root, and casts the other
 * three into title, subtitle and pill-scroll fields.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import component.PillScrollView;
import component.TextView;

public final class PillScrollHolder extends BaseViewHolder2 {
    public final TextView title;
    public final TextView subtitle;
    public final PillScrollView pillScroll;

    public PillScrollHolder(MixedServiceHost binding) {
        super((ConstraintLayout) binding.first);
        // Slot order differs from field order: fourth holds the title and second holds the
        // subtitle.
        title = (TextView) binding.fourth;
        subtitle = (TextView) binding.second;
        pillScroll = (PillScrollView) binding.third;
    }
}
