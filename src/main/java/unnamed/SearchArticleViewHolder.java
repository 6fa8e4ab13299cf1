package unnamed;

import android.view.View;
import android.widget.TextView;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SaveIcon;
import com.solvirel.app.ui.article_list_item.ArticleMetadataView;

/**
 * A search result article row (SearchSection type 2, layout search_article_item): the article's
 * metadata line, title, description and save icon; a tap on the row container opens the article.
 * (SearchSection names it ArticleViewHolder, the name of the document carousel's article card
 * holder, a different class: this one takes its own name.)
 */
public final class SearchArticleViewHolder extends BaseViewHolder2 {
    public final View container;
    public final ArticleMetadataView metadataView;
    public final TextView titleView;
    public final TextView descriptionView;
    public final SaveIcon thumbnailView;

    public SearchArticleViewHolder(View view) {
        super(view);
        this.container = view.findViewById(R.id.itemContainer);
        this.metadataView = (ArticleMetadataView) view.findViewById(R.id.articleMetadataView);
        this.titleView = (TextView) view.findViewById(R.id.textTitle);
        this.descriptionView = (TextView) view.findViewById(R.id.textSubtitle);
        this.thumbnailView = (SaveIcon) view.findViewById(R.id.saveForLaterIv);
    }
}
