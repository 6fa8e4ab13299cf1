/*
 * Shows one article row in the library list by handing a Document to an ArticleContentView. It
 * lets the list pause or resume that view's content and block clicks on its publisher icon while
 * the row is disabled. All three operations reach through articleContentView.contentHolder, so
 * they need binding to have set that field first.
 */
package com.solvirel.app.library_old;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.data.model.Document;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.article_list_item.ArticleContentView;

public class ArticleListItemViewHolder_Old extends LibraryBaseViewHolder {
    @BindView(R.id.articleContentView)
    ArticleContentView articleContentView;

    public ArticleListItemViewHolder_Old(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindDocument(Document document) {
        articleContentView.setDocument(document);
    }

    public void pauseContent() {
        articleContentView.contentHolder.pauseContent();
    }

    public void resumeContent() {
        articleContentView.contentHolder.resumeContent();
    }

    @Override
    public void setDisabled(boolean disabled) {
        // The base class applies its own disabled state first; the icon's clickability is then set
        // to the opposite of disabled, so true gives a non-clickable icon.
        super.setDisabled(disabled);

        if (disabled) {
            articleContentView.contentHolder.articlePublisherIcon.setClickable(false);
        } else {
            articleContentView.contentHolder.articlePublisherIcon.setClickable(true);
        }
    }
}
