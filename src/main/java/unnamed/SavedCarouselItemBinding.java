/*
 * View binding for a saved carousel item layout. inflate inflates the layout into a
 * SavedItemWithProgress, adds it, then looks up each required child in turn. Only when all of them
 * are found does it build the binding, whose fields give direct access to the views. The first
 * missing view is reported by its resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import androidx.viewbinding.ViewBinding;
import com.solvirel.app.reader0.R;
import com.solvirel.app.ui.SavedItemWithProgress;
import com.solvirel.presentation.modules.document_list_item.DocumentHeader;
import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.TextView;

public final class SavedCarouselItemBinding implements ViewBinding {
    /**
     * Also returned by getRoot; it is the top view of the inflated layout.
     */
    public final ConstraintLayout rootView;
    public final DocumentHeader header;
    /**
     * Binding for the nested footer layout, built from that layout's root view rather than held as
     * a plain view.
     */
    public final SavedCarouselFooterBinding savedCarouselFooter;
    public final Group savedItemDocumentUploaderGroup;
    public final TextView savedItemSubtitle;
    public final TextView savedItemTitle;
    public final ThumbnailView thumbnail;
    public final TextView uploaderUsername;

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public SavedCarouselItemBinding(ConstraintLayout constraintLayout2, DocumentHeader documentHeader, SavedCarouselFooterBinding footer, Group group,
            TextView subtitle, TextView title, ThumbnailView thumbnailView, TextView username) {
        this.rootView = constraintLayout2;
        this.header = documentHeader;
        this.savedCarouselFooter = footer;
        this.savedItemDocumentUploaderGroup = group;
        this.savedItemSubtitle = subtitle;
        this.savedItemTitle = title;
        this.thumbnail = thumbnailView;
        this.uploaderUsername = username;
    }

    public static SavedCarouselItemBinding inflate(LayoutInflater layoutInflater, SavedItemWithProgress savedItemWithProgress) {
        // attachToRoot is false, so the inflated view itself is returned rather than the parent,
        // while still getting layout params generated from the parent. It is then added to the
        // parent by hand.
        View inflate = layoutInflater.inflate(R.layout.saved_carousel_item, savedItemWithProgress, false);
        savedItemWithProgress.addView(inflate);
        // i always holds the ID currently being looked up, so a failed lookup names the view that
        // was missing.
        int i = R.id.header;
        DocumentHeader documentHeader = (DocumentHeader) ViewFinder.findView(R.id.header, inflate);
        if (documentHeader != null) {
            i = R.id.savedCarouselFooter;
            View findView = ViewFinder.findView(R.id.savedCarouselFooter, inflate);
            if (findView != null) {
                SavedCarouselFooterBinding bindReadingFooter = SavedCarouselFooterBinding.bind(findView);
                i = R.id.savedItemDocumentUploaderGroup;
                Group group = (Group) ViewFinder.findView(R.id.savedItemDocumentUploaderGroup, inflate);
                if (group != null) {
                    i = R.id.savedItemSubtitle;
                    TextView textView = (TextView) ViewFinder.findView(R.id.savedItemSubtitle, inflate);
                    if (textView != null) {
                        i = R.id.savedItemTitle;
                        TextView textView2 = (TextView) ViewFinder.findView(R.id.savedItemTitle, inflate);
                        if (textView2 != null) {
                            i = R.id.thumbnail;
                            ThumbnailView thumbnailView = (ThumbnailView) ViewFinder.findView(R.id.thumbnail, inflate);
                            if (thumbnailView != null) {
                                i = R.id.uploaderIcon;
                                // The uploader icon must exist but is not stored in the binding.
                                if (((ImageView) ViewFinder.findView(R.id.uploaderIcon, inflate)) != null) {
                                    i = R.id.uploaderUsername;
                                    TextView textView3 = (TextView) ViewFinder.findView(R.id.uploaderUsername, inflate);
                                    if (textView3 != null) {
                                        // The cast assumes the layout's root is a
                                        // ConstraintLayout; any other root fails with a
                                        // ClassCastException.
                                        return new SavedCarouselItemBinding((ConstraintLayout) inflate, documentHeader, bindReadingFooter, group, textView, textView2, thumbnailView, textView3);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if savedItemTitle is absent, i is R.id.savedItemTitle, and the message ends
        // with that ID's full resource name. After reporting, null is returned.
        ErrorReporter.fail("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        return null;
    }
}
