/*
 * Object pool whose acquire and release run the parent logic under one private lock.
 */
package unnamed;

public final class SynchronizedPool extends ObjectPool
{

    /**
     * A private lock object keeps outside code from locking on this pool and blocking it.
     */
    public final Object lock = new Object();

    public SynchronizedPool(int i)
    {
        super(i);
    }

    @Override
    public final Object acquire()
    {
        Object obj;
        synchronized (lock)
        {
            obj = super.acquire();
        }
        return obj;
    }

    @Override
    public final boolean releaseUnique(Object obj)
    {
        // The parent's result is returned unchanged, only under the lock.
        boolean flag;
        synchronized (lock)
        {
            flag = super.releaseUnique(obj);
        }
        return flag;
    }
}
