/*
 * Sets and clears ArticleListItemViewHolder_Old's articleContentView against a given row view;
 * each instance supports a single unbind.
 */
package com.solvirel.app.library_old;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.article_list_item.ArticleContentView;

public class ArticleListItemViewHolder_Old_ViewBinding implements Unbinder {
    private ArticleListItemViewHolder_Old target;

    public ArticleListItemViewHolder_Old_ViewBinding(ArticleListItemViewHolder_Old target, View source) {
        this.target = target;
        // The view must exist under R.id.articleContentView and be an ArticleContentView, or
        // lookup fails with a message naming the field.
        target.articleContentView = Utils.findRequiredViewAsType(source, R.id.articleContentView, "field 'articleContentView'", ArticleContentView.class);
    }

    @Override
    public void unbind() {
        ArticleListItemViewHolder_Old target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping target before clearing the field makes a repeated unbind hit the
        // IllegalStateException above.
        this.target = null;

        target.articleContentView = null;
    }
}
