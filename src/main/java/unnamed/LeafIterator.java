/*
 * Walks the leaves of a rope-shaped ByteString from left to right. The constructor descends the
 * left spine, pushing each RopeByteString onto breadCrumbs. Each next call returns the current
 * leaf, then pops the nearest pending node and descends its right subtree the same way.
 */
package unnamed;

import java.util.Iterator;
import java.util.Stack;

public final class LeafIterator implements Iterator {

   public final Stack breadCrumbs = new Stack<>();
   public sia next;

   public LeafIterator(ByteString root) {
      ByteString node;
      RopeByteString rbs;
      for(node = root; node instanceof RopeByteString; node = rbs.left) {
         rbs = (RopeByteString)node;
         this.breadCrumbs.push(rbs);
      }

      this.next = (sia)node;
   }

   @Override
   public final sia next() {
      sia result = this.next;
      sia nextLeaf = null;
      if(result != null) {
         while(!this.breadCrumbs.isEmpty()) {
            ByteString node;
            RopeByteString rbs;
            for(node = ((RopeByteString)this.breadCrumbs.pop()).right; node instanceof RopeByteString; node = rbs.left) {
               rbs = (RopeByteString)node;
               this.breadCrumbs.push(rbs);
            }

            sia leaf = (sia)node;
            // Skip empty leaves.
            if(leaf.bytes.length != 0) {
               nextLeaf = leaf;
               break;
            }
         }

         this.next = nextLeaf;
         return result;
      }

      // Calling next once hasNext is false reaches ErrorThrower.throwNoSuchElement.
      ErrorThrower.throwNoSuchElement();
      return null;
   }

   @Override
   public final boolean hasNext() {
      return this.next != null;
   }

   @Override
   public final void remove() {
      throw new UnsupportedOperationException();
   }
}
