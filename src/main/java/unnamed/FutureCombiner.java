/*
 * Returns an already completed future: failed with UnsupportedOperationException if any item lacks
 * a local configuration, otherwise holding the same list.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

public interface FutureCombiner {
   static ListenableFuture combineFutures(List mediaItemHolders) {
      // The cast is unchecked, so an element that is not a MediaItem2 throws ClassCastException
      // here.
      for (MediaItem2 item : (List<MediaItem2>) mediaItemHolders) {
         if (item.localConfiguration == null) {
            return Responses.immediateFailedFuture(new UnsupportedOperationException());
         }
      }
      // An empty list also succeeds.
      return Responses.immediateFuture(mediaItemHolders);
   }
}
