package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the developer data viewer (data_viewer_item): its label text, set by the adapter that
 * creates the holder.
 */
public final class DevDataViewHolder extends RecyclerView.ViewHolder {
    public TextView textView;

    public DevDataViewHolder(View itemView) {
        super(itemView);
    }
}
