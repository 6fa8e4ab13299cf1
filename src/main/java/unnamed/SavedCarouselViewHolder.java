package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solvirel.app.reader0.R;

/**
 * A cell of the saved carousel (SavedCarouselAdapter): a document cell or a tombstone. checkmark is
 * the overlay shown over a document removed from the library in this carousel, and titleView the
 * title shown on it. Both are optional, so layouts without them (the tombstone) leave them null.
 */
public final class SavedCarouselViewHolder extends RecyclerView.ViewHolder {
    public final View checkmark;
    public final TextView titleView;

    public SavedCarouselViewHolder(View itemView) {
        super(itemView);
        this.checkmark = itemView.findViewById(R.id.unsavedOverlay);
        this.titleView = itemView.findViewById(R.id.unsavedItemTitle);
    }
}
