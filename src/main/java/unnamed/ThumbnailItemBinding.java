/*
 * View binding for a thumbnail list item: it holds the root ConstraintLayout, the thumbnail view
 * and the title and subtitle text views.
 */
package unnamed;

import android.view.View;
import androidx.viewbinding.ViewBinding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.presentation.thumbnail.ThumbnailView;

import component.TextView;

public final class ThumbnailItemBinding implements ViewBinding {
    public final int variant;
    public final ConstraintLayout rootLayout;
    public final ThumbnailView thumbnail;
    public final TextView title;
    public final TextView subtitle;

    /**
     * Arguments come in the order root, thumbnail, content layout, subtitle, title, variant; the
     * subtitle comes before the title.
     */
    public ThumbnailItemBinding(ConstraintLayout rootLayout, ThumbnailView thumbnail, ConstraintLayout contentLayout,
            TextView subtitle, TextView title, int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.thumbnail = thumbnail;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public View getRoot() {
        // Both branches return the same root layout, so the variant does not change which view is
        // returned.
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
