package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import androidx.compose.runtime.RecomposerInfo;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.text.StringsKt;
import okhttp3.ResponseBody;

/**
 * Library twin, left out of the build: androidx.compose.runtime.Recomposer.Companion's removeRunning (the running-recomposer set update).
 * Moved word for word out of the union class DefaultPlatformHooks; no app code calls these members.
 */
public class Recomposer {

   // Unlinks the entry from the ordered persistent set and retries until the state update wins.
   public static final void removeFromRunning(RecomposerInfo info) {
      MutableValueFlow flow = androidx.compose.runtime.Recomposer.z;
      MutableValueFlow current;
      OrderedSetState value;
      OrderedSetState updated;
      do {
         current = androidx.compose.runtime.Recomposer.z;
         value = (OrderedSetState) current.getValue();
         HashMapSnapshot map = value.map;
         LinkPair links = (LinkPair) map.get(info);
         // A missing entry keeps the same state, so the loop ends without a compareAndSet.
         if (links == null) {
            updated = value;
         } else {
            Object previous = links.previous;
            Object next = links.next;
            HashTrieNode root = map.root;
            // A null key is looked up with hash 0.
            HashTrieNode newRoot = root.remove(info != null ? info.hashCode() : 0, 0, info);
            // The trie root is unchanged when nothing was removed, so the size drops only on a
            // real removal.
            if (root != newRoot) {
               if (newRoot == null) {
                  map = HashMapSnapshot.EMPTY;
               } else {
                  map = new HashMapSnapshot(newRoot, map.size - 1);
               }
            }
            ChainEnd end = ChainEnd.INSTANCE;
            // ChainEnd means no neighbour. Each existing neighbour is relinked so the removed
            // entry is skipped.
            if (previous != end) {
               LinkPair previousLinks = (LinkPair) map.get(previous);
               map = map.put(previous, new LinkPair(previousLinks.previous, next));
            }
            if (next != end) {
               LinkPair nextLinks = (LinkPair) map.get(next);
               map = map.put(next, new LinkPair(previous, nextLinks.next));
            }
            // When the removed entry was first, its next entry becomes first.
            Object first = previous != end ? value.first : next;
            // last stays the same unless the removed entry was last; then its previous entry
            // becomes last.
            if (next != end) {
               previous = value.last;
            }
            updated = new OrderedSetState(first, previous, map);
         }
      } while (value != updated && !current.compareAndSet(value, updated));
   }
}
