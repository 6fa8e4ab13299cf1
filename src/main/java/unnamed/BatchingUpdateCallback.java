/*
 * Merges consecutive list-update events of the same kind into one pending batch and forwards it to
 * the wrapped listener only when a non-mergeable event arrives or dispatchBatch is called. The
 * pending batch lives in batchType, batchPosition, batchCount and batchPayload, with type 0
 * meaning nothing is pending, 1 insert, 2 remove and 3 change. Callers must call dispatchBatch
 * after their last event, or the final batch is never delivered.
 */
package unnamed;

public final class BatchingUpdateCallback implements ListUpdateListener {
    public int batchType;
    public int batchPosition;
    public int batchCount;
    public Object batchPayload;
    public final ListUpdateListener wrapped;

    public BatchingUpdateCallback(ListUpdateListener listUpdateListener) {
        this.batchType = 0;
        this.batchPosition = -1;
        this.batchCount = -1;
        this.batchPayload = null;
        this.wrapped = listUpdateListener;
    }

    /**
     * Sends the pending batch, then resets the type and payload; position and count are left as
     * they were, and they are only read again after a new batch sets them.
     */
    public final void dispatchBatch() {
        int i = this.batchType;
        if (i == 0) {
            return;
        }
        ListUpdateListener listUpdateListener = this.wrapped;
        if (i == 1) {
            listUpdateListener.onInserted(this.batchPosition, this.batchCount);
        } else if (i == 2) {
            listUpdateListener.onRemoved(this.batchPosition, this.batchCount);
        } else if (i == 3) {
            listUpdateListener.onChanged(this.batchPosition, this.batchCount, this.batchPayload);
        }
        this.batchPayload = null;
        this.batchType = 0;
    }

    @Override // unnamed.ListUpdateListener
    public final void onChanged(int position, int count, Object payload) {
        if (this.batchType == 3) {
            int pendingPosition = this.batchPosition;
            int pendingCount = this.batchCount;
            // Merges only when the new range overlaps or touches the pending one and the payload
            // is the same reference; e.g. pending 5 with count 3 plus change at 8 with count 2
            // gives position 5 and count max(8,10)-5=5.
            if (position <= pendingPosition + pendingCount && (position + count) - pendingPosition >= 0 && this.batchPayload == payload) {
                this.batchPosition = Math.min(pendingPosition, position);
                this.batchCount = Math.max(pendingPosition + pendingCount, position + count) - this.batchPosition;
                return;
            }
        }
        dispatchBatch();
        this.batchPosition = position;
        this.batchCount = count;
        this.batchPayload = payload;
        this.batchType = 3;
    }

    @Override // unnamed.ListUpdateListener
    public final void onInserted(int position, int count) {
        int pendingCount;
        if (this.batchType == 1) {
            int pendingPosition = this.batchPosition;
            // Merges when the new insert starts inside the pending range or right after its end;
            // e.g. pending 4 with count 2 plus insert at 6 with count 3 gives position 4 and count
            // 5.
            if (position >= pendingPosition && position <= pendingPosition + (pendingCount = this.batchCount)) {
                this.batchCount = pendingCount + count;
                this.batchPosition = Math.min(position, pendingPosition);
                return;
            }
        }
        dispatchBatch();
        this.batchPosition = position;
        this.batchCount = count;
        this.batchType = 1;
    }

    @Override // unnamed.ListUpdateListener
    public final void onMoved(int fromPosition, int toPosition) {
        // Flushes first so the wrapped listener sees the pending batch before the move, keeping
        // events in their original order.
        dispatchBatch();
        this.wrapped.onMoved(fromPosition, toPosition);
    }

    @Override // unnamed.ListUpdateListener
    public final void onRemoved(int position, int count) {
        if (this.batchType == 2) {
            int pendingPosition = this.batchPosition;
            // Merges when the pending start falls within the new removal's span, counting back
            // from the later removal; e.g. pending 10 with count 2 plus remove at 8 with count 2
            // gives position 8 and count 4.
            if (pendingPosition >= position && pendingPosition <= position + count) {
                this.batchCount += count;
                this.batchPosition = position;
                return;
            }
        }
        dispatchBatch();
        this.batchPosition = position;
        this.batchCount = count;
        this.batchType = 2;
    }
}
