/*
 * In the queue role, push writes at tail and wraps indices with mask over a power-of-two array. In
 * the registry role, mask counts the stored pairs and ring keeps them flat as layout position
 * followed by pixel distance.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

// The same fields serve either as a growable int ring buffer or as a prefetch position registry.
public final class PrefetchRegistry {
    public int head;
    public int tail;
    public int mask;
    public int[] ring;

    public PrefetchRegistry() {
        mask = 7;
        ring = new int[8];
    }

    public PrefetchRegistry(int i) {
    }

    public void push(int value) {
        ring[tail] = value;
        // Capacity is a power of two, so the mask wraps tail; tail reaching head then means every
        // slot is full.
        tail = mask & (tail + 1);
        if (tail == head) {
            int oldCapacity = ring.length;
            // Unrolls the ring into a doubled array, copying head-to-end first and then 0-to-head
            // so order is kept; capacity 8 with head 3 copies 5 then 3 entries, leaving head 0,
            // tail 8 and mask 15.
            int headToEnd = oldCapacity - head;
            int newCapacity = oldCapacity << 1;
            int[] newRing = new int[newCapacity];
            System.arraycopy(ring, head, newRing, 0, headToEnd);
            System.arraycopy(ring, 0, newRing, headToEnd, head);
            ring = newRing;
            head = 0;
            tail = oldCapacity;
            mask = newCapacity - 1;
        }
    }

    public void addPositionDistance(int layoutPosition, int pixelDistance) {
        if (layoutPosition < 0) {
            ErrorReporter.error("Layout positions must be non-negative");
        } else if (pixelDistance < 0) {
            ErrorReporter.error("Pixel distance must be non-negative");
        } else {
            // Pair n occupies slots 2n and 2n+1. The array starts at 4 slots filled with -1; when
            // the next pair does not fit, it grows to four times the pair count, e.g. from 4 to 8
            // slots when adding the third pair.
            int index = mask * 2;
            if (ring == null) {
                ring = new int[4];
                Arrays.fill(ring, -1);
            } else if (index >= ring.length) {
                int[] oldArray = ring;
                ring = new int[mask * 4];
                System.arraycopy(oldArray, 0, ring, 0, oldArray.length);
            }
            ring[index] = layoutPosition;
            ring[index + 1] = pixelDistance;
            mask++;
        }
    }

    public void collectPrefetchPositions(RecyclerView recyclerView, boolean nested) {
        // Resets the pair count and marks every slot -1 before collecting again.
        mask = 0;
        if (ring != null) {
            Arrays.fill(ring, -1);
        }
        androidx.recyclerview.widget.e layout = recyclerView.P;
        if (recyclerView.O == null || layout == null || !layout.K) {
            return;
        }
        if (nested) {
            if (!recyclerView.w.v()) {
                layout.t(recyclerView.O.getItemCount(), this);
            }
        } else if (!recyclerView.S()) {
            layout.s(head, tail, recyclerView.J0, this);
        }
        // Only a new maximum pair count is written back to the layout, together with whether it
        // came from a nested collection.
        if (mask > layout.L) {
            layout.L = mask;
            layout.M = nested;
            recyclerView.i.n();
        }
    }
}
