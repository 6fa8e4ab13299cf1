/*
 * A click listener whose action is picked by mode: the three Object fields are untyped, and each
 * case casts them to the types it expects, so a caller must pass objects that match the mode or
 * the click throws ClassCastException. Modes 7 and 2 build a SingleFragmentActivity intent that
 * names the fragment to show in "fragmentClass". That intent goes through ActivityNavigator when
 * the host is a SolvirelActionBarActivity, and to startActivity otherwise. Mode 0 and every mode
 * the switch does not list fall through to the promo-row close code after the switch.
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

/**
 * Unbuilt cases: the modes of unnamed/PageActionClickListener that no file builds (0: a promo row's
 * close button, 1: the add-to-collection dialog's row, 2: the publication list's view all, 4: an
 * author row, 6: a curated article, 7: the expandable text, 10: a module row of a controller, 12:
 * a pending scroll), moved word for word; kept out like a twin until a job needs them.
 */
public final class PageActionClickListenerUnbuiltCases implements View.OnClickListener {
    /**
     * Selects the switch case; values with no case, such as 3 or 5, run the promo close code after
     * the switch, just as 0 does.
     */
    public final int mode;
    public final Object owner;
    public final Object data;
    public final Object extra;

    /**
     * The parameters come in the order owner, extra, data, which is not the order the fields are
     * declared in; swapping extra and data only fails later, when the casts run on click.
     */
    public PageActionClickListenerUnbuiltCases(Object owner, Object extra, Object data, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.extra = extra;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            // Acts only while the scroll is pending, and clears the flag whenever it acts, so a
            // later click does nothing until the flag is set again; the post happens only when
            // there is a target, and it hands this listener to TaskRunner2 mode 7 to run later on
            // the UI thread.
            case 12: {
                PendingScrollState pendingScrollState = (PendingScrollState)this.owner;
                if (pendingScrollState.pending) {
                    if (pendingScrollState.target != null) {
                        ((androidx.recyclerview.widget.RecyclerView.ViewHolder)this.extra).itemView.post(new TaskRunner2(7, this));
                    }
                    pendingScrollState.pending = false;
                    return;
                }
                return;
            }
            case 10: {
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                // The recommendation click is logged before the presenter gets the row, using the
                // page-view UUID from the handler's provider and the document's analytics id.
                RecommendationAnalytics.logRecommendationClick(((PageViewUuidProvider)contextBoundHandler.info.pageViewProvider).getPageViewUUID(), ((Document)this.extra).getAnalyticsId());
                ((ModuleController)this.owner).presenter.onRowClicked(contextBoundHandler);
                return;
            }
            case 7: {
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                AnalyticsLogger2.logRowShown(contextBoundHandler);
                CarouselData carouselData = (CarouselData)this.extra;
                // The referrer joins the handler's BookPageSource with the carousel's type, and it
                // is passed on as the "referrer" extra.
                String referrer = com.solvirel.app.constants.Analytics.BookPageAnalytics.joinSourceKey((com.solvirel.app.constants.Analytics.BookPageAnalytics.BookPageSource)contextBoundHandler.info.referrer, carouselData.getType());
                Bundle arguments = new Bundle();
                arguments.putString("fragmentClass", ExpandableTextFragment.class.getCanonicalName());
                ExpandableTextHost expandableTextHost = (ExpandableTextHost)this.owner;
                Fragment fragment = expandableTextHost.fragment;
                arguments.putString("page_title", fragment.getString(R.string.readingList));
                // Putting false here means the containsKey check below finds the key and leaves it
                // false; in case 2 the key is absent, so that check sets it to true.
                arguments.putBoolean("ARG_SHOW_GLOBALNAV", false);
                Bundle bundle = new Bundle();
                bundle.putString("referrer", referrer);
                bundle.putString("analytics_id", carouselData.getAnalyticsId());
                bundle.putString("title", carouselData.getTitle());
                bundle.putString("subtitle", carouselData.getSubtitle());
                // The carousel extras are merged into the arguments last, so on a shared key they
                // would win; none of their keys clash with the ones above.
                arguments.putAll(bundle);
                Activity activity = fragment.getActivity();
                Intent intent = new Intent(activity, SingleFragmentActivity.class);
                if (!arguments.containsKey("ARG_SHOW_GLOBALNAV")) {
                    arguments.putBoolean("ARG_SHOW_GLOBALNAV", true);
                }
                intent.putExtras(arguments);
                // SolvirelActionBarActivity hosts are routed through ActivityNavigator; any other
                // activity starts the intent directly.
                if (activity instanceof SolvirelActionBarActivity) {
                    ActivityNavigator.navigate(activity, intent);
                    return;
                }
                activity.startActivity(intent);
                return;
            }
            case 6: {
                ArticleListItemViewHolder articleListItemViewHolder = (ArticleListItemViewHolder)this.owner;
                DocumentLauncher documentLauncher = DocumentLauncher.create((Activity)articleListItemViewHolder.itemView.getContext());
                Document document = (Document)this.extra;
                documentLauncher.setDocument(document);
                // The referrer has to be set before launch so the launch carries it; the
                // recommendation click is logged only after the document has been launched.
                documentLauncher.referrer = "curated_article";
                documentLauncher.launch();
                DelegatingCallbacks delegatingCallbacks = (DelegatingCallbacks)this.data;
                UUID pageViewUUID = delegatingCallbacks.getPageViewUUID();
                String analyticsId = document.getAnalyticsId();
                RecommendationAnalytics.logRecommendationClick(pageViewUUID, analyticsId);
                return;
            }
            case 4: {
                ContextBoundHandler contextBoundHandler = (ContextBoundHandler)this.data;
                UUID pageViewUUID = ((PageViewUuidProvider)contextBoundHandler.info.pageViewProvider).getPageViewUUID();
                // The analytics id logged here comes from the handler's context, not from the
                // document; the document only supplies the name and server id for the issue page.
                String analyticsId = contextBoundHandler.context.getAnalyticsId();
                RecommendationAnalytics.logRecommendationClick(pageViewUUID, analyticsId);
                FragmentActivity activity = ((Fragment)this.extra).getActivity();
                Document document = (Document)this.owner;
                String firstAuthorOrPublisherName = document.getFirstAuthorOrPublisherName();
                IssuePageLauncher.open(activity, firstAuthorOrPublisherName, document.getServerId());
                return;
            }
            case 2: {
                Bundle bundle = new Bundle();
                CarouselData carouselData = (CarouselData)this.extra;
                bundle.putString("title", carouselData.getTitle());
                bundle.putString("subtitle", carouselData.getSubtitle());
                ModuleHandler moduleHandler = (ModuleHandler)this.owner;
                List moduleData = (List)this.data;
                // The module data is wrapped in a new ArrayList because putParcelableArrayList
                // takes an ArrayList, and the list arrives only as a List.
                bundle.putParcelableArrayList("module_data", new ArrayList(moduleData));
                Bundle arguments = new Bundle();
                arguments.putString("fragmentClass", ArticlePublicationListViewAllFragment.class.getCanonicalName());
                // The title is left empty and search is shown; the global nav flag is not set
                // here, so the check below turns it on.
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
                // DocumentTask mode 0 receives this listener and the chosen collection, and it is
                // posted to the database worker with no second argument.
                DocumentTask documentTask = new DocumentTask(0, this, collection);
                DatabaseWorker.postDatabaseTask(documentTask, null);
                return;
            }
            // Case 0 has no body and leaves the switch, reaching the promo code below the same way
            // an unlisted mode does.
            case 0:
        }
        PromoViewHolder promoViewHolder = (PromoViewHolder)this.extra;
        // The close button's listener is removed first, so a second tap cannot close the same row
        // twice.
        promoViewHolder.closeButton.setOnClickListener(null);
        PromoRowController promoRowController = (PromoRowController)this.owner;
        // The callback is told the row's adapter position before the controller dismisses the row
        // through the handler.
        promoRowController.callback.notifyRowClosed(promoViewHolder.getAdapterPosition());
        promoRowController.dismissRow((ContextBoundHandler)this.data);
    }
}
