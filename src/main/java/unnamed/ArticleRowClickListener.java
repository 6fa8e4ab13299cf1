package unnamed;

import android.view.View;

/**
 * The article row's taps (ModuleViewFactory's module_article_list_item): kind 0 the row opens the
 * article, kind 1 the save icon saves it.
 */
public final class ArticleRowClickListener implements View.OnClickListener {
    public final ArticleViewModel viewModel;
    public final int kind;

    public ArticleRowClickListener(ArticleViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            viewModel.saveArticle();
        } else {
            viewModel.openArticle();
        }
    }
}
