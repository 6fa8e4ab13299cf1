/*
 * A one-way gate, guarded by this object's monitor, that threads wait on until some thread opens
 * it; open() wakes all waiters with notifyAll().
 */
package unnamed;

import android.os.SystemClock;

public final class ConditionFlag {
    public final HandlerFactory clock;
    public boolean opened;

    public ConditionFlag() {
        this(HandlerFactory.INSTANCE);
    }

    /**
     * Loops because wait() can return without open() having run.
     */
    public final synchronized void block() throws InterruptedException {
        while (!this.opened) {
            this.clock.getClass();
            wait();
        }
    }

    /**
     * Interrupts are absorbed while waiting and re-asserted on the thread once the flag is open.
     */
    public final synchronized void blockUninterruptibly() {
        boolean interrupted = false;
        while (!this.opened) {
            try {
                this.clock.getClass();
                wait();
            } catch (InterruptedException unused) {
                interrupted = true;
            }
        }
        if (interrupted) {
            java.lang.Thread.currentThread().interrupt();
        }
    }

    public final synchronized boolean blockFor(long timeoutMs) {
        // A zero or negative timeout only polls the current state, without waiting.
        if (timeoutMs <= 0) {
            return this.opened;
        }
        this.clock.getClass();
        long now = SystemClock.elapsedRealtime();
        long deadline = timeoutMs + now;
        // the deadline overflowed, so wait without a timeout
        if (deadline < now) {
            blockUninterruptibly();
        } else {
            boolean interrupted = false;
            // Re-reading the time after each wakeup keeps the total wait near timeoutMs; e.g. a
            // wakeup 200 ms into a 500 ms wait leaves 300 ms.
            while (!this.opened && now < deadline) {
                try {
                    this.clock.getClass();
                    wait(deadline - now);
                } catch (InterruptedException unused) {
                    interrupted = true;
                }
                this.clock.getClass();
                now = SystemClock.elapsedRealtime();
            }
            if (interrupted) {
                java.lang.Thread.currentThread().interrupt();
            }
        }
        return this.opened;
    }

    /**
     * Returns true only for the call that changes the flag; later calls return false and wake
     * nobody.
     */
    public final boolean open() {
        synchronized (this) {
            if (this.opened) {
                return false;
            }
            this.opened = true;
            notifyAll();
            return true;
        }
    }

    public ConditionFlag(HandlerFactory clock) {
        this.clock = clock;
    }
}
