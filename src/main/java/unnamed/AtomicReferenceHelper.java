/*
 * Performs atomic reads and writes on reference fields of WaitNode and ActivityEvent objects
 * through five reflective field updaters, each built once when the class loads. The two lazy
 * setters store a node's thread or successor with an ordered write. The three compare methods
 * retry a compare-and-set until it succeeds or until the field no longer holds the expected
 * reference. The two get-and-set methods leave a fixed marker in the field and hand back whatever
 * it held before.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicReferenceHelper extends MiscUtils {
   public static final AtomicReferenceFieldUpdater threadUpdater;
   public static final AtomicReferenceFieldUpdater nextUpdater;
   public static final AtomicReferenceFieldUpdater waitersUpdater;
   public static final AtomicReferenceFieldUpdater listenersUpdater;
   public static final AtomicReferenceFieldUpdater valueUpdater;

   // The updaters resolve their target fields by name.
   static {
      threadUpdater = AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, java.lang.Thread.class, "a");
      nextUpdater = AtomicReferenceFieldUpdater.newUpdater(WaitNode.class, WaitNode.class, "b");
      waitersUpdater = AtomicReferenceFieldUpdater.newUpdater(ActivityEvent.class, WaitNode.class, "i");
      listenersUpdater = AtomicReferenceFieldUpdater.newUpdater(ActivityEvent.class, NodeRef.class, "e");
      valueUpdater = AtomicReferenceFieldUpdater.newUpdater(ActivityEvent.class, Object.class, "d");
   }

   @Override
   public final void onReplace(final WaitNode node, final WaitNode next) {
      // An ordered store without a full fence, so other threads may see the new successor later
      // than they would after a volatile write.
      nextUpdater.lazySet(node, next);
   }

   @Override
   public final void onOwnerChanged(final WaitNode node, final java.lang.Thread thread) {
      threadUpdater.lazySet(node, thread);
   }

   @Override
   public final boolean canSwap(final NodeHolder holder, final NodeRef expected, final NodeRef update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = listenersUpdater;
         if (updater.compareAndSet(holder, expected, update)) {
            return true;
         }
      } while(updater.get(holder) == expected);

      return false;
   }

   @Override
   public final boolean canCompare(final ActivityEvent event, final Object expected, final Object update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = valueUpdater;
         if (updater.compareAndSet(event, expected, update)) {
            return true;
         }
      } while(updater.get(event) == expected);

      return false;
   }

   @Override
   public final boolean canLink(final ActivityEvent event, final WaitNode expected, final WaitNode update) {
      AtomicReferenceFieldUpdater updater;
      do {
         updater = waitersUpdater;
         if (updater.compareAndSet(event, expected, update)) {
            return true;
         }
      } while(updater.get(event) == expected);

      return false;
   }

   @Override
   public final NodeRef findOrNull(final NodeHolder holder) {
      final NodeRef marker = NodeRef.DEFAULT;
      // The exchange is atomic, so the previous reference goes to exactly one caller; any later
      // caller gets the DEFAULT marker back.
      return (NodeRef)listenersUpdater.getAndSet(holder, marker);
   }

   @Override
   public final WaitNode findLeaf(final NodeHolder holder) {
      final WaitNode marker = WaitNode.SENTINEL;
      // The same exchange on the waiter field, leaving SENTINEL behind.
      return (WaitNode)waitersUpdater.getAndSet(holder, marker);
   }
}
