/*
 * Connects a CuratedArticleViewHolder to its item layout by looking up the subtitle text, the
 * article list item and the outer item view by id, then writing them into the holder. unbind nulls
 * those three fields after dropping the stored holder, so a second call throws
 * IllegalStateException.
 */
package com.solvirel.app.discover_modules.curated_document;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.article_list_item.ArticleListItemView;

import component.TextView;

public class CuratedArticleViewHolder_ViewBinding implements Unbinder {
    private CuratedArticleViewHolder target;

    public CuratedArticleViewHolder_ViewBinding(CuratedArticleViewHolder target, View source) {
        this.target = target;

        // The quoted description names the field in the error raised when the id is absent or the
        // view has another type.
        target.curatedArticleSubtitle = Utils.findRequiredViewAsType(source, R.id.curatedArticleSubtitle, "field 'curatedArticleSubtitle'", TextView.class);
        target.articleListItemView = Utils.findRequiredViewAsType(source, R.id.articleListItemView, "field 'articleListItemView'", ArticleListItemView.class);
        target.curatedArticleItem = Utils.findRequiredView(source, R.id.curatedArticleItem, "field 'curatedArticleItem'");
    }

    @Override
    public void unbind() {
        CuratedArticleViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.curatedArticleSubtitle = null;
        target.articleListItemView = null;
        target.curatedArticleItem = null;
    }
}
