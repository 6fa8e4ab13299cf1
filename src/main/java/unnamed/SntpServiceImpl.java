/*
 * Runs a clock sync when kind is 10: it walks the holder's host list and stops at the first host
 * whose time snapshot passes a sanity check and the latency limit. The holder's sync state is
 * shared, and a host is only tried when that state was not already SYNCING. Each attempt that is
 * tried ends with the state back at IDLE and lastSyncTime stamped, whether it worked or not. A
 * failed host is logged and the loop goes on to the next one.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Library twin, left out of the build: the Kronos clock library (SntpServiceImpl host sync).
 * Moved word for word out of the merged switch class TaskRunner2 (kind 10); no app file constructs this kind.
 */
public final class SntpServiceImpl implements Runnable {
   public final int kind;
   public Object target;

   /**
    * kind picks the branch of run, and for kind 10 target must be a KronosHolder.
    */
   public SntpServiceImpl(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }


   @Override
   public final void run() {
      switch(this.kind) {
      case 10: {
         // Tries each host in turn until one returns a usable time
         KronosHolder holder = (KronosHolder)this.target;
         holder.initialize();

         for (String host : (List<String>)holder.hosts) {
            long maxLatency = holder.maxLatencyMs;
            NumberParser logHolder = holder.logHolder;
            AtomicLong lastSyncTime = holder.lastSyncTime;
            SyncState idle = SyncState.IDLE;
            AtomicReference state = holder.syncState;
            SyncState syncing = SyncState.SYNCING;
            // If the state was already SYNCING, getAndSet leaves it that way and this host is
            // skipped; otherwise this pass now holds the sync.
            if (((SyncState)state.getAndSet(syncing)) != syncing) {
               long requestStart = SystemClock.elapsedRealtime();
               host.getClass();

               Throwable error;
               try {
                  CachedTimeSnapshot snapshot = holder.requester.requestTime(host, holder.requestTimeout);
                  long responseTime = snapshot.baseTime + snapshot.offset;
                  // The host's time projected to now must not be negative. For example, with
                  // baseTime 1000, offset 50, the response at elapsed 200 and now at 300, the
                  // check gives 300 - 200 + 1050 = 1150, which passes.
                  if (SystemClock.elapsedRealtime() - snapshot.elapsedAtResponse + responseTime >= 0L) {
                     // Latency counts from requestStart, so it covers the whole request; 350 ms
                     // against a 300 ms limit drops the answer.
                     long latency = SystemClock.elapsedRealtime() - requestStart;
                     if (latency > maxLatency) {
                        throw new MissingFieldException("Ignoring response from " + host + " because the network latency (" + latency + " ms) is longer than the required value (" + maxLatency + " ms", 11);
                     }

                     holder.responseStore.save(snapshot);
                     error = null;
                  } else {
                     StringBuilder builder = new StringBuilder("Invalid time ");
                     long total = snapshot.baseTime + snapshot.offset;
                     long invalidTime = SystemClock.elapsedRealtime() - snapshot.elapsedAtResponse + total;
                     throw new MissingFieldException(builder.append(invalidTime).append(" received from ").append(host).toString(), 11);
                  }
               } catch (Throwable failure) {
                  // Any throwable, including both rejections above, becomes the error the host is
                  // logged with.
                  error = failure;
               }

               // Success returns from run, so later hosts are not tried.
               if (error == null) {
                  state.set(idle);
                  lastSyncTime.set(SystemClock.elapsedRealtime());
                  return;
               }

               try {
                  host.getClass();
                  ComposeDirtier.log(logHolder.logger, 5, AccountType.MAINTAINER, new MessageSupplier(host, 20), error, false, 48);
               } finally {
                  state.set(idle);
                  lastSyncTime.set(SystemClock.elapsedRealtime());
               }
            }
         }
         break;
      }
      // The other kinds stay in TaskRunner2.
      default:
         break;
      }
   }
}
