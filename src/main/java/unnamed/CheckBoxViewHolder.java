package unnamed;

import component.CheckBoxList;
import component.CollapsibleLayout;

/**
 * Holds a multiple-choice option: a collapsible row whose content is a list of check boxes.
 */
public final class CheckBoxViewHolder extends BaseViewHolder2 {
    public final CollapsibleLayout collapsibleLayout;
    public final CheckBoxList checkBoxList;

    public CheckBoxViewHolder(CollapsibleLayout collapsibleLayout) {
        super(collapsibleLayout);
        this.collapsibleLayout = collapsibleLayout;
        this.checkBoxList = (CheckBoxList) ViewUtils.unwrap(collapsibleLayout.getContentView());
    }
}
