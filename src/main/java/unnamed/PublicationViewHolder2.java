/*
 * Holds the title and description TextViews of one publication list row. Both are looked up by id
 * once, when the holder is built, so binding needs no further lookups.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

public final class PublicationViewHolder2 extends BaseViewHolder2
{
    public final TextView descriptionView;
    public final TextView titleView;
    
    public PublicationViewHolder2(final View view) {
        super(view);
        this.titleView = (TextView)view.findViewById(R.id.publicationListTitle);
        this.descriptionView = (TextView)view.findViewById(R.id.publicationListDescription);
    }
}
