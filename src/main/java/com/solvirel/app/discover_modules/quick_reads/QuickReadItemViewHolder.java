/*
 * Holds the views of one quick-read row for a RecyclerView. The constructor binds the row
 * container, its divider line and an ArticleListItemView by id through ButterKnife, and
 * hideDivider takes the divider out of the layout.
 */
package com.solvirel.app.discover_modules.quick_reads;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.article_list_item.ArticleListItemView;

public class QuickReadItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.quickReadsItem)
    public View quickReadsItem;

    @BindView(R.id.quickReadsDividerLine)
    public View quickReadsDividerLine;

    @BindView(R.id.articleListItemView)
    public ArticleListItemView articleListItemView;

    public QuickReadItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void hideDivider() {
        // GONE rather than INVISIBLE, so the divider also gives up its space.
        quickReadsDividerLine.setVisibility(View.GONE);
    }
}
