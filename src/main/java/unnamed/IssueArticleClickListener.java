package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.solvirel.api.models.Document;
import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

/**
 * A tap in the issue-with-articles module (IssueWithArticlesHandler): kind 0 is the issue's own
 * metadata block, kind 1 one of its article rows; either opens the tapped document, as the article
 * module opens its articles (ClickHandler4 kind 1): launched with the module's referrer joined to
 * the module type, then the tap is logged as a recommendation click on the page view.
 */
public final class IssueArticleClickListener implements View.OnClickListener {
    public final IssueWithArticlesHandler handler;
    public final ItemContext itemContext;
    public final Document document;
    public final int kind;

    public IssueArticleClickListener(IssueWithArticlesHandler handler, ItemContext itemContext, Document document, int kind) {
        this.handler = handler;
        this.itemContext = itemContext;
        this.document = document;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.handler.fragment;
        // Without an attached activity there is nothing to launch from, so the tap is ignored.
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        ItemContext itemContext = this.itemContext;
        String referrer = com.solvirel.app.constants.Analytics.BookPageAnalytics.joinSourceKey(
                (com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource) itemContext.referrer,
                CarouselData.HomeModuleType.issue_with_articles.name());
        DocumentLauncher documentLauncher = DocumentLauncher.create(fragment.getActivity());
        documentLauncher.setDocument(this.document);
        documentLauncher.referrer = referrer;
        documentLauncher.launch();
        RecommendationAnalytics.logRecommendationClick(itemContext.pageViewProvider.getPageViewUUID(), this.document.getAnalyticsId());
    }
}
