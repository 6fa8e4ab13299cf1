/*
 * Holds the views of a curated-article row in the discover feed and installs its click behaviour.
 * The constructor fills the annotated fields from the item view. On a tap, the listener set by
 * bindArticleClick sends an article event tagged curated_article, and it records an analytics hit
 * pairing the document id with the article's analytics id when a document is given.
 */
package com.solvirel.app.discover_modules.curated_document;

import android.app.Activity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.analytics.TrackingConstants;
import com.solvirel.app.discover_modules.DiscoverModuleViewHolder;
import com.solvirel.app.model.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.ArticleEvent;
import com.solvirel.app.ui.article_list_item.ArticleListItemView;

import component.TextView;

import data.remote.api.model.Article;

public class CuratedArticleViewHolder extends DiscoverModuleViewHolder {
    @BindView(R.id.curatedArticleSubtitle)
    TextView curatedArticleSubtitle;

    @BindView(R.id.articleListItemView)
    ArticleListItemView articleListItemView;

    @BindView(R.id.curatedArticleItem)
    View curatedArticleItem;

    public CuratedArticleViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Each call replaces any listener set earlier on the chosen view, so rebinding a recycled
     * holder does not stack handlers.
     */
    public void bindArticleClick(final Article article, final Document document, View view) {

        // The click target falls back to the whole item when no view is given
        View itemView = (view == null ? this.itemView : view);

        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item view's context is cast to Activity, so a tap throws ClassCastException
                // if the holder was inflated with any other context.
                ArticleEvent.Builder builder = ArticleEvent.Builder.create((Activity) CuratedArticleViewHolder.this.itemView.getContext());
                builder.setDocument(article);
                builder.setSource("curated_article");
                builder.send();

                if(document != null) {
                    TrackingConstants.Analytics.track(document.getId(), article.getAnalyticsId());
                }
            }
        });
    }
}
