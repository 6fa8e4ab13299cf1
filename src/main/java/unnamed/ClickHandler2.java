/*
 * One click listener serves many screens, and the kind number fixed at construction chooses which
 * branch onClick runs. target holds the screen-side object that the branch casts to reach an
 * activity, fragment or adapter, and data holds the clicked item. Each branch casts both fields to
 * the types that branch expects, so a handler built with mismatched objects fails with
 * ClassCastException on click. Most branches open another screen or dialog, and many also log an
 * analytics event first or after. The same object also acts as a text paint styler that turns
 * underlining off.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.library.CollectionDialogManager;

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
import com.solvirel.app.bookpage.TableOfContentsFragment;
import com.solvirel.app.library.CollectionViewFragment;
import com.solvirel.app.magazines.following_list.FollowingListFragment;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SolvirelActionBarActivity;
import com.solvirel.app.ui.article_list_item.ArticleMetadataView;
import com.solvirel.app.util.SingleFragmentActivity;
import com.solvirel.app.viewer.chapters_and_annotations.ChaptersAndAnnotationsPageFragment;
import com.solvirel.app.viewer.dictionary.DictionaryActivity;

import java.util.HashMap;
import java.util.UUID;

public final class ClickHandler2 implements View.OnClickListener, TextPaintStyler {
   /**
    * Chooses the onClick branch: kinds 1 to 14 and 18 are handled, and any other value falls to
    * default.
    */
   public final int kind;
   /**
    * The screen-side object for the branch (view, adapter, fragment, holder, popup or activity),
    * cast to the type that the kind expects.
    */
   public final Object target;
   /**
    * The clicked item for the branch, also cast per kind; some kinds expect a ViewHolder or
    * ContextBoundHandler here rather than a model.
    */
   public final Object data;

   @Override
   public final void onClick(View view) {
      switch (this.kind) {
         case 1: {
            UserLegacy user = (UserLegacy)this.data;
            // Users whose primary contribution type is a publication open their publication page
            // by server id, and all other users open the user profile. The metadata view's context
            // must be an Activity or the cast fails.
            boolean isPublication = user.isPrimaryContributionTypePublication();
            ArticleMetadataView metadataView = (ArticleMetadataView)this.target;
            if (isPublication) {
               PublicationNavigator.openPublication((Activity)metadataView.getContext(), user.getServerId());
            } else {
               TextFieldUtils.launchUserProfile((Activity)metadataView.getContext(), user);
            }
            return;
         }
         case 2: {
            UserLegacy user = (UserLegacy)this.data;
            boolean isPublication = user.isPrimaryContributionTypePublication();
            // Same choice as kind 1, but the activity comes from the adapter's fragment.
            Fragment fragment = ((PublicationListAdapter)this.target).fragment;
            if (isPublication) {
               PublicationNavigator.openPublication(fragment.getActivity(), user.getServerId());
            } else {
               TextFieldUtils.launchUserProfile(fragment.getActivity(), user);
            }
            return;
         }
         case 3: {
            AnnotationData annotation = (AnnotationData)this.data;
            ChaptersAndAnnotationsPageFragment fragment = (ChaptersAndAnnotationsPageFragment)((MultiViewTypeAdapter)this.target).source;
            // The analytics params combine the annotation with the document's type and reader
            // type, plus method=list.
            HashMap params = DataUtils.buildAnnotationParams(
               annotation,
               fragment.document.getString("document_type"),
               fragment.document.getReaderType(),
               "method",
               "list"
            );
            Object loggerCompanion = Analytics.instance;
            AnalyticsEventHub.logEventWithParams("ANNOTATION_CLICKED", params);
            // The click event is posted on the default EventBus keyed by document id, so
            // subscribers can act on the chosen annotation.
            org.greenrobot.eventbus.EventBus.getDefault().post(new AnnotationClickEvent(fragment.document.getDocumentId(), annotation));
            // Unless the annotation asks to stay on the page, the back stack is popped after the
            // event has been posted.
            if (!AnnotationMapper.shouldStayOnPage(annotation)) {
               fragment.requireActivity().getSupportFragmentManager().popBackStack();
            }
            return;
         }
         case 4: {
            BookPageModuleHolder holder = (BookPageModuleHolder)this.target;
            // Holder type 0 means data is a ContributionLegacy, and its user's profile opens; any
            // other type treats data as an Interest4.
            switch (holder.type) {
               case 0: {
                  ContributionLegacy contribution = (ContributionLegacy)this.data;
                  TextFieldUtils.launchUserProfile(holder.fragment.getActivity(), contribution.getUser());
                  break;
               }
               default: {
                  Interest4 interest = (Interest4)this.data;
                  InterestNavigator.openInterest(holder.fragment.getActivity(), interest, null);
                  break;
               }
            }
            return;
         }
         case 5: {
            CarouselAdapter adapter = (CarouselAdapter)this.target;
            // The collection is picked by the holder's adapter position at click time; a tap while
            // the holder has no position (-1) does nothing.
            int position = ((RecyclerView.ViewHolder)this.data).getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
               return;
            }
            // The position indexes straight into the adapter's items array, so that array must be
            // in the order the holders were bound.
            CollectionLegacy collection = ((CollectionLegacy[])adapter.items)[position];
            // The page view UUID for the recommendation log is reached through the adapter
            // source's element callback.
            PageViewUuidProvider provider = (PageViewUuidProvider)((ContextBoundHandler)adapter.source).element.callback;
            // The recommendation click and COLLECTION_OPENED, which carries collection_id, are
            // both logged before the collection screen launches.
            RecommendationAnalytics.logRecommendationClick(provider.getPageViewUUID(), collection.getAnalyticsId());
            FragmentActivity activity = (FragmentActivity)adapter.host;
            HashMap params = AppHelpers3.createParamsMap("collection_id", collection.getServerId());
            Object loggerCompanion = Analytics.instance;
            AnalyticsEventHub.logEventWithParams("COLLECTION_OPENED", params);
            CollectionViewFragment.launch(collection, activity, "collection");
            return;
         }
         case 6: {
            TextFieldUtils.launchUserProfile(((ContributorsGridFragment)this.target).getActivity(), ((ContributionLegacy)this.data).getUser());
            return;
         }
         case 7: {
            DictionaryPopup popup = (DictionaryPopup)this.target;
            Activity activity = popup.activity;
            String lookupText = (String)this.data;
            int defaultFlag = DictionaryActivity.defaultFlag;
            // data must be the String to look up. It goes to the full dictionary screen as
            // INITIAL_LOOKUP_TEXT, and the view is then logged through the popup's own logger with
            // reader_version 1.0.
            Intent intent = new Intent(activity, DictionaryActivity.class);
            intent.putExtra("INITIAL_LOOKUP_TEXT", lookupText);
            activity.startActivity(intent);
            Analytics analytics = popup.analyticsLogger;
            HashMap params = AppHelpers3.createParamsMap("reader_version", "1.0");
            analytics.log("DICTIONARY_FULL_DEFINITION_VIEW", params, false);
            return;
         }
         case 8: {
            DifficultyInstrumentsGridFragment fragment = (DifficultyInstrumentsGridFragment)this.target;
            FragmentActivity activity = fragment.getActivity();
            Interest4 tag = (Interest4)this.data;
            // The interest screen opens first. The log that follows needs the fragment arguments
            // to hold page_view_id as a UUID string, since UUID.fromString throws on null or
            // malformed input.
            InterestNavigator.openInterest(activity, tag, null);
            BaseBundle arguments = fragment.getArguments();
            int serverId = fragment.document.getServerId();
            UUID pageViewId = UUID.fromString(arguments.getString("page_view_id"));
            String referrer = arguments.getString("referrer");
            HashMap params = AppHelpers3.createParamsMap("doc_id", serverId, "context_session", pageViewId, "referrer", referrer, "method", "tap");
            // The tag id is added in string form under tag_d.
            params.put("tag_d", String.valueOf(tag.getId()));
            Object loggerCompanion = Analytics.instance;
            AnalyticsEventHub.logEventWithParams("BOOKPAGE_WIDGET_TAG", params);
            return;
         }
         case 9: {
            ModuleAnalytics.logModuleAction((ContextBoundHandler)this.data);
            // Logged-in users get the new-collection dialog. Others go into the sign-in flow for
            // My Library with the start-a-collection action, and that flow is not forced to show.
            boolean loggedIn = UserManager2.instance.isLoggedIn();
            Fragment fragment = ((EmptyOwnerProfileModuleHandler)this.target).fragment;
            if (loggedIn) {
               (new CollectionDialogManager(fragment.getActivity())).showCollectionDialog(null, false);
            } else {
               AuthFlowBuilder builder = new AuthFlowBuilder(fragment.getActivity(), AppScreen.MY_LIBRARY);
               builder.setAction(AccountFlowAction.START_A_COLLECTION);
               builder.setForceShow(false);
               builder.show();
            }

            return;
         }
         case 10: {
            // Only the recommendation click is logged here. The adapter's fragment must be a
            // FollowingListFragment to supply the page view UUID.
            RecommendationAnalytics.logRecommendationClick(
               ((FollowingListFragment)((FollowListAdapter)this.target).fragment).getPageViewUUID(),
               ((Document)this.data).getAnalyticsId()
            );
            return;
         }
         case 11: {
            CollectionLegacy collection = (CollectionLegacy)this.data;
            int creatorId = collection.getCreatorId();
            HashMap params = CollectionAnalytics.collectionParams(collection);
            // user_id holds the creator id in decimal string form, so id 42 is logged as "42".
            params.put("user_id", String.valueOf(creatorId));
            Object loggerCompanion = Analytics.instance;
            AnalyticsEventHub.logEventWithParams("COLLECTION_CREATOR_TAPPED", params);
            FragmentActivity activity = (FragmentActivity)this.target;
            // The creator's profile page (ProfilePageActivity finds the name itself).
            com.solvirel.app.profilepage.ProfilePageActivity.start(activity, collection.getCreatorId());
            return;
         }
         case 12: {
            // The module action is logged before switching to the home content tab named news.
            ModuleAnalytics.logModuleAction((ContextBoundHandler)this.data);
            ((QuickReadsModuleHandler)this.target).callback.goToHomeContentTab("news");
            return;
         }
         case 13: {
            BookPageFragment fragment = ((ReviewsModule)this.target).fragment;
            Activity activity = fragment.requireActivity();
            Document document = (Document)this.data;
            // The extras name ReviewsFragment as fragmentClass and carry the document under the
            // key document.
            Bundle args = new Bundle();
            args.putParcelable("document", document);
            Bundle extras = new Bundle();
            extras.putString("fragmentClass", ReviewsFragment.class.getCanonicalName());
            extras.putAll(args);
            Intent intent = new Intent(activity, SingleFragmentActivity.class);
            // The global nav flag defaults to true unless the extras already hold it.
            if (!extras.containsKey("ARG_SHOW_GLOBALNAV")) {
               extras.putBoolean("ARG_SHOW_GLOBALNAV", true);
            }

            intent.putExtras(extras);
            // Action bar activities start the intent through
            // AbstractModelBase.startActivityFromActionBar, and any other activity uses a plain
            // startActivity.
            if (activity instanceof SolvirelActionBarActivity) {
               AbstractModelBase.startActivityFromActionBar(activity, intent);
            } else {
               activity.startActivity(intent);
            }

            // Logged after the screen is started, with the fragment's page view UUID as
            // context_session.
            HashMap params = AppHelpers3.createParamsMap(
               "doc_id", document.getServerId(), "method", "tap", "context_session", fragment.getPageViewUUID()
            );
            Object loggerCompanion = Analytics.instance;
            AnalyticsEventHub.logEventWithParams("BOOKPAGE_WIDGET_USER_REVIEWS_ALL", params);
            return;
         }
         case 14: {
            SummaryCardViewAdapter adapter = (SummaryCardViewAdapter)this.target;
            UUID pageViewId = adapter.pageViewProvider.getPageViewUUID();
            CollectionLegacy collection = (CollectionLegacy)this.data;
            RecommendationAnalytics.logRecommendationClick(pageViewId, collection.getAnalyticsId());
            FragmentActivity activity = adapter.activity;
            // The collection screen intent is built from a request for the collection's modules by
            // server id, with the collection itself attached before build.
            ListenerHolder2 holder = new ListenerHolder2(
               activity, ApiRequest2.forCollectionModules(collection.getServerId())
            );
            holder.collection = collection;
            AbstractModelBase.startActivityFromActionBar(activity, holder.build());
            return;
         }
         case 18: {
            Document document = (Document)this.data;
            TableOfContentsViewHolder2 holder = (TableOfContentsViewHolder2)this.target;
            TextView viewMoreButton = holder.viewMoreButton;
            // Once chapters are loaded, the button toggles the list in place. When hasChapters is
            // true, the list is cut to 8 chapters and the label reads view more. Otherwise all
            // chapters are shown, with Integer.MAX_VALUE as the limit, and the label reads show
            // less.
            if (holder.chaptersLoaded) {
               if (holder.hasChapters) {
                  holder.hasChapters = false;
                  viewMoreButton.setText(R.string.view_more);
                  holder.populateChapters(8, document);
               } else {
                  holder.hasChapters = true;
                  viewMoreButton.setText(R.string.show_less);
                  holder.populateChapters(Integer.MAX_VALUE, document);
               }
            } else {
               // Before chapters are loaded, the full table of contents opens in
               // SingleFragmentActivity, using the same extras and start path as kind 13.
               Activity activity = holder.fragment.requireActivity();
               Bundle args = new Bundle();
               args.putParcelable("document", document);
               Bundle extras = new Bundle();
               extras.putString("fragmentClass", TableOfContentsFragment.class.getCanonicalName());
               extras.putAll(args);
               Intent intent = new Intent(activity, SingleFragmentActivity.class);
               if (!extras.containsKey("ARG_SHOW_GLOBALNAV")) {
                  extras.putBoolean("ARG_SHOW_GLOBALNAV", true);
               }

               intent.putExtras(extras);
               if (activity instanceof SolvirelActionBarActivity) {
                  AbstractModelBase.startActivityFromActionBar(activity, intent);
               } else {
                  activity.startActivity(intent);
               }
            }
            return;
         }
         // The kinds no file builds are kept in ClickHandler2UnbuiltCases; any
         // other kind reports unreachable code.
         default:
            ErrorReporter.unreachable();
            return;
      }
   }

   /**
    * The link style of kind 13 as SummaryFragment uses it (the publisher in the credit line, already
    * bold): the platform's link colour without the underline.
    */
   @Override
   public final void applyToPaint(android.text.TextPaint paint) {
      // Only underlining is switched off; colour and weight stay as the paint already has them.
      paint.setUnderlineText(false);
   }

   /**
    * No check ties kind to the runtime types of target and data, so a mismatch surfaces as
    * ClassCastException on click.
    */
   public ClickHandler2(int kind, Object target, Object data) {
      this.kind = kind;
      this.target = target;
      this.data = data;
   }

   /**
    * Shortcut for kind 11: data is the collection whose creator's profile opens, and target is the
    * activity that starts it.
    */
   public ClickHandler2(FragmentActivity activity, CollectionLegacy collection) {
      this.kind = 11;
      this.data = collection;
      this.target = activity;
   }
}
