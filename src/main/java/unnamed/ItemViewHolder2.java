/*
 * RecyclerView holder that exposes a row's four text views and two image views as public fields;
 * the constructor sets none of them, so they stay null until assigned.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import component.TextView;

public final class ItemViewHolder2 extends RecyclerView.ViewHolder {

    /**
     * Hides the base class field of the same name; the constructor leaves this one null.
     */
    public View itemView;

    public TextView title;
    public TextView caption;
    public TextView subtitle;
    public TextView footer;
    public ImageView badge;
    public ImageView thumbnail;

    public ItemViewHolder2(View itemView) {
        super(itemView);
    }
}
