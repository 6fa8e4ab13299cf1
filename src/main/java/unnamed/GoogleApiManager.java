package unnamed;

import com.fullstory.FS;
import java.io.IOException;
import java.util.Objects;

/**
 * Library twin, left out of the build: Google Play services internals (GoogleApiManager client update/sign-out disconnect and connection status, WakeLock forced release on timeout, Rpc timeout), with the (ClientConnection) constructor that builds kind 22.
 * Moved word for word out of the merged switch class TaskRunner2 (kinds 20, 21, 22, 23, 24); no app file constructs these kinds.
 */
public final class GoogleApiManager implements Runnable {
   public final int kind;
   public Object target;

   public GoogleApiManager(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   public GoogleApiManager(ClientConnection connection) {
      // Fails at construction on a null connection rather than later, when the task runs.
      this(22, Objects.requireNonNull(connection));
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 20:
         ((ClientContext)this.target).update();
         break;
      case 21: {
         ClientContext context = (ClientContext)((PreferenceStore)this.target).clientContext;
         String name = context.client.getClass().getName();
         yd8 client = context.client;
         String message = name.concat(" disconnecting because it was signed out.");
         ((BaseClient)client).disconnect(message);
         break;
      }
      case 22: {
         ConnectionStatus status = new ConnectionStatus(4, null, null);
         ((ClientConnection)this.target).listener.deliver(status);
         break;
      }
      case 23: {
         WakeLockHolder holder = (WakeLockHolder)this.target;
         Object lock = holder.lock;
         synchronized(lock) {
            // Holds are cleared under the lock. If the holder still reports held, the count is
            // forced to 1 so one release drops it.
            if (holder.isHeld()) {
               FS.log_e("WakeLock", String.valueOf(holder.tag).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
               holder.clearHolds();
               if (holder.isHeld()) {
                  holder.count = 1;
                  holder.release();
               }
            }
         }
         break;
      }
      case 24: {
         IOException timeout = new IOException("TIMEOUT");
         // The message is logged only when the call returns true for the timeout exception.
         if (((okg)this.target).c(timeout)) {
            FS.log_w("Rpc", "No response");
         }
         break;
      }
      // The other kinds stay in TaskRunner2.
      default:
         break;
      }
   }
}
