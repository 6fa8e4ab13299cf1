/*
 * Binds one RecyclerView row: the view type fixed at construction decides which binding class the
 * stored holder is cast to and which item class the row accepts. Each bind call first forces a
 * non-null item and handler, then casts the item, and a row whose item is of any other class is
 * left as it was. Cases 0 to 6 fill a banner, a feature list, headers and an expandable question
 * row, hiding text views whose text is null and switching between a web-checkout and a default
 * colour scheme. Every other view type rebuilds a trial timeline by inflating one child row per
 * event, and click listeners forward to the handler passed into that bind call.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fullstory.FS;
import com.solvirel.app.reader0.R;
import com.solvirel.presentation.account.subscription_plans.SubscriptionPlanFeatureLine;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;

import java.util.ArrayList;

public final class ItemBinder extends ItemBinderBase {

   @Override
   public final void bind(FaqItemBase item, EventCallback2 handler) {
      // Scratch flag reused per case: in cases 2, 3 and 5 it is true when the subtitle is null,
      // and in the timeline branch it holds the item's webCheckout flag that picks the dark
      // styling.
      boolean index;
      // viewType never changes after construction, so one binder always casts holder to the same
      // binding class; a holder of another class would fail the cast with ClassCastException.
      switch (viewType) {
         case 0: {
            ItemBinding h0 = (ItemBinding) holder;
            // Calling getClass on item and handler throws NullPointerException for a null argument
            // before any view is touched; every branch repeats this.
            item.getClass();
            handler.getClass();
            // An item of a different class yields null here and the case returns without changing
            // the views.
            PlansErrorBannerItem item0 = (item instanceof PlansErrorBannerItem) ? (PlansErrorBannerItem) item : null;
            if (null != item0) {
               View errorView = h0.container;
               TextView titleView = h0.label;
               titleView.setText(item0.getText());
               ImageView iconView = h0.icon;
               Integer src = item0.getIcon();
               Context context = h0.root.getContext();
               // A banner without an icon shows none.
               Drawable icon = src != null ? ResourceUtils.getResourceDrawable(context, src) : null;
               iconView.setImageDrawable(icon);
               errorView.setBackgroundColor(item0.getBackgroundColor());
               // Each bind installs a fresh ClickDispatcher3 holding the fixed code 22 and the
               // current handler, replacing the listener set by an earlier bind.
               errorView.setOnClickListener(new ClickDispatcher3(22, handler));
            }
         }
            return;
         case 1: {
            TypedHolder h1 = (TypedHolder) holder;
            item.getClass();
            handler.getClass();
            PlanCardItem item1 = (item instanceof PlanCardItem) ? (PlanCardItem) item : null;
            // The item's features list is passed as is to the feature-line view cast from
            // h1.secondary.
            if (null != item1) {
               ((SubscriptionPlanFeatureLine) h1.secondary).setFeatureList(item1.features);
            }
         }
            return;
         case 2: {
            UpsellHeaderBinding h2 = (UpsellHeaderBinding) holder;
            item.getClass();
            handler.getClass();
            HeaderSubscribeFromDocumentUpsell item2 = (item instanceof HeaderSubscribeFromDocumentUpsell) ? (HeaderSubscribeFromDocumentUpsell) item : null;
            if (null != item2) {
               // The three texts are read once; the thumbnail model and badge are set on their
               // views before the texts are applied.
               String taglineString = item2.getTagline();
               String titleString = item2.getTitle();
               String subtitleString = item2.getSubtitle();

               ((ThumbnailView) h2.thumbnailView).setModel(item2.getDocumentThumbnailModel());
               ((DocumentHeader) h2.documentHeader).bindItem(item2.getBadge());
               // A null tagline hides its view and setText(null) leaves it empty; a non-null one,
               // even an empty string, stays visible.
               boolean enable = taglineString != null;
               component.TextView taglineView = (component.TextView) h2.taglineView;
               component.TextView titleView = (component.TextView) h2.titleView;
               component.TextView subtitleView = (component.TextView) h2.subtitleView;
               component.TextView badgeView = (component.TextView) h2.badgeView;
               ViewUtils2.setVisible(taglineView, enable);
               taglineView.setText(taglineString);
               titleView.setText(titleString);
               // index is true for a missing subtitle, so the subtitle view is visible only when
               // the text is non-null.
               index = subtitleString == null;
               ViewUtils2.setVisible(subtitleView, !index);
               subtitleView.setText(subtitleString);
               boolean webCheckout = item2.getWebCheckoutEnabled();
               // The badge view may be absent from this binding, so its visibility is changed only
               // when it exists; webCheckout true shows it, false removes it from layout with
               // GONE.
               if (webCheckout) {
                  if (badgeView != null) {
                     badgeView.setVisibility(View.VISIBLE);
                  }
               } else {
                  if (badgeView != null) {
                     badgeView.setVisibility(View.GONE);
                  }
               }
            }
         }
            return;
         case 3: {
            FlexLayoutHelper h3 = (FlexLayoutHelper) holder;
            item.getClass();
            handler.getClass();
            PlanHeaderBindingItem item3 = (item instanceof PlanHeaderBindingItem) ? (PlanHeaderBindingItem) item : null;
            if (null != item3) {
               String subtitle = item3.subtitle;
               String title = item3.title;
               // In this binding extra holds the title, flags the subtitle and items the
               // separator, all cast to component.TextView.
               component.TextView controlsLabel = (component.TextView) h3.extra;
               controlsLabel.setText(title);
               TextView usbtitle = (component.TextView) h3.flags;
               index = subtitle == null;
               ViewUtils2.setVisible(usbtitle, !index);
               usbtitle.setText(subtitle);
               boolean controlsL = item3.showSeparator;
               View controlsSeparator = (component.TextView) h3.items;
               // A missing separator view is skipped; otherwise showSeparator alone decides
               // whether it shows.
               if (null != controlsSeparator) {
                  ViewUtils2.setVisible(controlsSeparator, controlsL);
               }
            }
         }
            return;
         case 4: {
            FlexLayoutHelper h4 = (FlexLayoutHelper) holder;
            item.getClass();
            handler.getClass();
            ManualTransitionFaqItem item4 = (item instanceof ManualTransitionFaqItem) ? (ManualTransitionFaqItem) item : null;
            if (null != item4) {
               // One listener is shared by the title and the arrow, so tapping either sends the
               // same code 9 action with this binder, the handler and the original item.
               ClickActionListener onClickListener = new ClickActionListener(this,handler,item,9);
               component.TextView title = (component.TextView) h4.extra;
               title.setText(item4.title);
               title.setOnClickListener(onClickListener);
               TextView description = (component.TextView) h4.flags;
               description.setText(item4.description);
               // The expanded flag drives both sides: when true the description shows and the
               // arrow uses arrow_up_24, when false the description hides and the arrow uses
               // arrow_down_24.
               boolean selected = item4.expanded;
               ViewUtils2.setVisible(description, selected);
               SolvirelImageView arrow = (SolvirelImageView) h4.store;
               int descriptionRes = selected ? R.drawable.arrow_up_24 : R.drawable.arrow_down_24;
               // The arrow image goes through setTrackedImageResource rather than a direct
               // setImageResource call.
               setTrackedImageResource(arrow, descriptionRes);
               arrow.setOnClickListener(onClickListener);
               // The divider's visibility follows showDivider only and is independent of the
               // expanded state.
               View divider = (View) h4.items;
               boolean separator = item4.showDivider;
               ViewUtils2.setVisible(divider, separator);
            }
         }
            return;
         case 5: {
            PlanFeatureHeaderBinding h5 = (PlanFeatureHeaderBinding) holder;
            item.getClass();
            handler.getClass();
            TimelineHeaderItem item5 = (item instanceof TimelineHeaderItem) ? (TimelineHeaderItem) item : null;
            if (null != item5) {
               // This local named title holds the subtitle; when it is null index is true and the
               // subtitle view hides.
               String title = item5.subtitle;
               h5.titleView.setText(item5.title);
               component.TextView titleView = h5.subtitleView;
               index = title == null;
               ViewUtils2.setVisible(titleView, !index);
               titleView.setText(title);
            }
         }
            return;
         case 6: {
            PlanFeatureHeaderBinding h6 = (PlanFeatureHeaderBinding) holder;
            item.getClass();
            handler.getClass();
            SubscriptionTrialTimelineSectionHeader item6 = (item instanceof SubscriptionTrialTimelineSectionHeader) ? (SubscriptionTrialTimelineSectionHeader) item : null;
            if (null != item6) {
               View headerLayout = h6.rootView;
               component.TextView subtitleView = h6.subtitleView;
               TextView titleView = h6.titleView;
               Context context = headerLayout.getContext();
               titleView.setText(item6.getTitle());
               String subtitle = item6.getSubtitle();
               // A null subtitle hides its view without clearing the old text; a non-null one is
               // shown and set.
               if (null != subtitle) {
                  subtitleView.setVisibility(View.VISIBLE);
                  subtitleView.setText(subtitle);
               } else {
                  subtitleView.setVisibility(View.GONE);
               }

               // Both branches set the background and both text colours, so a reused header never
               // keeps the other scheme: web checkout gives an ebony_100 background, white title
               // and ebony_20 subtitle, otherwise no background and both texts in
               // mobile_text_primary.
               boolean webCheckout = item6.isWebCheckout();
               if (webCheckout) {
                  headerLayout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_ebony_100));
                  titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_white_100));
                  subtitleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_ebony_20));
               } else {
                  headerLayout.setBackground(null);
                  titleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_mobile_text_primary));
                  subtitleView.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_mobile_text_primary));
               }
            }
         }
            return;
      }
      // Any other view type binds the trial timeline
      item.getClass();
      handler.getClass();
      TrialTimelineItem item7 = (item instanceof TrialTimelineItem) ? (TrialTimelineItem) item : null;
      if (null != item7) {
         // From here index means web checkout for this timeline and is read again for every event
         // below.
         index = item7.webCheckout;
         final TimelineBinding h7 = (TimelineBinding) holder;
         ConstraintLayout layout = (ConstraintLayout) h7.value;
         LinearLayout containerLayout = (LinearLayout) h7.extra;
         Context context = layout.getContext();
         // Both sizes are read from the resources field of the base class, not from the row's
         // context.
         Resources resources = super.resources;
         int horizontalPadding = resources.getDimensionPixelSize(R.dimen.subscription_plan_list_horizontal_padding);
         int verticalPadding = resources.getDimensionPixelSize(R.dimen.spacing_xsmall);
         // Web checkout moves the horizontal inset inside the row so the ebony background spans
         // the full width: with a horizontal padding of 16px the row's margins become 0 and the
         // container gets 16px left and right, and the xsmall spacing is added above and below.
         if (index) {
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            androidx.recyclerview.widget.RecyclerView.LayoutParams params0 = (params instanceof androidx.recyclerview.widget.RecyclerView.LayoutParams) ? (androidx.recyclerview.widget.RecyclerView.LayoutParams) params : null;
            // Margins are changed only when the row has RecyclerView layout params; any other
            // params type keeps its margins.
            if (null != params0) {
               params0.leftMargin = 0;
               params0.rightMargin = 0;
               layout.setLayoutParams(params0);
            }
            layout.setPadding(layout.getPaddingLeft(), verticalPadding, layout.getPaddingRight(), verticalPadding);
            containerLayout.setPadding(horizontalPadding, 0, horizontalPadding, 0);
            layout.setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_ebony_100));
         } else {
            // The default layout restores what the web-checkout branch changed: margins back to
            // the horizontal padding, vertical and container padding to zero, and no background.
            ViewGroup.LayoutParams params = layout.getLayoutParams();
            androidx.recyclerview.widget.RecyclerView.LayoutParams params0 = (params instanceof androidx.recyclerview.widget.RecyclerView.LayoutParams) ? (androidx.recyclerview.widget.RecyclerView.LayoutParams) params : null;
            if (null != params0) {
               params0.leftMargin = horizontalPadding;
               params0.rightMargin = horizontalPadding;
               layout.setLayoutParams(params0);
            }
            layout.setPadding(layout.getPaddingLeft(), 0, layout.getPaddingRight(), 0);
            containerLayout.setPadding(0,0,0,0);
            layout.setBackground(null);
         }

         // Rows from the previous bind are removed first so events are not appended twice;
         // removeAllViewsInLayout skips the layout request that the later addView calls make.
         containerLayout.removeAllViewsInLayout();
         for (TrialTimelineEntry event : item7.events) {
            // Each row is inflated with attachToRoot false so it can be filled before addView; an
            // empty events list leaves the container empty.
            View view = LayoutInflater.from(context).inflate(R.layout.subscription_trial_timeline_event, containerLayout, false);
            // id always names the view being looked up, so the error path reports the first
            // missing one in the order eventDot, eventSubtitle, eventTitle, timelineLine.
            int id = R.id.eventDot;
            View eventDot = ViewFinder.findChildViewById(R.id.eventDot, view);
            if (eventDot != null) {
               id = R.id.eventSubtitle;
               component.TextView eventSubtitle = (component.TextView) ViewFinder.findChildViewById(R.id.eventSubtitle, view);
               if (eventSubtitle != null) {
                  id = R.id.eventTitle;
                  component.TextView eventTitle = (component.TextView) ViewFinder.findChildViewById(R.id.eventTitle, view);
                  if (eventTitle != null) {
                     id = R.id.timelineLine;
                     View timelineLine = ViewFinder.findChildViewById(R.id.timelineLine, view);
                     if (timelineLine != null) {
                        ConstraintLayout eventContainer = (ConstraintLayout) view;
                        String title = event.title;
                        // Steps before the trial has started are drawn dotted.
                        boolean dotted = !event.trialStarts;
                        eventTitle.setText(title);
                        // The subtitle is parsed as HTML with flags 0, the legacy mode, so markup
                        // in it is rendered as styled text.
                        eventSubtitle.setText(Html.fromHtml(event.subtitle, 0));

                        int textBottomMargin;

                        // Every step but the trial's last day gets the extra spacing below it.
                        boolean hasExtraMargin = !event.isLastDay;
                        if (hasExtraMargin) {
                           textBottomMargin = containerLayout.getResources().getDimensionPixelOffset(R.dimen.subscription_plan_list_trial_timeline_event_text_bottom_margin);
                        } else textBottomMargin = 0;

                        // The spacing is applied as the subtitle's bottom padding; the other three
                        // sides keep the values from the inflated layout.
                        eventSubtitle.setPadding(eventSubtitle.getPaddingLeft(), eventSubtitle.getPaddingTop(), eventSubtitle.getPaddingRight(), textBottomMargin);

                        // Web-checkout rows recolour both texts and the dot; default rows only
                        // choose the line drawable, keeping the text colours and dot of the
                        // freshly inflated layout.
                        if (index) {
                           eventTitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_white_100));
                           eventSubtitle.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.spl_color_ebony_20));
                           eventDot.setBackgroundResource(R.drawable.subscription_trial_timeline_web_checkout_event_dot);

                           // Example: an event with trialStarts false gets the dotted web-checkout
                           // line, one with trialStarts true the solid one.
                           int drawableRes = dotted ? R.drawable.subscription_plan_list_trial_timeline_web_checkout_dotted_line : R.drawable.subscription_plan_list_trial_timeline_web_checkout_line;
                           timelineLine.setBackgroundResource(drawableRes);
                        } else {
                           int drawableRes0 = dotted ? R.drawable.subscription_plan_list_trial_timeline_dotted_line : R.drawable.subscription_plan_list_trial_timeline_line;
                           timelineLine.setBackgroundResource(drawableRes0);
                        }

                        // A fully resolved row is added and the loop moves on, skipping the error
                        // report below.
                        containerLayout.addView(eventContainer);
                        continue;
                     }
                  }
               }
            }

            // Reached only when a lookup returned null: the resource name of that id is reported
            // and binding stops, so rows already added stay and later events are not shown.
            ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
            return;
         }
      }
   }

   /**
    * Routes the image change through FS.Resources_setImageResource when the view is an ImageView,
    * and calls setImageResource on it otherwise.
    */
   public static void setTrackedImageResource(AppCompatImageView imageView, int resID) {
      if (imageView instanceof ImageView) {
         FS.Resources_setImageResource((ImageView) imageView, resID);
      } else {
         imageView.setImageResource(resID);
      }
   }

   /**
    * mode becomes the fixed viewType, and the same binding is kept both in the base class and as
    * holder for the casts in bind.
    */
   public ItemBinder(ViewBinding layoutBinding, int mode) {
      super(layoutBinding);
      viewType = mode;
      holder = layoutBinding;
   }

   /**
    * Selects the branch of bind; values 0 to 6 have their own case and every other value means the
    * timeline.
    */
   public final int viewType;
   public final ViewBinding holder;
}
