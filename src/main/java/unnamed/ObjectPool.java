/*
 * Stack-style pool backed by an array: releases push at count and acquire pops the most recently
 * released object. Depending on the variant, a full pool either drops the object, refuses it, or
 * grows.
 */
package unnamed;

public class ObjectPool {
    public int count;
    public Object[] items;

    public ObjectPool() {
        this.items = new Object[256];
    }

    /**
     * When full, the row is dropped silently, with no growth and no error; this needs an allocated
     * array.
     */
    public void releaseWithinCapacity(SolverRow solverRow) {
        int size = this.count;
        Object[] pool = this.items;
        if (size < pool.length) {
            pool[size] = solverRow;
            this.count = size + 1;
        }
    }

    public void release(Object obj) {
        int size = this.count;
        Object[] pool = this.items;
        // Allocates 16 slots lazily for a pool built with the two-int constructor.
        if (pool == null) {
            pool = new Object[16];
            this.items = pool;
        } else if (size == pool.length) {
            // Grows by a quarter of the current size: 16 slots become 20, then 25.
            Object[] grown = new Object[((size >> 2) + size)];
            System.arraycopy(pool, 0, grown, 0, size);
            this.items = grown;
            pool = grown;
        }
        pool[size] = obj;
        this.count = size + 1;
    }

    /**
     * Scans the live slots for the same reference, reporting a duplicate through Checks.stateError
     * and returning false; also returns false when full, and true only when the object was added.
     */
    public boolean releaseUnique(Object obj) {
        Object[] pool = this.items;
        obj.getClass();
        int size = this.count;
        for (int i = 0; i < size; i++) {
            if (pool[i] == obj) {
                Checks.stateError("Already in the pool!");
                return false;
            }
        }
        int currentSize = this.count;
        if (currentSize >= pool.length) {
            return false;
        }
        pool[currentSize] = obj;
        this.count = currentSize + 1;
        return true;
    }

    public Object acquire() {
        Object[] pool = this.items;
        int size = this.count;
        // An empty pool yields null rather than throwing.
        if (size <= 0) {
            return null;
        }
        int last = size - 1;
        Object obj = pool[last];
        obj.getClass();
        // Clearing the slot stops the pool keeping a reference to the object it handed out.
        pool[last] = null;
        this.count--;
        return obj;
    }

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize > 0) {
            this.items = new Object[maxPoolSize];
            return;
        }
        // A size of zero or less is rejected before any array is created.
        Checks.argumentError("The max pool size must be > 0");
        throw null;
    }

    // Leaves the backing array unallocated; release(Object) creates it on first use.
    public ObjectPool(int unusedSize, int unusedFlags) {
    }
}
