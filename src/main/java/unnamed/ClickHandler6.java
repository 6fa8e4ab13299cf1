/*
 * One click listener serves three screens, chosen by kind; each constructor fixes kind, target and
 * state. Kind 0 logs that the annual upsell was dismissed and finishes the host activity. Kind 1
 * steps a ContentStateView through the ContentState2 values. Kind 2 logs a table-of-contents
 * chapter choice, posts it on the default EventBus and pops the fragment back stack.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.solvirel.app.annual_plan_upsell.AnnualPlanUpsellPromoFragment;
import com.solvirel.app.viewer.chapters_and_annotations.DocumentChaptersPageFragment;

import component.ContentStateView;

import java.util.HashMap;

public final class ClickHandler6 implements View.OnClickListener {
   /**
    * Selects the onClick branch, and each branch casts target to its own type, so target must
    * match kind.
    */
   public final int kind;
   public final Object target;
   public int state;

   public ClickHandler6(AnnualPlanUpsellPromoFragment fragment, int action) {
      this.kind = 0;
      // A zero action is rejected, because throw null raises NullPointerException.
      if(action == 0) {
         throw null;
      } else {
         this.target = fragment;
         this.state = action;
      }
   }

   @Override
   public final void onClick(View view) {
      Activity activity;
      switch(this.kind) {
      case 0:
         // This call raises NullPointerException when the view is null.
         view.getClass();
         HashMap params = AppHelpers3.createParamsMap("plan_upsell_type", "annual", "action", StringBuilderUtil.actionName(this.state));
         AnalyticsEventHub.logEventWithParams("PLAN_UPSELL_DISMISS_TAPPED", params);
         activity = ((AnnualPlanUpsellPromoFragment)this.target).getActivity();
         if(activity != null) {
            activity.finish();
         }
         break;
      case 1:
         ((ContentStateView)this.target).setState(ContentState2.values()[this.state++]);
         if(this.state >= ContentState2.values().length) {
            this.state = 2;
         }
         break;
      default:
         ChaptersHolder holder = (ChaptersHolder)this.target;
         int docId = holder.fragment.document.getId();
         DocumentChaptersPageFragment fragment = holder.fragment;
         String formatType = fragment.getFormatType();
         int selectedChapter = fragment.selectedChapter;
         int sourceChapter = this.state;
         boolean isPreview = fragment.isPreview;
         int online = NetworkState.isOnline() ? 1 : 0;
         HashMap chapterParams = AppHelpers3.createParamsMap("doc_id", docId, "format", formatType, "destination_chapter", selectedChapter, "source_chapter", sourceChapter, "online", online, "preview_status", isPreview? "preview" : "full", "reader_version", "1.0");
         AnalyticsEventHub.logEventWithParams("TOC_CHAPTER_SELECTED", chapterParams);
         org.greenrobot.eventbus.EventBus.getDefault().post(new ChapterSelectedEvent(fragment.document.getId(), sourceChapter));
         // This runs after the log and the post, and getActivity() must be non-null here.
         fragment.getActivity().getSupportFragmentManager().popBackStack();
      }

   }

   public ClickHandler6(ContentStateView contentStateView) {
      this.kind = 1;
      this.target = contentStateView;
      this.state = 3;
   }

   public ClickHandler6(ChaptersHolder holder, int state) {
      this.kind = 2;
      this.target = holder;
      this.state = state;
   }
}
