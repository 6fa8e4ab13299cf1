package unnamed;

import com.solvirel.presentation.thumbnail.ThumbnailView;

public final class ThumbnailPositionListener implements ThumbnailBinder3 {
	public final int kind;
	public final SavedCarouselAdapter owner;

	public ThumbnailPositionListener(SavedCarouselAdapter owner, int kind) {
		this.kind = kind;
		this.owner = owner;
	}

	/**
	 * Both kinds report the bound position to the adapter's tracker. The view is not used.
	 */
	@Override
	public final void bindThumbnail(ThumbnailView view, int position) {
		int type = kind;
		SavedCarouselAdapter adapter = owner;
		switch (type) {
		case 0:
			adapter.positionTracker.trackPosition(position);
			return;
		default:
			adapter.positionTracker.trackPosition(position);
			return;
		}
	}
}
