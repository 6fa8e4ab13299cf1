/*
 * Item view holder that adds nothing to BaseItemViewHolder.
 */
package unnamed;

import android.view.View;

public final class SimpleViewHolder2 extends BaseItemViewHolder {
    public SimpleViewHolder2(View view) {
        super(view);
    }
}
