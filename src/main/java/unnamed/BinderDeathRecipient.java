/*
 * Handles the death of a remote binder for the IntegrityHandler it wraps. If the handler's binder
 * reference already reads null, each pending task fails with a RemoteException naming the handler,
 * the pending list is cleared, and cleanup runs while holding the handler's lock; otherwise
 * DeathNotifier.notifyDeath is called instead.
 */
package unnamed;

import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;

public final class BinderDeathRecipient implements IBinder.DeathRecipient {
   public final IntegrityHandler handler;

   public BinderDeathRecipient(IntegrityHandler integrityHandler) {
      this.handler = integrityHandler;
   }

   @Override
   public final void binderDied() {
      IntegrityHandler handler = this.handler;
      handler.logger.log("reportBinderDeath");
      if (handler.binderRef.get() == null) {
         handler.logger.log("%s : Binder has died.", handler.name);
         // Fail every pending task, then release the connection.
         for (TokenTask task : (ArrayList<TokenTask>) handler.pendingTasks) {
            String name = String.valueOf(handler.name);
            task.fail(new RemoteException(name.concat(" : Binder has died.")));
         }
         handler.pendingTasks.clear();
         synchronized (handler.lock) {
            handler.cleanup();
            return;
         }
      }
      DeathNotifier.notifyDeath();
   }
}
