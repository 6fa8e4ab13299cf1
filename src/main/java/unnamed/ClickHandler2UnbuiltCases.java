/*
 * A click listener whose kind, target and data are fixed at construction: the target is the screen
 * or adapter, and the data is usually the clicked item. Kind 0 closes an add-to-collection dialog
 * and opens the create-list dialog. Kinds 15 and 16 log an analytics event for a summary-page tap
 * and then start a coroutine in the SummaryViewModel's scope. Kind 17 puts a support web page over
 * the activity, and kind 19 logs a recommendation click and opens a collection. Every other kind
 * falls into default, which casts the target to BestSellersModuleHandler, so a listener built with
 * an unexpected kind throws ClassCastException when clicked.
 */
package unnamed;

import com.solvirel.app.constants.Analytics.RecommendationAnalytics;
import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.solvirel.api.models.Document;
import com.solvirel.api.models.legacy.CollectionLegacy;
import com.solvirel.api.models.legacy.ContributionLegacy;
import com.solvirel.api.models.legacy.UserLegacy;
import com.solvirel.app.bookpage.BookPageFragment;
import com.solvirel.app.bookpage.ContributorsGridFragment;
import com.solvirel.app.bookpage.DifficultyInstrumentsGridFragment;
import com.solvirel.app.bookpage.ReviewsFragment;
import com.solvirel.app.bookpage.SummaryFragment;
import com.solvirel.app.bookpage.TableOfContentsFragment;
import com.solvirel.app.library.AddToCollectionDialogFragment;
import com.solvirel.app.library.CollectionViewFragment;
import com.solvirel.app.magazines.following_list.FollowingListFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.support.SupportWebFragment;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.article_list_item.ArticleMetadataView;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.app.viewer.chapters_and_annotations.ChaptersAndAnnotationsPageFragment;
import com.solvirel.app.viewer.dictionary.DictionaryActivity;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;
import androidx.fragment.app.FragmentTransaction;

/**
 * Unbuilt cases, kept out of every build like a twin: the kinds of the merged
 * click listener ClickHandler2 (unnamed/ClickHandler2.java) that no file builds, moved here word for
 * word: kinds 0, 15, 16, 17, 19 and the default (best sellers) branch (kind 2 went back:
 * PublicationListAdapter builds it; kind 3 too: MultiViewTypeAdapter builds it). The files that construct ClickHandler2 build kinds 1 to 14
 * and 18 (11 through its collection constructor). A case comes
 * back when the job it holds is worked on and its constructor found.
 */
public final class ClickHandler2UnbuiltCases implements View.OnClickListener {
   /**
    * The fields are final and public, so the choice of branch and its inputs never change after
    * construction.
    */
   public final int kind;
   public final Object target;
   public final Object data;

   public ClickHandler2UnbuiltCases(int kind, Object target, Object data) {
      this.kind = kind;
      this.target = target;
      this.data = data;
   }

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         // The dialog is dismissed first, and then the create-list dialog is shown for the
         // request's items, with data serving as the hosting activity.
         case 0: {
            AddToCollectionRequest request = (AddToCollectionRequest)this.target;
            ((AddToCollectionDialogFragment)request.dialogFragment).dismiss();
            (new ReflectiveHolder((FragmentActivity)this.data)).showCreateListDialog((List)request.items, false);
            return;
         }
         case 15: {
            SummaryFragment fragment = (SummaryFragment)this.target;
            int serverId = fragment.document.getServerId();
            UserLegacy publisher = (UserLegacy)this.data;
            // The publisher parameters combine the document's server id, the publisher and the
            // fragment's analytics id.
            HashMap params = AbstractModelBase.publisherParams(serverId, publisher, fragment.analyticsId);
            Object loggerCompanion = Analytics.instance;
            // The event is logged before the coroutine starts, so it is recorded even if the later
            // work fails.
            AnalyticsEventHub.logEventWithParams("BOOKPAGE_WIDGET_PUBLISHER", params);
            SummaryViewModel viewModel = fragment.viewModel;
            int publisherId = publisher.getServerId();
            int documentId = fragment.document.getServerId();
            // runs the selection in the view model's coroutine scope
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelLaunchBlock(viewModel, publisherId, documentId, null, 4));
            return;
         }
         case 16: {
            SummaryFragment fragment = (SummaryFragment)this.target;
            ContributionLegacy contribution = (ContributionLegacy)this.data;
            // The map is built from alternating keys and values, giving the doc_id and
            // contribution_type entries.
            HashMap params = AppHelpers3.createParamsMap(
               "doc_id", fragment.document.getServerId(), "contribution_type", contribution.getContributionType()
            );
            Object loggerCompanion = Analytics.instance;
            AnalyticsEventHub.logEventWithParams("BOOKPAGE_WIDGET_CONTRIBUTOR_TAPPED", params);
            SummaryViewModel viewModel = fragment.viewModel;
            int userId = contribution.getUserId();
            int documentId = fragment.document.getServerId();
            // This uses the same ViewModelLaunchBlock with tag 4 as kind 15. The only difference
            // is that it passes the contributor's user id where kind 15 passes the publisher id.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ViewModelLaunchBlock(viewModel, userId, documentId, null, 4));
            return;
         }
         case 17: {
            String url = (String)this.data;
            Fragment fragment = new SupportWebFragment();
            Bundle args = new Bundle();
            // The URL from data reaches SupportWebFragment only through this argument key.
            args.putString("DIRECT_ENTRY_URL", url);
            fragment.setArguments(args);
            // getActivity() returns null for a detached fragment, and the chained call would then
            // throw NullPointerException.
            FragmentTransaction transaction = ((SupportLinkHandler)this.target).fragment.getActivity().getSupportFragmentManager().beginTransaction();
            // Using add instead of replace over android.R.id.content, the activity's root content
            // view, leaves the current screen underneath the new fragment.
            transaction.add(android.R.id.content, fragment, null);
            // Adding the transaction to the back stack lets Back remove the web page. The commit
            // itself runs asynchronously.
            transaction.addToBackStack(null);
            transaction.commit();
            return;
         }
         case 19: {
            CollectionListAdapter adapter = (CollectionListAdapter)this.target;
            // The page-view UUID comes from the provider in the adapter's data source, and the
            // same UUID is used to log this recommendation click.
            UUID pageViewId = ((PageViewUuidProvider)adapter.dataSource.info.pageViewProvider).getPageViewUUID();
            CollectionLegacy collection = (CollectionLegacy)this.data;
            RecommendationAnalytics.logRecommendationClick(pageViewId, collection.getAnalyticsId());
            // The collection opens from the adapter's own activity and referrer, after the click
            // has been logged.
            CollectionViewFragment.launch(collection, adapter.activity, adapter.referrer);
            return;
         }
         default: {
            // If the fragment is detached, the activity is null and is passed on as null.
            FragmentActivity activity = ((BestSellersModuleHandler)this.target).fragment.getActivity();
            ResolvedMatch match = (ContextBoundHandler)this.data;
            ItemContext info = match.info;
            // The item is opened with the source label "best_sellers" before any tracking takes
            // place.
            Preconditions3.openModuleItem(activity, info.item, (ModuleDescriptor)info.module, (String)info.label, "best_sellers");
            String type = match.context.getType();
            ItemContext currentInfo = match.info;
            // match.info is read again here; it is the same object as info above.
            AnnotationMapper.trackItemClick(type, (ModuleDescriptor)currentInfo.module, currentInfo.item);
            // The recommendation click is logged last, using the item's own page-view UUID and
            // analytics id.
            RecommendationAnalytics.logRecommendationClick(((PageViewUuidProvider)currentInfo.pageViewProvider).getPageViewUUID(), (String)currentInfo.analyticsId);
            return;
         }
      }
   }
}
