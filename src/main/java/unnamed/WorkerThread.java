/*
 * Thread with two modes, set by its constructor. Mode 0 is a background daemon that drains a
 * ReferenceQueue and sends each TrackedReference's payload to a Handler as message 3. Mode 1 holds
 * the eif monitor while it opens a ConditionVariable and runs eif.a.
 */
package unnamed;

import android.os.ConditionVariable;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.ReferenceQueue;

public final class WorkerThread extends java.lang.Thread {
    public final int mode;

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                Handler target = (Handler) this.target;
                // 10 is Android's background thread priority.
                android.os.Process.setThreadPriority(10);
                while (true) {
                    try {
                        // remove returns null after one second with no enqueued reference. The
                        // message is obtained first, so that path recycles it.
                        TrackedReference reference = (TrackedReference) ((ReferenceQueue) this.queue).remove(1000L);
                        Message message = target.obtainMessage();
                        if (reference != null) {
                            message.what = 3;
                            message.obj = reference.payload;
                            target.sendMessage(message);
                        } else {
                            message.recycle();
                        }
                    } catch (InterruptedException e) {
                        break;
                    } catch (Exception e) {
                        // Any other failure, such as a failed cast, is posted to the handler's
                        // thread and ends the loop.
                        target.post(new TaskRunner2(4, e));
                        break;
                    }
                }
                return;
            default:
                // Holding the lock makes code synchronized on the same eif wait until eif.a
                // returns, even after the condition opens.
                synchronized (((eif) this.target)) {
                    ((ConditionVariable) this.queue).open();
                    eif.a((eif) this.target);
                    ((eif) this.target).b.getClass();
                }
        }
    }

    public final Object queue;
    public final Object target;

    public WorkerThread(ReferenceQueue queue, Handler target) {
        super();
        mode = 0;
        this.queue = queue;
        this.target = target;
        setDaemon(true);
        setName("Picasso-refQueue");
    }

    public WorkerThread(eif target, ConditionVariable queue) {
        super("ExoPlayer:SimpleCacheInit");
        mode = 1;
        this.target = target;
        this.queue = queue;
    }
}
