package unnamed;

import com.solvirel.presentation.thumbnail.ThumbnailView;

public final class ThumbnailBinder2 implements Consumer3 {
    public final int index;

    public final ThumbnailView thumbnailView;

    public ThumbnailBinder2(ThumbnailView thumbnailView, int i) {
        this.index = i;
        this.thumbnailView = thumbnailView;
    }

    @Override
    public final void bind(Object obj) {
        int i = this.index;
        this.thumbnailView.setModel((ThumbnailModel) obj);
    }
}
