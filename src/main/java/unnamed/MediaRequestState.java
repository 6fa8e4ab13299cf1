/*
 * Bundles a request's source, its items converted through ControllerInfoList.of, a sort spec, a
 * tag, and key and value lists into one holder.
 */
package unnamed;

import java.util.ArrayList;

public final class MediaRequestState {
   public final ControllerInfoList itemList;
   public final RangedLayoutSpec sortOrder;
   public final String tag;
   public final ArrayList keys;
   public final ArrayList values;
   public final AudioTrackInfo source;

   public MediaRequestState(AudioTrackInfo source, ArrayList items, RangedLayoutSpec sortOrder, String tag, ArrayList keys, ArrayList values, ArrayList extraList1, ArrayList extraList2) {
      this.source = source;
      this.itemList = ControllerInfoList.of(items);
      this.sortOrder = sortOrder;
      this.tag = tag;
      // keys and values are stored as passed, so later changes to the caller's lists show through
      // here.
      this.keys = keys;
      this.values = values;
   }
}
