/*
 * A one-argument coroutine body. It fetches a value for key from the lock's b, runs block on that
 * value, and passes the value to i8i.h on both outcomes: with the thrown error if block fails, or
 * with null if it succeeds. invoke builds a fresh copy through create and runs it immediately with
 * Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class LockedBlockRunner extends ieg implements Function1 {
   public final ajc lock;
   public final String key;
   public final Function1 block;

   @Override
   public final Object invokeSuspend(Object result) {
      xt4 suspended = xt4.COROUTINE_SUSPENDED;
      ResultKt.throwOnFailure(result);
      cce statement = this.lock.b.A0(this.key);
      Function1 block = this.block;
      Object value;

      try {
         // If block throws, the finally clause hands the value and the error to i8i.h before that
         // same error is rethrown to the caller.
         value = block.invoke(statement);
      } catch (Throwable error) {
         try {
            throw error;
         } finally {
            i8i.h(statement, error);
         }
      }

      // Reached only when block returned normally, so no error is passed.
      i8i.h(statement, null);
      return value;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new LockedBlockRunner(this.lock, this.key, this.block, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      // Each call gets its own instance bound to the given completion, while lock, key and block
      // are shared.
      return ((LockedBlockRunner)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   public LockedBlockRunner(ajc lock, String key, Function1 block, Continuation completion) {
      super(1, completion);
      this.lock = lock;
      this.key = key;
      this.block = block;
   }
}
