package unnamed;

import sun.misc.Unsafe;

public abstract class UnsafeUtil {
    // Retries the swap while the field still holds the expected node, so a spurious failure is not reported as a lost race.
    public static boolean compareAndSetWaiters(Unsafe unsafe, FutureBase future, long offset, WaitNode expected, WaitNode update) {
        do {
            if (unsafe.compareAndSwapObject(future, offset, expected, update)) {
                return true;
            }
        } while (unsafe.getObject(future, offset) == expected);
        return false;
    }
}
