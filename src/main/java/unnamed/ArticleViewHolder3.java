/*
 * Caches the article web view and preview overlay of an item view, looking each up by id once when
 * the holder is created.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.articles.ArticleWebView;
import com.solvirel.app.reader0.R;

public final class ArticleViewHolder3 extends BaseViewHolder2 {
    public final ArticleWebView articleWebView;
    public final View articlePreviewOverlay;

    public ArticleViewHolder3(final View view) {
        super(view);
        this.articleWebView = (ArticleWebView)view.findViewById(R.id.articleWebView);
        this.articlePreviewOverlay = view.findViewById(R.id.articlePreviewOverlay);
    }
}
