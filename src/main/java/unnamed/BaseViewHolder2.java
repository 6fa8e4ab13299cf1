package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The view holder that module handlers create and bind; subclasses keep the row's child views.
 */
public class BaseViewHolder2 extends RecyclerView.ViewHolder {

    public BaseViewHolder2(View itemView) {
        super(itemView);
    }

    /**
     * Subclasses decompiled from Kotlin pass a second argument, always 0; nothing reads it, so the
     * holder is the same as with the one-argument constructor.
     */
    public BaseViewHolder2(View itemView, int unused) {
        this(itemView);
    }
}
