/*
 * Pairs a collapsible row with the radio list unwrapped from its content view.
 */
package unnamed;

import component.CollapsibleLayout;
import component.RadioButtonList;

public final class CollapsibleRadioHolder extends BaseViewHolder2 {
    public final CollapsibleLayout collapsibleLayout;
    public final RadioButtonList radioButtonList;

    public CollapsibleRadioHolder(CollapsibleLayout collapsibleLayout) {
        super(collapsibleLayout);
        this.collapsibleLayout = collapsibleLayout;
        // The cast throws ClassCastException unless the unwrapped content is a RadioButtonList.
        this.radioButtonList = (RadioButtonList) ViewUtils.unwrap(collapsibleLayout.getContentView());
    }
}
