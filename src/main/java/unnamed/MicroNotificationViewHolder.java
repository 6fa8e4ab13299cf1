package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The one-line micro notification row (item_micro_notification); its label is set once when the
 * adapter creates it, so binding has nothing to do.
 */
public final class MicroNotificationViewHolder extends RecyclerView.ViewHolder {
    public MicroNotificationViewHolder(View itemView) {
        super(itemView);
    }
}
