/*
 * Wraps a DispatchingCallback as an Observable. Each subscriber gets its own InterceptSub, and
 * errors thrown by the source are routed through that InterceptSub.
 */
package unnamed;

import io.reactivex.Observable;

public final class SafeObservable extends Observable {
   public final DispatchingCallback source;

   @Override
   public final void d(RxObserver observer) {
      InterceptSub emitter = new InterceptSub(observer);
      // The observer receives the InterceptSub before the source runs, so it can cancel during
      // emission.
      observer.onSubscribe(emitter);
      try {
         this.source.subscribe(emitter);
      } catch (Throwable e) {
         // Fatal errors are rethrown; other errors go to the InterceptSub, and when tryOnError
         // returns false they go to PluginHooks.onError instead.
         io.reactivex.exceptions.Exceptions.throwIfFatal(e);
         if (!emitter.tryOnError(e)) {
            PluginHooks.onError(e);
         }
      }
   }

   public SafeObservable(DispatchingCallback source) {
      this.source = source;
   }
}
