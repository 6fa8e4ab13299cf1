package unnamed;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvirel.app.reader0.R;

/**
 * A search result user profile row (SearchSection type 6, layout search_user_profile_item): the
 * profile image container, name and contributor line, and for authors their audiobook count, the
 * separator between the counts and a more-info button.
 */
public final class UserProfileViewHolder extends BaseViewHolder2 {
    public final View itemContainer;
    public final RelativeLayout profileContainer;
    public final component.TextView titleView;
    public final component.TextView subtitleView;
    public final TextView contributorCountView;
    public final View separatorView;
    public final View moreInfoButton;

    public UserProfileViewHolder(View view) {
        super(view);
        this.itemContainer = view.findViewById(R.id.itemContainer);
        this.profileContainer = (RelativeLayout) view.findViewById(R.id.profileContainer);
        this.titleView = (component.TextView) view.findViewById(R.id.textTitle);
        this.subtitleView = (component.TextView) view.findViewById(R.id.textSubtitle);
        this.contributorCountView = (TextView) view.findViewById(R.id.contributorCount);
        this.separatorView = view.findViewById(R.id.countSeparator);
        this.moreInfoButton = view.findViewById(R.id.moreInfoButton);
    }
}
