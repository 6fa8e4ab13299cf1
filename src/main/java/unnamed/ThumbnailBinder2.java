/*
 * Lifecycle observer that pushes each new value into a ThumbnailView as its model.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.solvirel.presentation.thumbnail.ThumbnailView;

public final class ThumbnailBinder2 implements Observer<Object> {
    public final int index;

    public final ThumbnailView thumbnailView;

    public ThumbnailBinder2(ThumbnailView thumbnailView, int index) {
        this.index = index;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.index;
        // Values must be ThumbnailModel instances or null; any other type throws
        // ClassCastException.
        this.thumbnailView.setModel((ThumbnailModel) obj);
    }
}
