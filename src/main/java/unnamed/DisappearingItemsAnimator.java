package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.UploadedByView;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.SolvirelImageView;
import component.TextView;

/**
 * A card binding holding the root and up to nine child views in the order their builders pass
 * them (firstView to ninthView); kind tells the builders apart:
 * 2, the article carousel card (container, publisher icon, publisher name, reading time,
 * thumbnail, subtitle, title, save button; MultiViewTypeAdapter);
 * 5, the document carousel card from inflate (label, title, header, thumbnail, secondary text,
 * save icon, rating bar, uploader);
 * 8, the document list item row (author, caption, layout, restrictions, progress, save button,
 * thumbnail, title, uploader; ModuleViewFactory).
 */
public final class DisappearingItemsAnimator implements ViewBinding {
    public final View root;
    public final Object firstView;
    public final Object secondView;
    public final Object thirdView;
    public final Object fourthView;
    public final Object fifthView;
    public final Object sixthView;
    public final Object seventhView;
    public final Object eighthView;
    public final Object ninthView;
    public final int kind;

    public DisappearingItemsAnimator(View root, Object firstView, Object secondView, Object thirdView, Object fourthView,
            Object fifthView, Object sixthView, Object seventhView, Object eighthView, int kind) {
        this(root, firstView, secondView, thirdView, fourthView, fifthView, sixthView, seventhView, eighthView, null, kind);
    }

    public DisappearingItemsAnimator(View root, Object firstView, Object secondView, Object thirdView, Object fourthView,
            Object fifthView, Object sixthView, Object seventhView, Object eighthView, Object ninthView, int kind) {
        this.root = root;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.kind = kind;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Inflates the document carousel card (not attached to the parent; the RecyclerView adds it).
     * A missing child fails with its resource name, as the other card bindings do.
     */
    public static DisappearingItemsAnimator inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.document_carousel_item, parent, false);
        int id = R.id.documentLabel;
        TextView label = (TextView) ViewFinder.findChildViewById(id, view);
        if (label != null) {
            id = R.id.documentTitle;
            TextView title = (TextView) ViewFinder.findChildViewById(id, view);
            if (title != null) {
                id = R.id.documentHeader;
                DocumentHeader header = (DocumentHeader) ViewFinder.findChildViewById(id, view);
                if (header != null) {
                    id = R.id.documentThumbnail;
                    ThumbnailView thumbnail = (ThumbnailView) ViewFinder.findChildViewById(id, view);
                    if (thumbnail != null) {
                        id = R.id.documentSecondaryText;
                        TextView secondaryText = (TextView) ViewFinder.findChildViewById(id, view);
                        if (secondaryText != null) {
                            id = R.id.saveForLaterIv;
                            SolvirelImageView saveForLater = (SolvirelImageView) ViewFinder.findChildViewById(id, view);
                            if (saveForLater != null) {
                                id = R.id.documentRating;
                                RatingBar rating = (RatingBar) ViewFinder.findChildViewById(id, view);
                                if (rating != null) {
                                    id = R.id.uploadedBy;
                                    UploadedByView uploadedBy = (UploadedByView) ViewFinder.findChildViewById(id, view);
                                    if (uploadedBy != null) {
                                        return new DisappearingItemsAnimator((ConstraintLayout) view, label, title, header, thumbnail, secondaryText, saveForLater, rating, uploadedBy, 5);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
