package unnamed;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.ui.ListItemSelectionOverlay;
import com.solvirel.presentation.document.DocumentRestrictionsView;
import com.solvirel.presentation.download.DownloadProgressIcon;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;
import component.TextView;

/**
 * Holds references to the views of one document list row. Every field is final and is set once in
 * the constructor.
 */
public final class DocumentListItemViewHolder2 implements ViewBinding {
   public final ThumbnailView thumbnail;
   public final SolvirelImageView coverImage;
   public final ConstraintLayout root;
   public final DownloadProgressIcon downloadProgressIcon;
   public final TextView footerText;
   public final TextView authorText;
   public final SolvirelImageView bookmarkImage;
   public final DocumentRestrictionsView restrictionsView;
   public final TextView ratingText;
   public final SolvirelImageView overflowIcon;
   public final TextView rightTitleText;
   public final TextView titleView;
   public final SolvirelImageView badgeImage;
   public final ImageView actionIcon;
   public final TextView pageCountText;
   public final View divider;
   public final ListItemSelectionOverlay selectionOverlay;
   public final View selectionContainer;
   public final SolvirelImageView typeIcon;
   public final DocumentHeader header;
   public final TextView secondaryText;
   public final TextView subtitleView;
   public final ProgressBar progressBar;
   public final TextView tertiaryText;
   public final SolvirelImageView ratingIcon;
   public final TextView actionText;

   /**
    * The parameter order differs from the field declaration order. Several adjacent parameters
    * share a type (TextView, SolvirelImageView), so swapping two arguments still compiles but binds
    * the wrong view. Follow the constructor's order exactly.
    */
   public DocumentListItemViewHolder2(ConstraintLayout root, TextView titleView, TextView subtitleView, DocumentRestrictionsView restrictionsView, DownloadProgressIcon downloadProgressIcon, View divider, SolvirelImageView coverImage, TextView authorText, SolvirelImageView bookmarkImage, SolvirelImageView badgeImage, DocumentHeader header, ProgressBar progressBar, ListItemSelectionOverlay selectionOverlay, View selectionContainer, TextView ratingText, SolvirelImageView ratingIcon, SolvirelImageView overflowIcon, TextView rightTitleText, TextView footerText, TextView pageCountText, SolvirelImageView typeIcon, ThumbnailView thumbnail, TextView secondaryText, TextView tertiaryText, ImageView actionIcon, TextView actionText) {
      this.root = root;
      this.titleView = titleView;
      this.subtitleView = subtitleView;
      this.restrictionsView = restrictionsView;
      this.downloadProgressIcon = downloadProgressIcon;
      this.divider = divider;
      this.coverImage = coverImage;
      this.authorText = authorText;
      this.bookmarkImage = bookmarkImage;
      this.badgeImage = badgeImage;
      this.header = header;
      this.progressBar = progressBar;
      this.selectionOverlay = selectionOverlay;
      this.selectionContainer = selectionContainer;
      this.ratingText = ratingText;
      this.ratingIcon = ratingIcon;
      this.overflowIcon = overflowIcon;
      this.rightTitleText = rightTitleText;
      this.footerText = footerText;
      this.pageCountText = pageCountText;
      this.typeIcon = typeIcon;
      this.thumbnail = thumbnail;
      this.secondaryText = secondaryText;
      this.tertiaryText = tertiaryText;
      this.actionIcon = actionIcon;
      this.actionText = actionText;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
