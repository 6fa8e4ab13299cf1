/*
 * A runnable whose only working branch, kind 3, runs a monitor loop over the writer held in
 * target. The loop takes operations from the writer's event queue until the writer is closed or
 * the thread is interrupted. Flush operations drain the queue into a shared sink. Other operations
 * may be kept by the stats sweeper; the rest are either prepared or put back on the queue for a
 * later pass. Any kind other than 3 makes run return at once.
 */
package unnamed;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Library twin, kept out of the build: kind 3 of TaskRunner2 (unnamed/TaskRunner2.java),
 * Datadog dd-trace's "dd-trace-monitor" loop over its AsyncTraceWriter's queue, moved word for word.
 * Only the twin AsyncTraceWriter builds it; the app uses the real library.
 */
final class TaskRunner2LibraryCases implements Runnable {
   public final int kind;
   public Object target;

   public TaskRunner2LibraryCases(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 3: {
         // Processes queued operations until the writer is closed or the thread is interrupted
         AsyncTraceWriter writer = (AsyncTraceWriter)this.target;
         try {
            while(true) {
               // This is checked at the top of every pass, so closing the writer or interrupting
               // the thread stops the loop before the next wait.
               if (writer.closed || java.lang.Thread.currentThread().isInterrupted()) {
                  return;
               }

               boolean statsEnabled = writer.isStatsEnabled();
               TraceEventQueue eventQueue = writer.eventQueue;
               SyncOperation operation;
               if (statsEnabled) {
                  // With stats on, the one-second poll lets the sweeper run about once a second
                  // even when no operation arrives. A null result skips to the next pass.
                  operation = (SyncOperation)eventQueue.poll(1L, TimeUnit.SECONDS);
                  StaleEntrySweeper statsWriter = writer.statsWriter;
                  writer.tracer.getClass();
                  statsWriter.sweep(System.currentTimeMillis());
                  if (operation == null) {
                     continue;
                  }
               } else {
                  // Without stats, take blocks until an operation arrives. An interrupt during the
                  // wait goes to the catch below.
                  operation = (SyncOperation)eventQueue.take();
               }

               if (operation instanceof FlushOperation) {
                  // The flush drains everything still queued and bumps pendingTasks. Nothing is
                  // prepared on this pass.
                  writer.eventQueue.drain(DrainSinks.SINK);
                  writer.pendingTasks.incrementAndGet();
                  continue;
               }

               operation.requestChange(false);
               if (writer.isStatsEnabled()) {
                  StaleEntrySweeper sweeper = writer.statsWriter;
                  sweeper.getClass();
                  if (operation instanceof CountedOperation) {
                     CountedOperation counted = (CountedOperation)operation;
                     // The compare-and-set from 1 to 2 lets only one caller claim a counted
                     // operation. A claimed operation is added to the sweeper's entries when its
                     // commit and discard counts sum above zero and the list is not at capacity.
                     // Either way, it is not prepared here.
                     if (CountedOperation.STATE.compareAndSet(counted, 1, 2)) {
                        ArrayList entries = sweeper.entries;
                        int countToCommit = CountedOperation.COUNT_TO_COMMIT.get(counted);
                        boolean empty = CountedOperation.COUNT_TO_DISCARD.get(counted) + countToCommit <= 0;
                        if (!empty && entries.size() != sweeper.capacity) {
                           entries.add(counted);
                        }
                        continue;
                     }
                  }
               }

               // The value is divided by 1,000,000 so it can be compared with the millisecond wall
               // clock. An operation last updated 7000 ms ago is at least 5000 ms old, so it is
               // prepared even if it is not ready.
               long lastUpdated = operation.getLastUpdated() / 1000000L;
               writer.tracer.getClass();
               if (lastUpdated <= System.currentTimeMillis() - 5000L) {
                  operation.prepare();
               } else if (operation.isReady()) {
                  operation.prepare();
               } else {
                  // An operation that is not ready and is newer than 5 seconds goes back on the
                  // queue. The loop then sleeps 100 ms, so such an operation is retried at most
                  // about ten times a second.
                  writer.enqueue(operation);
                  java.lang.Thread.sleep(100L);
               }
            }
         } catch (InterruptedException interrupted) {
            // Catching the exception clears the interrupt flag, so it is set again here for code
            // that runs after this method.
            java.lang.Thread.currentThread().interrupt();
            return;
         }
      }
      }
   }
}
