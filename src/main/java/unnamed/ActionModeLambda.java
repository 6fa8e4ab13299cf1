/*
 * A two-argument suspend lambda that runs one of two UI updates on a MenuProvider, chosen by kind.
 * Kind 0 invalidates the provider's current action mode. Every other kind clears the action mode,
 * switches the selection callback off and refreshes its owner. invoke builds a fresh copy through
 * create and runs its body at once, so the body never suspends and always returns Unit.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

import android.view.ActionMode;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class ActionModeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * Selects the branch in every method; create keeps 0 as 0 and turns any other value into 1,
    * which behaves like every non-zero kind.
    */
   public final int kind;
   public final MenuProvider provider;

   public ActionModeLambda(MenuProvider provider, Continuation completion, int kind) {
      super(2, completion);
      this.kind = kind;
      this.provider = provider;
   }

   /**
    * Returns a new lambda bound to the same provider and the given completion; value is dropped
    * because neither body reads it.
    */
   public final Continuation create(Object value, Continuation completion) {
      switch(this.kind) {
      case 0:
         return new ActionModeLambda(this.provider, completion, 0);
      default:
         return new ActionModeLambda(this.provider, completion, 1);
      }
   }

   /**
    * Kind 0 expects a Unit argument and other kinds expect a CoroutineScope. Any other
    * type fails the cast.
    */
   public final Object invoke(Object value, Object completion) {
      Object result;
      switch(this.kind) {
      case 0:
         result = ((ActionModeLambda)this.create((Unit)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         break;
      default:
         result = ((ActionModeLambda)this.create((CoroutineScope)value, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }

      return result;
   }

   public final Object invokeSuspend(Object result) {
      int kind = this.kind;
      MenuProvider provider = this.provider;
      switch (kind) {
      case 0: {
         CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
         // Rethrows if the coroutine was resumed with a failure result, before any UI is touched.
         ResultKt.throwOnFailure(result);
         ActionMode actionMode = provider.actionMode;
         // No action mode may be showing, and then this step does nothing.
         if (actionMode != null) {
            actionMode.invalidate();
         }
         return Unit.INSTANCE;
      }
      default: {
         CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         // The reference is cleared first, so a later kind-0 run finds null and skips
         // invalidation.
         provider.actionMode = null;
         SelectionCallback callback = provider.callback;
         // The callback is marked inactive before its owner refreshes, so the refresh sees it
         // already off.
         callback.setActive(false);
         callback.owner.refresh();
         return Unit.INSTANCE;
      }
      }
   }
}
