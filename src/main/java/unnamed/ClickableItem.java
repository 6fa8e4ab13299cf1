/*
 * Immutable pair of a label and the click listener it triggers, both stored as given.
 */
package unnamed;

import android.view.View;

public final class ClickableItem {
    public final String label;
    public final View.OnClickListener clickListener;

    public ClickableItem(String label, View.OnClickListener onClickListener) {
        super();
        this.label = label;
        this.clickListener = onClickListener;
    }
}
