/*
 * Hands out reusable slots from a shared array and keeps a count of allocated slots, which can
 * also be published through a SubscriptionCountFlow. The array and counters change only under the
 * instance lock. The flow update and the resumption of released continuations happen after the
 * lock is released. Subclasses supply the slot type and the first array.
 */
package unnamed;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class SlotPool2 {
    public FlowSlot[] slots;
    public int nextIndex;
    public int subscriberCount;
    public SubscriptionCountFlow sharedFlow;

    public final FlowSlot allocateSlot() {
        SubscriptionCountFlow currentSharedFlow;
        FlowSlot slot;
        synchronized (this) {
            FlowSlot[] currentSlots = slots;
            if (currentSlots == null) {
                currentSlots = createSlotArray();
                this.slots = currentSlots;
            } else if (subscriberCount >= currentSlots.length) {
                int newLength = currentSlots.length * 2;
                currentSlots = Arrays.copyOf(currentSlots, newLength);
                this.slots = currentSlots;
            }

            // The scan starts where the last allocation stopped, wraps to 0 and creates missing
            // slots on demand until one accepts tryAllocate.
            int idx = nextIndex;
            while (true) {
                FlowSlot candidate = currentSlots[idx];
                if (candidate == null) {
                    // Create only the one we need
                    candidate = createSlot();
                    currentSlots[idx] = candidate;
                }
                idx++;
                if (idx >= currentSlots.length) {
                    idx = 0;
                }
                if (candidate.tryAllocate(this)) {
                    slot = candidate;
                    break;
                }
            }

            nextIndex = idx;
            subscriberCount++;
            currentSharedFlow = sharedFlow;
        }
        if (currentSharedFlow != null) {
            currentSharedFlow.increment(1);
        }
        return slot;
    }

    public final void freeSlot(FlowSlot slot) {
        SubscriptionCountFlow currentSharedFlow;
        Continuation[] cont;
        synchronized (this) {
            subscriberCount--;
            currentSharedFlow = sharedFlow;
            if (subscriberCount == 0) {
                // Once there are no subscribers, the next scan starts from slot 0 again.
                nextIndex = 0;
            }
            slot.getClass();
            cont = slot.release(this);
        }

        // Continuations returned by release are resumed with Unit, and null entries are skipped.
        for (Continuation c : cont) {
            if (c != null) {
                ResultCompanion companion = ResultHolder.COMPANION;
                c.resumeWith(Unit.INSTANCE);
            }
        }

        if (currentSharedFlow != null) {
            currentSharedFlow.increment(-1);
        }
    }

    public final SubscriptionCountFlow getOrCreateSharedFlow() {
        synchronized (this) {
            SubscriptionCountFlow result = sharedFlow;
            if (result == null) {
                result = new SubscriptionCountFlow(1, Integer.MAX_VALUE, OverflowPolicy.DROP_OLDEST);
                // A new flow is seeded with the current count, so it starts from the present
                // number of subscribers.
                result.tryEmit(this.subscriberCount);
                sharedFlow = result;
            }
            return result;
        }
    }

    public abstract FlowSlot createSlot();

    public abstract FlowSlot[] createSlotArray();

}
