/*
 * View binding for a carousel article item that holds the root view and its child views for direct
 * access.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import com.solvirel.app.ui.CarouselArticle;
import com.solvirel.app.ui.OldThumbnailView;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.app.ui.article_list_item.ArticleMetadataView;

import component.TextView;

public final class CarouselArticleViewHolder implements ViewBinding {

    public final CarouselArticle rootView;

    public final ArticleMetadataView metadataView;

    public final OldThumbnailView thumbnailView;

    public final TextView detailView;

    public final TextView titleView;

    public final SaveIcon saveIcon;

    /**
     * The first TextView argument becomes detailView and the second becomes titleView, so argument
     * order matters when building this.
     */
    public CarouselArticleViewHolder(CarouselArticle carouselArticle, ArticleMetadataView articleMetadataView, OldThumbnailView oldThumbnailView, TextView textView, TextView textView2, SaveIcon saveIcon) {
        this.rootView = carouselArticle;
        this.metadataView = articleMetadataView;
        this.thumbnailView = oldThumbnailView;
        this.detailView = textView;
        this.titleView = textView2;
        this.saveIcon = saveIcon;
    }

    /**
     * Returns the carousel article itself as the root the binding was created from.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
