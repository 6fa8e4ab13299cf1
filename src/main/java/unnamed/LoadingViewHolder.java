package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The spinner row LoadingFooterAdapter shows after the wrapped adapter's items (loading_spinner_small);
 * it is never bound, so it only holds the inflated view.
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
