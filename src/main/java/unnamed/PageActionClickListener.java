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

/**
 * One listener class serves every click action here; mode picks the branch, and each branch casts
 * owner, data and extra to its own types, so a constructor that stores other types fails with
 * ClassCastException on the first click.
 */
public final class PageActionClickListener implements View.OnClickListener {
    // Selects which click action this listener performs.
    public final int mode;
    /**
     * What owner, data and extra hold depends on mode; see the branch for that mode before
     * changing a constructor.
     */
    public final Object owner;
    public final Object data;
    public final Object extra;

    @Override
    public final void onClick(View v) {
        // Any mode not listed runs the default branch. Mode 0 has no body, so it leaves the switch
        // and runs the promo-close code below; every other branch returns first.
        switch (this.mode) {
            default: {
                CarouselData carouselData = (CarouselData)this.extra;
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                RecommendationAnalytics.logRecommendationClick(((PageViewUuidProvider)contextBoundHandler.info.pageViewProvider).getPageViewUUID(), carouselData.getAnalyticsId());
                String referrer = com.solvirel.app.constants.Analytics.BookPageAnalytics.joinSourceKey((com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource)contextBoundHandler.info.referrer, carouselData.getType());
                // Opens only the first collection, so the carousel must carry at least one or this
                // throws ArrayIndexOutOfBoundsException.
                CollectionViewFragment.launch(carouselData.getCollections()[0], ((ViewAllDocumentsModuleHandler)this.owner).fragment.getActivity(), referrer);
                return;
            }
            case 13: {
                BaseBookPageHolder baseBookPageHolder = (TocThumbnailHolder)this.owner;
                Document document = (Document)this.extra;
                DocumentSelection documentSelection = (DocumentSelection)this.data;
                BookPageFragment bookPageFragment = baseBookPageHolder.bookPage;
                HashMap hashMap = AppHelpers3.createParamsMap("doc_id", bookPageFragment.getDocument().getServerId(), "method", "toc");
                Object eventSink = Analytics.eventSink;
                AnalyticsEventHub.logEventWithParams("BOOKPAGE_WIDGET_THUMBNAIL_READ", hashMap);
                bookPageFragment.tryOpenDocument(document, true, documentSelection.getReaderPageStart());
                return;
            }
            case 12: {
                PendingScrollState pendingScrollState = (PendingScrollState)this.owner;
                // The flag is cleared on the first click whether or not a target exists, so later
                // clicks do nothing until pending is set again.
                if (pendingScrollState.pending) {
                    if (pendingScrollState.target != null) {
                        ((androidx.recyclerview.widget.RecyclerView.ViewHolder)this.extra).itemView.post(new TaskRunner2(7, this));
                    }
                    pendingScrollState.pending = false;
                    return;
                }
                return;
            }
            case 11: {
                UUID pageViewUUID = ((PageViewUuidProvider)((ContextBoundHandler) this.data).info.pageViewProvider).getPageViewUUID();
                IssueWithArticlesHandler issueWithArticlesHandler = (IssueWithArticlesHandler)this.owner;
                RecommendationAnalytics.logRecommendationClick(pageViewUUID, issueWithArticlesHandler.analyticsId);
                FragmentActivity fragmentActivity = issueWithArticlesHandler.fragment.getActivity();
                Document document = (Document)this.extra;
                String firstAuthorOrPublisherName = document.getFirstAuthorOrPublisherName();
                Preconditions3.openAuthor(document.getServerId(), fragmentActivity, firstAuthorOrPublisherName);
                return;
            }
            case 10: {
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                RecommendationAnalytics.logRecommendationClick(((PageViewUuidProvider)contextBoundHandler.info.pageViewProvider).getPageViewUUID(), ((Document)this.extra).getAnalyticsId());
                ((ModuleController)this.owner).presenter.onRowClicked(contextBoundHandler);
                return;
            }
            case 9: {
                // Throws NullPointerException if the view is null, before anything is opened.
                v.getClass();
                Activity activity = ((HomeModuleBinder)this.owner).fragment.getActivity();
                Interest4 interest4 = (Interest4)this.extra;
                ContentType2 contentType2 = (ContentType2)this.data;
                Preconditions3.openBookDetails(activity, interest4, contentType2);
                return;
            }
            case 8: {
                v.getClass();
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                UUID pageViewUUID = ((PageViewUuidProvider)contextBoundHandler.info.pageViewProvider).getPageViewUUID();
                Interest4 interest4 = (Interest4)this.extra;
                RecommendationAnalytics.logRecommendationClick(pageViewUUID, interest4.getAnalyticsId());
                Preconditions3.openBookDetails(((DocumentModuleHandler)this.owner).fragment.getActivity(), interest4, (ContentType2)contextBoundHandler.info.contentType);
                return;
            }
            case 7: {
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                AnalyticsLogger2.logRowShown(contextBoundHandler);
                CarouselData carouselData = (CarouselData)this.extra;
                String referrer = com.solvirel.app.constants.Analytics.BookPageAnalytics.joinSourceKey((com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource)contextBoundHandler.info.referrer, carouselData.getType());
                Bundle arguments = new Bundle();
                // SingleFragmentActivity is given the fragment to host by its canonical class name
                // under "fragmentClass".
                arguments.putString("fragmentClass", ExpandableTextFragment.class.getCanonicalName());
                ExpandableTextHost expandableTextHost = (ExpandableTextHost)this.owner;
                Fragment fragment = expandableTextHost.fragment;
                arguments.putString("page_title", fragment.getString(R.string.readingList));
                // Set to false here so the default-to-true check below leaves it alone.
                arguments.putBoolean("ARG_SHOW_GLOBALNAV", false);
                Bundle bundle = new Bundle();
                bundle.putString("referrer", referrer);
                bundle.putString("analytics_id", carouselData.getAnalyticsId());
                bundle.putString("title", carouselData.getTitle());
                bundle.putString("subtitle", carouselData.getSubtitle());
                // Merged after the fixed keys, so a same-named key in bundle would replace the one
                // in arguments.
                arguments.putAll(bundle);
                Activity activity = fragment.getActivity();
                Intent intent = new Intent(activity, SingleFragmentActivity.class);
                // The nav flag becomes true only when absent. Mode 7 always sets it to false
                // first; mode 2 never sets it, so it always gets true.
                if (!arguments.containsKey("ARG_SHOW_GLOBALNAV")) {
                    arguments.putBoolean("ARG_SHOW_GLOBALNAV", true);
                }
                intent.putExtras(arguments);
                // Activities of the app's action bar type go through ActivityNavigator; any other
                // activity is started directly.
                if (activity instanceof SolvirelActionBarActivity) {
                    ActivityNavigator.navigate(activity, intent);
                    return;
                }
                activity.startActivity(intent);
                return;
            }
            case 6: {
                ArticleListItemViewHolder articleListItemViewHolder = (ArticleListItemViewHolder)this.owner;
                // The item view's context must be an Activity, or this cast throws.
                DocumentLauncher documentLauncher = DocumentLauncher.create((Activity)articleListItemViewHolder.itemView.getContext());
                Document document = (Document)this.extra;
                documentLauncher.setDocument(document);
                // The referrer has to be set before launch() to take effect for this launch.
                documentLauncher.referrer = "curated_article";
                documentLauncher.launch();
                DelegatingCallbacks delegatingCallbacks = (DelegatingCallbacks)this.data;
                UUID pageViewUUID = delegatingCallbacks.getPageViewUUID();
                String analyticsId = document.getAnalyticsId();
                RecommendationAnalytics.logRecommendationClick(pageViewUUID, analyticsId);
                return;
            }
            case 5: {
                // On the back stack, so Back returns to the page that was replaced.
                TransactionBuilder transaction = ((FragmentManager)this.extra).beginTransaction();
                transaction.addToBackStack(null);
                BookPageModuleHolder holder = (BookPageModuleHolder)this.owner;
                int containerId = holder.bookPage.containerId;
                Document document = (Document)this.data;
                Fragment fragment;
                // Type 0 opens the contributors grid; every other type opens the difficulty and
                // instruments grid.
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
                        // The book page must already have a page view UUID, or toString() throws
                        // NullPointerException.
                        bundle.putString("page_view_id", pageViewUUID.toString());
                        bundle.putString("referrer", referrer);
                        difficultyInstrumentsGridFragment.setArguments(bundle);
                        fragment = difficultyInstrumentsGridFragment;
                        break;
                    }
                }
                transaction.replaceFragment(containerId, fragment, null, 1);
                transaction.commit();
                return;
            }
            case 4: {
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                UUID pageViewUUID = ((PageViewUuidProvider)contextBoundHandler.info.pageViewProvider).getPageViewUUID();
                String analyticsId = contextBoundHandler.context.getAnalyticsId();
                RecommendationAnalytics.logRecommendationClick(pageViewUUID, analyticsId);
                FragmentActivity activity = ((Fragment)this.extra).getActivity();
                Document document = (Document)this.owner;
                String firstAuthorOrPublisherName = document.getFirstAuthorOrPublisherName();
                Preconditions3.openAuthor(document.getServerId(), activity, firstAuthorOrPublisherName);
                return;
            }
            case 3: {
                v.getClass();
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                UUID pageViewUUID = ((PageViewUuidProvider)contextBoundHandler.info.pageViewProvider).getPageViewUUID();
                Interest4 interest4 = (Interest4)this.extra;
                RecommendationAnalytics.logRecommendationClick(pageViewUUID, interest4.getAnalyticsId());
                Preconditions3.openBookDetails(((DocumentModuleHandler)this.owner).fragment.getActivity(), interest4, (ContentType2)contextBoundHandler.info.contentType);
                return;
            }
            case 2: {
                Bundle bundle = new Bundle();
                CarouselData carouselData = (CarouselData)this.extra;
                bundle.putString("title", carouselData.getTitle());
                bundle.putString("subtitle", carouselData.getSubtitle());
                ModuleHandler moduleHandler = (ModuleHandler)this.owner;
                List moduleData = (List)this.data;
                // Copied into a new ArrayList because the bundle only takes an ArrayList, and each
                // element must be Parcelable.
                bundle.putParcelableArrayList("module_data", new ArrayList(moduleData));
                Bundle arguments = new Bundle();
                arguments.putString("fragmentClass", ArticlePublicationListViewAllFragment.class.getCanonicalName());
                arguments.putString("page_title", "");
                arguments.putBoolean("ARG_SHOW_SEARCH", true);
                arguments.putAll(bundle);
                Activity activity = moduleHandler.fragment.getActivity();
                Intent intent = new Intent(activity, SingleFragmentActivity.class);
                if (!arguments.containsKey("ARG_SHOW_GLOBALNAV")) {
                    arguments.putBoolean("ARG_SHOW_GLOBALNAV", true);
                }
                intent.putExtras(arguments);
                if (activity instanceof SolvirelActionBarActivity) {
                    ActivityNavigator.navigate(activity, intent);
                    return;
                }
                activity.startActivity(intent);
                return;
            }
            case 1: {
                CollectionDialogHolder collectionDialogHolder = (CollectionDialogHolder)this.owner;
                ((AddToCollectionDialogFragment)collectionDialogHolder.owner).dismiss();
                CollectionLegacy collection = (CollectionLegacy)((List)collectionDialogHolder.collections).get(((androidx.recyclerview.widget.RecyclerView.ViewHolder)this.extra).getAdapterPosition());
                DocumentTask documentTask = new DocumentTask(0, this, collection);
                DatabaseWorker.postDatabaseTask(documentTask, null);
                return;
            }
            case 0: 
        }
        // Mode 0 closes a promo row. The close button is unhooked first so a second tap cannot
        // notify and dismiss the same row again.
        PromoViewHolder promoViewHolder = (PromoViewHolder)this.extra;
        promoViewHolder.closeButton.setOnClickListener(null);
        PromoRowController promoRowController = (PromoRowController)this.owner;
        // The position is read before dismissRow, while the row is still in place.
        promoRowController.callback.notifyRowClosed(promoViewHolder.getAdapterPosition());
        promoRowController.dismissRow((ContextBoundHandler)this.data);
    }

    /**
     * Mode 4 stores the Document in owner and the Fragment in extra, the reverse of what most
     * modes put there.
     */
    public PageActionClickListener(ContextBoundHandler contextBoundHandler, Fragment fragment, Document document) {
        this.mode = 4;
        this.data = contextBoundHandler;
        this.extra = fragment;
        this.owner = document;
    }

    /**
     * Mode 3; throws NullPointerException at once if contextBoundHandler is null, not later on
     * click.
     */
    public PageActionClickListener(DocumentModuleHandler documentModuleHandler, ContextBoundHandler contextBoundHandler, Interest4 interest4) {
        this.mode = 3;
        contextBoundHandler.getClass();
        this.owner = documentModuleHandler;
        this.data = contextBoundHandler;
        this.extra = interest4;
    }

    /**
     * Same fields and null check as mode 3 but gives mode 8. The marker's value is never read; it
     * only selects this overload.
     */
    public PageActionClickListener(DocumentModuleHandler documentModuleHandler, ContextBoundHandler contextBoundHandler, Interest4 interest4, byte marker) {
        this.mode = 8;
        contextBoundHandler.getClass();
        this.owner = documentModuleHandler;
        this.data = contextBoundHandler;
        this.extra = interest4;
    }

    /**
     * The caller must pass the owner, extra and data types that the branch for this mode casts to.
     */
    public PageActionClickListener(Object owner, Object extra, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
        this.data = data;
    }

    /**
     * extra is stored as a BaseModel, but the branch for the given mode casts it to its own type
     * (Document or CarouselData), so the object passed must be that type.
     */
    public PageActionClickListener(ModuleHandler moduleHandler, ContextBoundHandler contextBoundHandler, BaseModel baseModel, int mode) {
        this.mode = mode;
        this.owner = moduleHandler;
        this.data = contextBoundHandler;
        this.extra = baseModel;
    }
}
