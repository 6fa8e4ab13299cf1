/*
 * A view holder with four view slots. The constructor leaves them null, so the caller must assign
 * them after inflating the item view.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder extends BaseViewHolder2 {
    public View container;
    public ImageView icon;
    public TextView subtitle;
    public TextView title;

    public ItemViewHolder(View view) {
        super(view);
    }
}
