/*
 * Caches the views of a row that holds two tiles, looking them up once when the holder is built so
 * binding code can read them as fields. Each tile's children are found inside that tile's own
 * container, so one set of child ids serves both tiles.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.app.ui.article_list_item.ArticleMetadataView;

import component.TextView;

/**
 * The article_tiles row's holder (ArticleTilesModule): the row's two tiles, each with its
 * publisher metadata, image, title, interest label and save icon (the second tile's views end in 1).
 */
public final class ArticleTilesViewHolder extends BaseViewHolder2 {
    public final View view;
    public final ArticleMetadataView metadataView;
    public final ImageView imageView;
    public final TextView titleView;
    public final TextView interestView;
    public final SaveIcon saveIcon;
    /**
     * Container of the second tile; every field ending in 1 is found under it, not under the first
     * tile.
     */
    public final View view1;
    public final ArticleMetadataView metadataView1;
    public final ImageView imageView1;
    public final TextView titleView1;
    public final TextView interestView1;
    public final SaveIcon saveIcon1;

    public ArticleTilesViewHolder(View itemView) {
        super(itemView);
        // The item layout must contain both containers: if this lookup returns null, the lookups
        // that follow throw NullPointerException.
        this.view = itemView.findViewById(R.id.articleTileFirst);
        this.metadataView = this.view.findViewById(R.id.articleTileMetadata);
        this.imageView = this.view.findViewById(R.id.articleTileImage);
        this.titleView = this.view.findViewById(R.id.articleTileTitle);
        this.interestView = this.view.findViewById(R.id.articleTileInterest);
        this.saveIcon = this.view.findViewById(R.id.articleTileSaveIcon);
        this.view1 = itemView.findViewById(R.id.articleTileSecond);
        // Uses the same ids as the first tile, but searches under view1, so these resolve to the
        // second tile's children.
        this.metadataView1 = this.view1.findViewById(R.id.articleTileMetadata);
        this.imageView1 = this.view1.findViewById(R.id.articleTileImage);
        this.titleView1 = this.view1.findViewById(R.id.articleTileTitle);
        this.interestView1 = this.view1.findViewById(R.id.articleTileInterest);
        this.saveIcon1 = this.view1.findViewById(R.id.articleTileSaveIcon);
    }
}
