package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

/**
 * A search result publication row (SearchSection type 7, layout search_user_publication_item): the
 * publisher's image container, name and contributor line in a tappable container.
 */
public final class UserPublicationViewHolder extends BaseViewHolder2 {
    public final View container;
    public final RelativeLayout imageContainer;
    public final TextView nameView;
    public final TextView subtitleView;

    public UserPublicationViewHolder(View view) {
        super(view);
        this.container = view.findViewById(R.id.itemContainer);
        this.imageContainer = (RelativeLayout) view.findViewById(R.id.imageContainer);
        this.nameView = (TextView) view.findViewById(R.id.textTitle);
        this.subtitleView = (TextView) view.findViewById(R.id.textSubtitle);
    }
}
