/*
 * Shows a home carousel module of type article_tiles as two article tiles side by side. canHandle
 * picks the module by its type string. isSupported accepts it only when it has exactly two
 * documents and both have a publisher. bindViewHolder casts back the objects that createItem and
 * createViewHolder made, records both documents' analytics ids in items, then calls bindDocument
 * once per tile with slot 0 or 1. bindDocument fills in the metadata, title, interest label, save
 * icon, image and click listener.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.app.ui.article_list_item.ArticleMetadataView;

import component.TextView;

import java.util.ArrayList;

public final class ArticleTilesModule extends ModuleHandler {
    public ArticleTilesModule(Fragment fragment, ModuleContext2 moduleContext) {
        super(fragment, moduleContext);
    }

    @Override
    public boolean canHandle(CarouselData carouselData) {
        // Compares with the enum constant's name, so a null or differently cased type never
        // matches.
        return CarouselData.HomeModuleType.article_tiles.name().equals(carouselData.getType());
    }

    @Override
    public ResolvedMatch createItem(CarouselData carouselData, ItemContext itemContext) {
        return new ContextBoundHandler(this, carouselData, itemContext);
    }

    @Override
    public BaseViewHolder2 createViewHolder(View view) {
        return new ArticleTilesViewHolder(view);
    }

    public void bindDocument(ContextBoundHandler contextBoundHandler, Document document, View view, ArticleMetadataView articleMetadataView, ImageView imageView, TextView titleView, TextView interestView, SaveIcon saveIcon, int position, int slot) {
        Fragment fragment = this.fragment;
        // If the fragment is gone or not attached to an activity, the tile is left unbound,
        // because the string and dimension lookups below go through the fragment.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        articleMetadataView.setDocument(document);
        articleMetadataView.setInterestVisibility(false);
        titleView.setText(document.getTitle());
        saveIcon.setDocument(document, FeedModuleType.article_tiles);
        String[] interestNames = document.getInterestNames();
        // Only the first interest name is shown; when there are none, the top pick string is used
        // instead.
        if (interestNames == null || interestNames.length == 0) {
            interestView.setText(fragment.getString(R.string.top_pick));
        } else {
            interestView.setText(interestNames[0]);
        }
        int width = fragment.getResources().getDimensionPixelSize(R.dimen.article_tile_image_width);
        int height = fragment.getResources().getDimensionPixelSize(R.dimen.article_tile_image_height);
        // without a regular image, one of ten placeholder images is picked from the position
        // (The document's own image is a "word_document" image; the placeholders 1-10 are the
        // "article_fallback" images, as Closeables.buildImageUrl names them.)
        String buildUrl = document.hasRegularImage() ? ImageUrls.imageUrl(document.getServerId(), height, width, ImageSizing.CROPPED, "word_document") : ImageUrls.imageUrl(((position * 2) + slot) % 10 + 1, height, width, ImageSizing.CROPPED, "article_fallback");
        // For a fallback image, row 6 slot 1 gives (6*2+1)%10+1 = 4 and slot 0 gives 3, so the two
        // tiles of a row get neighbouring placeholders; the URL builder takes height before width.
        ImageLoading.loadImage(imageView, buildUrl);
        view.setOnClickListener(new ClickActionListener(this, contextBoundHandler, document, 0));
    }

    @Override
    public void bindViewHolder(ResolvedMatch resolvedMatch, BaseViewHolder2 baseViewHolder2, int position, BaseCarouselAdapter baseCarouselAdapter) {
        ContextBoundHandler contextBoundHandler = (ContextBoundHandler) resolvedMatch;
        ArticleTilesViewHolder articleTilesViewHolder = (ArticleTilesViewHolder) baseViewHolder2;
        // Indexes 0 and 1 are only safe because isSupported requires exactly two documents.
        Document document = contextBoundHandler.context.getDocuments()[0];
        Document document2 = contextBoundHandler.context.getDocuments()[1];
        // items is replaced rather than appended to, so it holds only the two ids of the row bound
        // most recently.
        this.items = new ArrayList();
        this.items.add(document.getAnalyticsId());
        this.items.add(document2.getAnalyticsId());
        bindDocument(contextBoundHandler, document, articleTilesViewHolder.view, articleTilesViewHolder.metadataView, articleTilesViewHolder.imageView, articleTilesViewHolder.titleView, articleTilesViewHolder.interestView, articleTilesViewHolder.saveIcon, position, 0);
        bindDocument(contextBoundHandler, document2, articleTilesViewHolder.view1, articleTilesViewHolder.metadataView1, articleTilesViewHolder.imageView1, articleTilesViewHolder.titleView1, articleTilesViewHolder.interestView1, articleTilesViewHolder.saveIcon1, position, 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.module_article_tiles;
    }

    @Override
    public boolean isSupported(CarouselData carouselData) {
        // The length check runs before the two index lookups, so those lookups cannot go out of
        // bounds.
        return carouselData.getDocuments() != null && carouselData.getDocuments().length == 2 && carouselData.getDocuments()[0].getPublisher() != null && carouselData.getDocuments()[1].getPublisher() != null;
    }
}
