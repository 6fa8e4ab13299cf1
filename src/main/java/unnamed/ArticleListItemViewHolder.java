/*
 * Holds one article row's views; the constructor only passes the item view up, so the three public
 * fields stay null until assigned.
 */
package unnamed;

import android.view.View;

import com.solvirel.app.ui.article_list_item.ArticleListItemView;

import component.TextView;

public final class ArticleListItemViewHolder extends BaseViewHolder2 {
    public ArticleListItemView articleView;
    public View rootView;
    public TextView titleView;

    public ArticleListItemViewHolder(View itemView) {
        super(itemView);
    }
}
