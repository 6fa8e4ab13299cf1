package unnamed;

/**
 * Merges consecutive inserts, removals or changes into one call on the wrapped listener. Any
 * pending batch is delivered only by dispatchBatch, so it must be called when updates end.
 */
public final class BatchingUpdateCallback implements ListUpdateListener {
    /**
     * 0 means nothing is pending, 1 an insert, 2 a removal and 3 a change.
     */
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
    public final void onChanged(int i, int i2, Object obj) {
        if (this.batchType == 3) {
            int i3 = this.batchPosition;
            int i4 = this.batchCount;
            // Changes merge only when the ranges touch or overlap and the payload is the same
            // object. For example, pending position 2 count 3 plus position 5 count 2 gives
            // position 2 count 5.
            if (i <= i3 + i4 && (i + i2) - i3 >= 0 && this.batchPayload == obj) {
                this.batchPosition = Math.min(i3, i);
                this.batchCount = Math.max(i3 + i4, i + i2) - this.batchPosition;
                return;
            }
        }
        dispatchBatch();
        this.batchPosition = i;
        this.batchCount = i2;
        this.batchPayload = obj;
        this.batchType = 3;
    }

    @Override // unnamed.ListUpdateListener
    public final void onInserted(int i, int i2) {
        int i3;
        if (this.batchType == 1) {
            int i4 = this.batchPosition;
            // An insert merges when it lands inside the pending range or at either end of it.
            if (i >= i4 && i <= i4 + (i3 = this.batchCount)) {
                this.batchCount = i3 + i2;
                this.batchPosition = Math.min(i, i4);
                return;
            }
        }
        dispatchBatch();
        this.batchPosition = i;
        this.batchCount = i2;
        this.batchType = 1;
    }

    @Override // unnamed.ListUpdateListener
    public final void onMoved(int i, int i2) {
        // Moves are never batched; the pending batch is sent first to keep the order.
        dispatchBatch();
        this.wrapped.onMoved(i, i2);
    }

    @Override // unnamed.ListUpdateListener
    public final void onRemoved(int i, int i2) {
        if (this.batchType == 2) {
            int i3 = this.batchPosition;
            // A removal merges when the pending position lies within the new range, and the counts
            // are added. For example, pending 4 then remove 2 count 3 gives position 2.
            if (i3 >= i && i3 <= i + i2) {
                this.batchCount += i2;
                this.batchPosition = i;
                return;
            }
        }
        dispatchBatch();
        this.batchPosition = i;
        this.batchCount = i2;
        this.batchType = 2;
    }
}
