/*
 * Holds a listener weakly, so the listener can be collected while the holder lives. Priority can
 * change, and isActive starts false.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakListenerHolder {
   public final WeakReference listenerRef;
   public boolean isActive;
   public int priority;

   public WeakListenerHolder(int priority, CallbackOwner listener) {
      this.listenerRef = new WeakReference(listener);
      this.priority = priority;
   }
}
