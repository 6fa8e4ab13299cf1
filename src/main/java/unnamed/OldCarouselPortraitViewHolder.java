/*
 * Holds an item view together with the same object cast to OldCarouselPortraitMetadata; the layout
 * passed in must be of that type, or construction throws ClassCastException.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solvirel.app.ui.OldCarouselPortraitMetadata;

public final class OldCarouselPortraitViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

   public final OldCarouselPortraitMetadata metadataView;

   public OldCarouselPortraitViewHolder(ConstraintLayout itemView) {
      super(itemView);
      this.metadataView = (OldCarouselPortraitMetadata)itemView;
   }
}
