package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

/**
 * A publisher row of the publication list (module_publication_list_item): the publisher's image,
 * sized by its layout params, and name. Views are looked up once here.
 */
public final class PublicationItemViewHolder extends BaseViewHolder2 {
    public final ImageView imageView;
    public final TextView titleView;

    public PublicationItemViewHolder(final View view) {
        super(view);
        this.imageView = (ImageView) view.findViewById(R.id.publicationListItemImage);
        this.titleView = (TextView) view.findViewById(R.id.publicationListItemTitle);
    }
}
