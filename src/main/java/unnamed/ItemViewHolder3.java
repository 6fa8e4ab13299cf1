/*
 * Base RecyclerView view holder; each subclass fills its view for a given adapter position in
 * bindItem.
 */
package unnamed;

import android.view.View;

public abstract class ItemViewHolder3 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
   public ItemViewHolder3(View view) {
      super(view);
   }

   public abstract void bindItem(int position);
}
