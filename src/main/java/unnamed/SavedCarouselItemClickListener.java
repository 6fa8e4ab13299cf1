package unnamed;

import android.view.View;

/**
 * The clicks on a saved carousel cell with progress (SavedCarouselAdapter); kind says which part:
 * 0 the thumbnail, which opens the document for reading, 1 the metadata, which opens it without
 * direct reading. The position is read from the holder at click time.
 */
public final class SavedCarouselItemClickListener implements View.OnClickListener {
    public final SavedCarouselAdapter adapter;
    public final SavedCarouselViewHolder holder;
    public final int kind;

    public SavedCarouselItemClickListener(SavedCarouselAdapter adapter, SavedCarouselViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int position = this.holder.getAdapterPosition();
        if (position < 0 || position >= this.adapter.documents.length) {
            return;
        }
        this.adapter.saveDocument(position, this.kind == 0);
    }
}
