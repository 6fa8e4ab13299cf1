package unnamed;

import android.view.View;

/**
 * A plain RecyclerView holder that only keeps the given item view.
 */
public final class ViewHolderWrapper extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public ViewHolderWrapper(View view) {
        super(view);
    }
}
