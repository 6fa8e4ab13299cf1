/*
 * A BaseViewHolder2 for a view, with a mutable text field added.
 */
package unnamed;

import android.view.View;

public final class ViewTextHolder extends BaseViewHolder2 {
    public String text;

    public ViewTextHolder(View view) {
        super(view);
    }
}
