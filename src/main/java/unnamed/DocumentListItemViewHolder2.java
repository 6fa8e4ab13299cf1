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
 * Holds references to the views of one library document row (the library item module). Every
 * field is final and is set once in the constructor. The constructor takes the views in the
 * order of their ids; the fields are named for what ViewBinder3 binds into them: the uploader
 * block (uploadedBy, uploaderIcon, uploaderUsername) is the author line, the publisher icon the
 * status icon, the offline icon the divider shown for offline rows, the edit-list icon the badge,
 * and the finished text, icon and action icon the finished banner, overlay and button.
 */
public final class DocumentListItemViewHolder2 implements ViewBinding {
   public final ConstraintLayout root;
   public final TextView subtitleText;
   public final TextView descriptionText;
   public final DocumentRestrictionsView restrictionsView;
   public final DownloadProgressIcon downloadProgressIcon;
   public final View editClickOverlay;
   public final SolvirelImageView badgeIcon;
   public final TextView finishedBanner;
   public final SolvirelImageView finishedButton;
   public final SolvirelImageView finishedOverlay;
   public final DocumentHeader documentHeader;
   public final ProgressBar loadingProgress;
   public final ListItemSelectionOverlay toggleView;
   public final View metadataTapTarget;
   public final TextView metadataText;
   public final SolvirelImageView dividerView;
   public final SolvirelImageView statusIcon;
   public final TextView avatar;
   public final TextView progressLabel;
   public final TextView descriptionToggle;
   public final SolvirelImageView saveButton;
   public final ThumbnailView thumbnailView;
   public final TextView titleText;
   public final TextView authorDivider;
   public final ImageView authorIcon;
   public final TextView authorText;

   /**
    * Several adjacent parameters share a type (TextView, SolvirelImageView), so swapping two
    * arguments still compiles but binds the wrong view. Follow the constructor's order exactly.
    */
   public DocumentListItemViewHolder2(ConstraintLayout layout, TextView author, TextView description, DocumentRestrictionsView documentRestrictions, DownloadProgressIcon downloadActionIcon, View editClickOverlay, SolvirelImageView editListActionIcon, TextView finished, SolvirelImageView finishedStateActionIcon, SolvirelImageView finishedStateIcon, DocumentHeader documentHeader, ProgressBar libraryItemReadingProgress, ListItemSelectionOverlay listItemSelectionOverlay, View metadataTapTarget, TextView narrator, SolvirelImageView offlineIcon, SolvirelImageView publisherIcon, TextView publisherName, TextView readingProgressText, TextView remaining, SolvirelImageView saveActionIcon, ThumbnailView thumbnail, TextView title, TextView uploadedBy, ImageView uploaderIcon, TextView uploaderUsername) {
      this.root = layout;
      this.subtitleText = author;
      this.descriptionText = description;
      this.restrictionsView = documentRestrictions;
      this.downloadProgressIcon = downloadActionIcon;
      this.editClickOverlay = editClickOverlay;
      this.badgeIcon = editListActionIcon;
      this.finishedBanner = finished;
      this.finishedButton = finishedStateActionIcon;
      this.finishedOverlay = finishedStateIcon;
      this.documentHeader = documentHeader;
      this.loadingProgress = libraryItemReadingProgress;
      this.toggleView = listItemSelectionOverlay;
      this.metadataTapTarget = metadataTapTarget;
      this.metadataText = narrator;
      this.dividerView = offlineIcon;
      this.statusIcon = publisherIcon;
      this.avatar = publisherName;
      this.progressLabel = readingProgressText;
      this.descriptionToggle = remaining;
      this.saveButton = saveActionIcon;
      this.thumbnailView = thumbnail;
      this.titleText = title;
      this.authorDivider = uploadedBy;
      this.authorIcon = uploaderIcon;
      this.authorText = uploaderUsername;
   }

   @Override
   public final View getRoot() {
      return this.root;
   }
}
