/*
 * Callback that pushes one observed value into one view of a document list item holder, with kind
 * choosing the view and how the value is applied. Text kinds set the text and hide the view when
 * it is null or empty. Nullable model kinds hide their view on null and bind it otherwise. Boolean
 * kinds drive visibility, selection, the save icon or the finished state, and kind 14 renders HTML
 * into an expandable description. The two-argument constructor takes any kind, while the other
 * fixes 19, which lands in the default finished-state case. Every call returns Unit.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.fullstory.FS;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.presentation.download.DownloadProgressIcon;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;

import component.SolvirelImageView;
import component.TextView;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ViewBinder3 implements Function1 {
   public final int kind;
   public final DocumentListItemViewHolder2 holder;

   /**
    * Fixes kind 19, so invoke always runs the default finished-state branch for this instance.
    */
   public ViewBinder3(ModuleViewFactory binder, DocumentListItemViewHolder2 holder) {
      this.kind = 19;
      this.holder = holder;
   }

   public ViewBinder3(DocumentListItemViewHolder2 holder, int kind) {
      this.kind = kind;
      this.holder = holder;
   }

   @Override
   public final Object invoke(Object value) {
      // Tint for the unsaved icon in case 6. It is computed on every call whatever the kind.
      int inactiveTint = com.solvirel.app.reader0.R.color.spl_color_mobile_icon_dark;
      // Null text is replaced by this empty string before setText.
      String empty = "";
      DocumentListItemViewHolder2 holder = this.holder;
      switch (kind) {
         case 0: {
            String text = (String) value;
            View divider = holder.authorDivider;
            TextView authorText = holder.authorText;
            // The divider and the icon follow the same rule as the text and show only for
            // non-empty text, e.g. "" hides all three.
            divider.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
            holder.authorIcon.setVisibility(text != null && text.length() != 0 ? View.VISIBLE : View.GONE);
            authorText.setText(text != null ? text : empty);
            authorText.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
         case 1: {
            DocumentRestrictionsModel info = (DocumentRestrictionsModel) value;
            DocumentRestrictionsView restrictionsView = holder.restrictionsView;
            // 8 and 0 are View.GONE and View.VISIBLE. The view is bound only when info is present.
            restrictionsView.setVisibility(info == null ? 8 : 0);
            if (info != null) {
               restrictionsView.setTextAndIcon(info.getText().toString(), info.getIconRes(), info.getTintColorRes());
            }
            return Unit.INSTANCE;
         }
         case 2: {
            DocumentBadge model = (DocumentBadge) value;
            DocumentHeader header = holder.documentHeader;
            header.setVisibility(model == null ? View.GONE : View.VISIBLE);
            if (model != null) {
               header.bindItem(model);
            }
            return Unit.INSTANCE;
         }
         case 3: {
            Boolean visible = (Boolean) value;
            // The value is unboxed, so callers must send true or false, never null.
            holder.dividerView.setVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
         case 4: {
            DocumentDownloadState progress = (DocumentDownloadState) value;
            DownloadProgressIcon progressIcon = holder.downloadProgressIcon;
            progressIcon.setVisibility(progress == null ? View.GONE : View.VISIBLE);
            if (progress != null) {
               progressIcon.setDownloadProgress(progress);
            }
            return Unit.INSTANCE;
         }
         case 5: {
            Integer resId = (Integer) value;
            // Unlike case 13 this never hides the icon, and the unboxed resource id must not be
            // null.
            fsSetImageResource(holder.badgeIcon, resId);
            return Unit.INSTANCE;
         }
         case 6: {
            SolvirelImageView saveButton = holder.saveButton;
            Boolean saved = (Boolean) value;
            // Saved selects the filled icon with the pressable tint, and unsaved selects the
            // outline icon with the dark tint.
            int drawableRes = saved.booleanValue() ? com.solvirel.app.reader0.R.drawable.save_on_24
                  : com.solvirel.app.reader0.R.drawable.save_off_24;
            int colorRes = saved.booleanValue() ? com.solvirel.app.reader0.R.color.spl_pressable_icon_color : inactiveTint;
            saveButton.setImageDrawable(ContextCompat.getDrawable(saveButton.getContext(), drawableRes));
            saveButton.setTintColor(ContextCompat.getColor(saveButton.getContext(), colorRes));
            return Unit.INSTANCE;
         }
         case 7: {
            Boolean visible = (Boolean) value;
            holder.toggleView.setVisibility(!visible.booleanValue() ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
         case 8: {
            Boolean selected = (Boolean) value;
            holder.toggleView.setSelected(selected);
            return Unit.INSTANCE;
         }
         case 9: {
            String text = (String) value;
            TextView view = holder.descriptionText;
            view.setText(text != null ? text : empty);
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
         case 10: {
            String text = (String) value;
            TextView view = holder.avatar;
            view.setText(text != null ? text : empty);
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
         case 11: {
            String text = (String) value;
            TextView view = holder.titleText;
            view.setText(text != null ? text : empty);
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
         case 12: {
            String text = (String) value;
            TextView view = holder.subtitleText;
            view.setText(text != null ? text : empty);
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
         case 13: {
            // Null hides the status icon but keeps its previous image, and a value shows the icon
            // and sets that resource.
            Number resId = (Integer) value;
            SolvirelImageView view = holder.statusIcon;
            view.setVisibility(resId == null ? View.GONE : View.VISIBLE);
            if (resId != null) {
               fsSetImageResource(view, resId.intValue());
            }
            return Unit.INSTANCE;
         }
         case 14: {
            String text = (String) value;
            // This writes the same descriptionText as case 9, but as parsed HTML, so whichever
            // case runs last decides what is shown. Null text becomes an empty Spanned.
            Spanned spanned = Html.fromHtml(text != null ? text : empty, 1);
            TextExpander.setText(holder.descriptionText, holder.descriptionToggle, spanned, 6, holder.root);
            return Unit.INSTANCE;
         }
         case 15: {
            ThumbnailModel model = (ThumbnailModel) value;
            holder.thumbnailView.setModel(model);
            return Unit.INSTANCE;
         }
         case 16: {
            Number progress = (Integer) value;
            ProgressBar bar = holder.loadingProgress;
            // Null hides the bar. Otherwise the value is set as it is, with no range check here.
            bar.setVisibility(progress == null ? View.GONE : View.VISIBLE);
            if (progress != null) {
               bar.setProgress(progress.intValue());
            }
            return Unit.INSTANCE;
         }
         case 17: {
            String text = (String) value;
            TextView view = holder.metadataText;
            view.setText(text != null ? text : empty);
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
         case 18: {
            String text = (String) value;
            TextView view = holder.progressLabel;
            view.setText(text != null ? text : empty);
            view.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
            return Unit.INSTANCE;
         }
         // Handles kind 19 and any other kind not listed above.
         default: {
            Boolean finishedValue = (Boolean) value;
            boolean finished = finishedValue;
            View root = holder.root;
            View banner = holder.finishedBanner;
            View overlay = holder.finishedOverlay;
            Context context = root.getContext();
            SolvirelImageView finishedButton = holder.finishedButton;
            // Not finished: dark trophy and the mark-as-finished label, with banner and overlay
            // set INVISIBLE so they keep their layout space.
            if (!finished) {
               finishedButton.setImageDrawable(AppUtils.tintDrawable(ContextCompat.getDrawable(context,
                     com.solvirel.app.reader0.R.drawable.trophy_24),
                     ContextCompat.getColor(context, com.solvirel.app.reader0.R.color.spl_color_mobile_icon_dark)));
               finishedButton.setContentDescription(context.getString(com.solvirel.app.reader0.R.string.mark_as_finished));
               LinkedHashMap registry = ViewVisibility.registry;
               overlay.setVisibility(View.INVISIBLE);
               banner.setVisibility(View.INVISIBLE);
            } else {
               finishedButton.setImageDrawable(AppUtils.tintDrawable(ContextCompat.getDrawable(context,
                     com.solvirel.app.reader0.R.drawable.trophy_on_24),
                     ContextCompat.getColor(context, com.solvirel.app.reader0.R.color.spl_color_mobile_icon_active)));
               finishedButton.setContentDescription(context.getString(com.solvirel.app.reader0.R.string.mark_as_unfinished));
               // Finished: active trophy, the mark-as-unfinished label, banner and overlay shown,
               // and progressLabel hidden, which overrides whatever case 18 set.
               ViewUtils2.setVisible(banner, true);
               ViewUtils2.setVisible(overlay, true);
               holder.progressLabel.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
         }
      }
   }

   // Routes image resource changes through FullStory when the view is an ImageView
   public static void fsSetImageResource(AppCompatImageView view, int resId) {
      // Every AppCompatImageView is an ImageView, so non-null views are set through FullStory's
      // setter.
      if (view instanceof ImageView) {
         FS.Resources_setImageResource((ImageView) view, resId);
         return;
      }
      view.setImageResource(resId);
   }
}
