/*
 * RecyclerView view holder whose item view is the given CarouselPortraitMetadata, also kept in a
 * public field for binding.
 */
package unnamed;

import com.solvirel.app.ui.CarouselPortraitMetadata;

public final class CarouselPortraitAdapter extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final CarouselPortraitMetadata metadata;

    public CarouselPortraitAdapter(CarouselPortraitMetadata metadata) {
        super(metadata);
        this.metadata = metadata;
    }
}
