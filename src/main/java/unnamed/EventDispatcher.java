/*
 * Holds an owner, a listener, a lock object and a task queue backed by sixteen empty slots, plus a
 * running flag that starts false.
 */
package unnamed;

public final class EventDispatcher {
   public final EditorInfoBuilder owner;
   public final LazyValueProvider listener;
   public final Object lock;
   public final TaskQueue queue;
   public boolean running;

   public EventDispatcher(EditorInfoBuilder owner, LazyValueProvider listener) {
      this.owner = owner;
      this.listener = listener;
      this.lock = new Object();
      this.queue = new TaskQueue(new PendingTask[16]);
   }
}
