/*
 * Keeps the views of one following-list row, each handed in once through the constructor and held
 * in a final field that callers read directly; nothing here inflates or looks up a view.
 */
package unnamed;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.ui.ListItemSelectionOverlay;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.Button;
import component.SolvirelImageView;
import component.TextView;

/**
 * The views of one following-list row (layout of the following list item module): the title,
 * description, updated date and content type texts, the CTA button, follow icon, header badge,
 * thumbnail and the selection overlays.
 */
public final class FollowingListItemHolder {
    public final ConstraintLayout root;
    public final View cellDivider;
    public final TextView labelText;
    public final Button button;
    public final TextView secondaryText;
    public final SolvirelImageView followIcon;
    public final DocumentHeader documentHeader;
    public final ListItemSelectionOverlay selectionOverlay;
    public final View publicationOverlay;
    public final ThumbnailView thumbnail;
    public final TextView primaryText;
    public final TextView optionalText;

    /**
     * Several parameters share a type (four TextViews, several Views), so passing two of them in
     * the wrong order still compiles but binds the wrong text or view.
     */
    public FollowingListItemHolder(ConstraintLayout root, View cellDivider, TextView contentType, Button ctaButton,
            TextView description, SolvirelImageView followIcon, DocumentHeader header,
            ListItemSelectionOverlay listItemSelectionOverlay, View publicationListItemOverlay, ThumbnailView thumbnail,
            TextView title, TextView updatedDate) {
        this.root = root;
        this.cellDivider = cellDivider;
        // The content type text is held as labelText.
        this.labelText = contentType;
        this.button = ctaButton;
        // The description is held as secondaryText.
        this.secondaryText = description;
        this.followIcon = followIcon;
        this.documentHeader = header;
        this.selectionOverlay = listItemSelectionOverlay;
        this.publicationOverlay = publicationListItemOverlay;
        this.thumbnail = thumbnail;
        // The title is held as primaryText, not under its own name.
        this.primaryText = title;
        // The updated date text is held as optionalText.
        this.optionalText = updatedDate;
    }
}
