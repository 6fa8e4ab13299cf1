package unnamed;

import android.view.View;

/**
 * The taps of the book page's volumes row (VolumesViewHolder): mode 0 the more button, shown with
 * more than three volumes, opens the list of the series; mode 1 the series title opens the series.
 */
public final class VolumesClickListener implements View.OnClickListener {
    public final VolumesViewHolder holder;
    public final int mode;

    public VolumesClickListener(VolumesViewHolder holder, int mode) {
        this.holder = holder;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        if (this.mode == 0) {
            this.holder.fragment.openSeriesList();
        } else {
            this.holder.fragment.openSeries();
        }
    }
}
