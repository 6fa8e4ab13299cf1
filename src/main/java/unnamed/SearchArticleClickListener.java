package unnamed;

import android.view.View;

/**
 * The search result article row's taps (ModuleViewFactory): kind 0 the row opens the article,
 * kind 1 the save icon saves it.
 */
public final class SearchArticleClickListener implements View.OnClickListener {
    public final SearchResultArticleViewModel viewModel;
    public final int kind;

    public SearchArticleClickListener(SearchResultArticleViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1) {
            viewModel.saveDocument();
        } else {
            viewModel.launchAction();
        }
    }
}
