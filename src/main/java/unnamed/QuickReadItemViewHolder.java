package unnamed;

import android.view.View;

/**
 * Holds one article of a quick reads row (R.layout.item_quick_read); QuickReadsModuleHandler looks
 * up and keeps the clickable item and its divider line.
 */
public final class QuickReadItemViewHolder extends BaseViewHolder2 {
    public View itemContainer;
    public View dividerLine;

    public QuickReadItemViewHolder(View itemView) {
        super(itemView);
    }
}
