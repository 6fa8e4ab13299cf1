/*
 * Routes a view click to one of several navigation actions, chosen by an integer mode that is
 * fixed at construction. The constructors store up to three collaborators in the untyped fields
 * owner, data and extra. onClick then casts them to the types its branch expects. Most branches
 * first log a recommendation or widget analytics event. They then open an interest, issue,
 * document, collection or grid fragment through the owning fragment's activity or the book page.
 */
package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.bookpage.ContributorsGridFragment;
import com.solvirel.app.bookpage.DifficultyInstrumentsGridFragment;
import com.solvirel.app.discover_modules.article_publication_list.ArticlePublicationListViewAllFragment;
import com.solvirel.app.discover_modules.expandable_text.ExpandableTextFragment;
import com.solvirel.app.library.AddToCollectionDialogFragment;
import com.solvirel.app.library.CollectionViewFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.util.SingleFragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

public final class PageActionClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int mode;
    /**
     * owner, data and extra hold references whose meaning depends on mode, and each case casts
     * them. A listener built with objects that do not match its mode fails with ClassCastException
     * on click, not at construction.
     */
    public final Object owner;
    public final Object data;
    public final Object extra;

    @Override
    public final void onClick(View v) {
        // Any mode not listed runs the default branch; every branch returns.
        switch (this.mode) {
            default: {
                CarouselData carouselData = (CarouselData)this.extra;
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                RecommendationAnalytics.logRecommendationClick(contextBoundHandler.info.pageViewProvider.getPageViewUUID(), carouselData.getAnalyticsId());
                String referrer = com.solvirel.app.constants.Analytics.BookPageAnalytics.joinSourceKey((com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource)contextBoundHandler.info.referrer, carouselData.getType());
                // Only the first collection of the carousel is launched, so the carousel must hold
                // at least one; an empty array throws ArrayIndexOutOfBoundsException.
                CollectionViewFragment.launch(carouselData.getCollections()[0], ((ViewAllDocumentsModuleHandler)this.owner).fragment.getActivity(), referrer);
                return;
            }
            case 13: {
                BaseBookPageHolder baseBookPageHolder = (TableOfContentsViewHolder2)this.owner;
                Document document = (Document)this.extra;
                DocumentSelection documentSelection = (DocumentSelection)this.data;
                BookPageFragment bookPageFragment = baseBookPageHolder.bookPage;
                // The event is keyed on the book page's own document id with method "toc", while
                // the document opened below is the clicked one from extra.
                HashMap hashMap = AppHelpers3.createParamsMap("doc_id", bookPageFragment.getDocument().getServerId(), "method", "toc");
                Object eventSink = Analytics.eventSink;
                AnalyticsEventHub.logEventWithParams("BOOKPAGE_WIDGET_THUMBNAIL_READ", hashMap);
                // Opens the clicked document at the reader page start taken from the selection
                // held in data.
                bookPageFragment.tryOpenDocument(document, true, documentSelection.getReaderPageStart());
                return;
            }
            case 11: {
                UUID pageViewUUID = ((ContextBoundHandler) this.data).info.pageViewProvider.getPageViewUUID();
                IssueWithArticlesHandler issueWithArticlesHandler = (IssueWithArticlesHandler)this.owner;
                // The click is logged under the handler's analyticsId, not an id taken from the
                // clicked document.
                RecommendationAnalytics.logRecommendationClick(pageViewUUID, issueWithArticlesHandler.analyticsId);
                FragmentActivity fragmentActivity = issueWithArticlesHandler.fragment.getActivity();
                Document document = (Document)this.extra;
                String firstAuthorOrPublisherName = document.getFirstAuthorOrPublisherName();
                // The issue page is located by the document's first author or publisher name
                // together with its server id.
                IssuePageLauncher.open(fragmentActivity, firstAuthorOrPublisherName, document.getServerId());
                return;
            }
            case 9: {
                // Calling getClass on the view throws NullPointerException for a null view before
                // any navigation happens; cases 8 and 3 do the same.
                v.getClass();
                FragmentActivity activity = ((HomeModuleBinder)this.owner).fragment.getActivity();
                Interest4 interest4 = (Interest4)this.extra;
                InterestNavigator.openInterest(activity, interest4, (ContentType2)this.data);
                return;
            }
            case 8: {
                v.getClass();
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                UUID pageViewUUID = contextBoundHandler.info.pageViewProvider.getPageViewUUID();
                Interest4 interest4 = (Interest4)this.extra;
                RecommendationAnalytics.logRecommendationClick(pageViewUUID, interest4.getAnalyticsId());
                // The content type comes from the bound handler's info rather than from the
                // interest itself; case 3 runs the same steps.
                InterestNavigator.openInterest(((DocumentModuleHandler)this.owner).fragment.getActivity(), interest4, contextBoundHandler.info.contentType);
                return;
            }
            case 5: {
                androidx.fragment.app.FragmentTransaction transaction = ((FragmentManager)this.extra).beginTransaction();
                // Adding the transaction to the back stack before replacing lets back navigation
                // restore the fragment that was in the container.
                transaction.addToBackStack(null);
                BookPageModuleHolder holder = (BookPageModuleHolder)this.owner;
                int containerId = holder.bookPage.containerId;
                Document document = (Document)this.data;
                Fragment fragment;
                // Holder type 0 builds a contributors grid with two arguments, document and title.
                // Any other type, for example 2, builds a difficulty grid that also carries
                // page_view_id and referrer from the book page, four arguments in all.
                switch (holder.type) {
                    case 0: {
                        String title = holder.getTitle();
                        ContributorsGridFragment contributorsGridFragment = new ContributorsGridFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("document", document);
                        bundle.putString("title", title);
                        contributorsGridFragment.setArguments(bundle);
                        fragment = contributorsGridFragment;
                        break;
                    }
                    default: {
                        String title = holder.getTitle();
                        BookPageFragment bookPage = holder.bookPage;
                        UUID pageViewUUID = bookPage.getPageViewUUID();
                        String referrer = bookPage.referrer;
                        DifficultyInstrumentsGridFragment difficultyInstrumentsGridFragment = new DifficultyInstrumentsGridFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("document", document);
                        bundle.putString("title", title);
                        bundle.putString("page_view_id", pageViewUUID.toString());
                        bundle.putString("referrer", referrer);
                        difficultyInstrumentsGridFragment.setArguments(bundle);
                        fragment = difficultyInstrumentsGridFragment;
                        break;
                    }
                }
                // The new grid replaces whatever occupies the book page's container, without a
                // tag.
                transaction.replace(containerId, fragment, null);
                transaction.commit();
                return;
            }
            case 3: {
                v.getClass();
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                UUID pageViewUUID = contextBoundHandler.info.pageViewProvider.getPageViewUUID();
                Interest4 interest4 = (Interest4)this.extra;
                RecommendationAnalytics.logRecommendationClick(pageViewUUID, interest4.getAnalyticsId());
                InterestNavigator.openInterest(((DocumentModuleHandler)this.owner).fragment.getActivity(), interest4, contextBoundHandler.info.contentType);
                return;
            }
            // Modes 0, 1, 2, 4, 6, 7, 10 and 12, which no file builds, stand word for word in
            // PageActionClickListenerUnbuiltCases (the tree builds 3, 5, 8, 9, 11, 13 and 14, the default).
        }
    }

    /**
     * Fixes mode 4 and stores the fragment in extra and the document in owner.
     */
    public PageActionClickListener(ContextBoundHandler contextBoundHandler, Fragment fragment, Document document) {
        this.mode = 4;
        this.data = contextBoundHandler;
        this.extra = fragment;
        this.owner = document;
    }

    /**
     * Fixes mode 3. Calling getClass on contextBoundHandler makes a null handler fail here instead
     * of later inside onClick.
     */
    public PageActionClickListener(DocumentModuleHandler documentModuleHandler, ContextBoundHandler contextBoundHandler, Interest4 interest4) {
        this.mode = 3;
        contextBoundHandler.getClass();
        this.owner = documentModuleHandler;
        this.data = contextBoundHandler;
        this.extra = interest4;
    }

    /**
     * The byte parameter is never read; it only tells this overload apart from the mode-3 one.
     * That gives mode 8, whose click branch runs the same steps as mode 3.
     */
    public PageActionClickListener(DocumentModuleHandler documentModuleHandler, ContextBoundHandler contextBoundHandler, Interest4 interest4, byte marker) {
        this.mode = 8;
        contextBoundHandler.getClass();
        this.owner = documentModuleHandler;
        this.data = contextBoundHandler;
        this.extra = interest4;
    }

    /**
     * General form: the caller picks the mode and must pass objects of the types that mode's
     * branch casts to.
     */
    public PageActionClickListener(Object owner, Object extra, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
        this.data = data;
    }

    /**
     * Stores the module handler as owner, the bound handler as data and the model as extra, under
     * the given mode.
     */
    public PageActionClickListener(ModuleHandler moduleHandler, ContextBoundHandler contextBoundHandler, BaseModel baseModel, int mode) {
        this.mode = mode;
        this.owner = moduleHandler;
        this.data = contextBoundHandler;
        this.extra = baseModel;
    }
}
