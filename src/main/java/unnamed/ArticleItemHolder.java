package unnamed;

import android.view.View;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.article_list_item.ArticleListItemView;

/**
 * The view of one article module row (ArticleModuleHandler, layout module_article_list_item_old):
 * the article list item view that shows the document, its header and its save icon.
 */
public final class ArticleItemHolder extends BaseViewHolder2 {
    public final ArticleListItemView articleView;

    public ArticleItemHolder(View view) {
        super(view);
        this.articleView = (ArticleListItemView) view.findViewById(R.id.articleView);
    }
}
