package unnamed;

import android.view.View;

import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.TextView;

/**
 * The views of one search result publication row (layout search_publication_module,
 * SearchModuleFactory view type 2): the publication's picture, its name and its subtitle.
 */
public final class SearchResultPublicationBinding {
    public final View root;
    public final ThumbnailView image;
    public final View clickTarget;
    public final TextView subtitle;
    public final TextView title;

    public SearchResultPublicationBinding(View root, ThumbnailView image, View clickTarget, TextView subtitle,
            TextView title, int kind) {
        this.root = root;
        this.image = image;
        this.clickTarget = clickTarget;
        this.subtitle = subtitle;
        this.title = title;
    }
}
