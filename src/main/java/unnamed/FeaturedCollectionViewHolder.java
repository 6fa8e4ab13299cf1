package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

import component.SolvirelImageView;

/**
 * A search result curated collection row (SearchSection type 4, layout
 * search_curated_collection_item): the collection's image, title and curator line in a tappable
 * container, with the ids of the collection rows (CollectionViewHolder).
 */
public final class FeaturedCollectionViewHolder extends BaseViewHolder2 {
    public final View container;
    public final SolvirelImageView imageView;
    public final TextView titleView;
    public final TextView subtitleView;

    public FeaturedCollectionViewHolder(View view) {
        super(view);
        this.container = view.findViewById(R.id.itemContainer);
        this.imageView = (SolvirelImageView) view.findViewById(R.id.imageCollection);
        this.titleView = (TextView) view.findViewById(R.id.textCollectionTitle);
        this.subtitleView = (TextView) view.findViewById(R.id.textCollectionSubtitle);
    }
}
