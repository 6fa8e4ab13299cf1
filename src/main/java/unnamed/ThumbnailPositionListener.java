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
	 * The long press on a saved item's thumbnail (kind 0 an article, 1 an item with progress): as
	 * on the other document tiles (DocumentLongClickListener), a toast names the document at that
	 * position.
	 */
	@Override
	public final void bindThumbnail(ThumbnailView view, int position) {
		int type = kind;
		SavedCarouselAdapter adapter = owner;
		switch (type) {
		case 0:
			new DocumentLongClickListener(0, adapter.documents[position]).onLongClick(view);
			return;
		default:
			new DocumentLongClickListener(1, adapter.documents[position]).onLongClick(view);
			return;
		}
	}
}
