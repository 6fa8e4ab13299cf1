/*
 * Click listener shared by several module rows: kind picks the branch, and the four Object slots
 * are cast to the types that branch expects. Kinds 1 and 2 open a Document through
 * DocumentLauncher, with a referrer joined from the row's book-page source and module type, and
 * log a recommendation click. Kind 3 logs the click and opens either a publication or a user
 * profile. The slots must be filled in the order each branch casts them, or the click throws
 * ClassCastException.
 */
package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.Promo;
import com.solvirel.api.models.legacy.UserLegacy;

import java.util.UUID;

public final class ClickHandler4 implements View.OnClickListener {
    /**
     * Read only in onClick, where it selects the branch and so fixes how the four slots are cast.
     */
    public final int kind;
    public final Object view;
    public final Object host;
    public final Object item;
    public final Object payload;

    public ClickHandler4(Object view, Object host, Object item, Object payload, int kind) {
        this.kind = kind;
        this.view = view;
        this.host = host;
        this.item = item;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            // Kind 0 (DynamicBannerModule's close button; DynamicBannerModule is a class no file
            // constructs) stands word for word in ClickHandler4UnbuiltCases.
            case 1:
                // Slot order for kind 1: view is the article module, host the row, item the
                // carousel, payload the document.
                ArticleModuleHandler articleModuleHandler = (ArticleModuleHandler) this.view;
                ContextBoundHandler documentModuleRow = (ContextBoundHandler) this.host;
                CarouselData carouselData = (CarouselData) this.item;
                Document doc = (Document) this.payload;
                Fragment fragment = articleModuleHandler.fragment;
                // Without an attached fragment or activity, the click is dropped before anything
                // is launched or logged.
                if (fragment == null || fragment.getActivity() == null) {
                    return;
                }
                ItemContext itemContext = documentModuleRow.info;
                PageViewUuidProvider pageViewUuidProvider = itemContext.pageViewProvider;
                // The referrer joins the row's source with the carousel type, so the launched page
                // receives both.
                String referrer = com.solvirel.app.constants.Analytics.BookPageAnalytics.joinSourceKey((com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource) itemContext.referrer, carouselData.getType());
                DocumentLauncher documentLauncher = DocumentLauncher.create(fragment.getActivity());
                documentLauncher.setDocument(doc);
                documentLauncher.referrer = referrer;
                documentLauncher.launch();
                // Logging comes after the launch, so an exception during launch leaves the click
                // unlogged.
                RecommendationAnalytics.logRecommendationClick(pageViewUuidProvider.getPageViewUUID(), doc.getAnalyticsId());
                return;
            case 2:
                ContextBoundHandler documentModuleRow2 = (ContextBoundHandler) this.view;
                CuratedDocumentModuleHandler curatedDocumentModuleHandler = (CuratedDocumentModuleHandler) this.host;
                PageViewUuidProvider pageViewHost = (PageViewUuidProvider) this.item;
                Document document = (Document) this.payload;
                // Only rows where hasDefault() is true log the recommendation click; the launch
                // below happens either way.
                if (documentModuleRow2.hasDefault()) {
                    CuratedDocumentViewModel viewModel = curatedDocumentModuleHandler.getStateViewModel().getValue();
                    UUID pageViewUuid = pageViewHost.getPageViewUUID();
                    RecommendationAnalytics.logRecommendationClick(pageViewUuid, document.getAnalyticsId());
                }
                CuratedDocumentViewModel viewModel2 = curatedDocumentModuleHandler.getStateViewModel().getValue();
                // requireActivity throws rather than returning null, unlike the null check in kind
                // 1.
                FragmentActivity activity = curatedDocumentModuleHandler.fragment.requireActivity();
                com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource moduleData2 = (com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource) documentModuleRow2.info.referrer;
                String type = documentModuleRow2.context.getType();
                DocumentLauncher documentLauncher2 = DocumentLauncher.create(activity);
                documentLauncher2.setDocument(document);
                documentLauncher2.referrer = com.solvirel.app.constants.Analytics.BookPageAnalytics.joinSourceKey(moduleData2, type);
                // directReading is forced to false here, while kind 1 leaves whatever
                // DocumentLauncher.create set.
                documentLauncher2.directReading = false;
                documentLauncher2.launch();
                return;
            case 3:
                CuratorInfoModuleHandler curatorInfoModuleHandler = (CuratorInfoModuleHandler) this.view;
                PageViewUuidProvider pageViewUuidProvider2 = (PageViewUuidProvider) this.host;
                CarouselData carouselData2 = (CarouselData) this.item;
                UserLegacy legacy = (UserLegacy) this.payload;
                // Kind 3 logs with the carousel's analytics id, not the user's, and logs before
                // navigating.
                RecommendationAnalytics.logRecommendationClick(pageViewUuidProvider2.getPageViewUUID(), carouselData2.getAnalyticsId());
                boolean primaryContributionTypePublication = legacy.isPrimaryContributionTypePublication();
                Fragment fragment2 = curatorInfoModuleHandler.fragment;
                if (primaryContributionTypePublication) {
                    // Publication-type contributors open by server id.
                    PublicationNavigator.openPublication(fragment2.getActivity(), legacy.getServerId());
                } else {
                    // Everyone else opens the profile screen, which is given the whole legacy
                    // user.
                    TextFieldUtils.launchUserProfile(fragment2.getActivity(), legacy);
                }
                return;
            // Kinds 0 and 4 (kind 4's FeatureGate/AnnotationContext are in no file) and the default branch (Media3's
            // player-control track selection, library code) are built by no file; they are kept in
            // ClickHandler4UnbuiltCases.
            default:
                // Any kind without its own case only reaches this report; nothing is launched or
                // logged.
                ErrorReporter.unreachable();
                return;
        }
    }
}
