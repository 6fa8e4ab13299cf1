package unnamed;

import android.view.View;

import com.solvirel.presentation.thumbnail.UserThumbnailView;

import component.SolvirelImageView;
import component.TextView;

/**
 * The views of one search result user-profile row (layout search_result_user_profile): the
 * contributor's picture, name and description, and the optional "more info" button.
 */
public final class SearchResultUserProfileBinding {
    public final View root;
    public final View clickTarget;
    /** Null where the row has no "more info" button (the search tab's own row). */
    public final SolvirelImageView moreInfoButton;
    public final UserThumbnailView illustration;
    public final TextView tvDescription;
    public final TextView tvName;

    public SearchResultUserProfileBinding(View root, View clickTarget, SolvirelImageView moreInfoButton,
            UserThumbnailView illustration, TextView subtitle, TextView title) {
        this.root = root;
        this.clickTarget = clickTarget;
        this.moreInfoButton = moreInfoButton;
        this.illustration = illustration;
        this.tvDescription = subtitle;
        this.tvName = title;
    }

    public SearchResultUserProfileBinding(View root, View clickTarget, UserThumbnailView illustration,
            TextView subtitle, TextView title) {
        this(root, clickTarget, null, illustration, subtitle, title);
    }
}
