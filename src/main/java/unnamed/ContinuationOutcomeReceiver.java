/*
 * Connects Android's OutcomeReceiver callbacks to a Kotlin continuation. The inherited
 * AtomicBoolean starts false, and the first onResult or onError flips it with compareAndSet. Only
 * that first outcome resumes the continuation, and any later callback is dropped.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.coroutines.Continuation;
import kotlin.ResultKt;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
   private final Continuation<Object> continuation;

   public ContinuationOutcomeReceiver(CancellableResumable continuation) {
      super(false);
      this.continuation = continuation;
   }

   public void onError(Throwable error) {
      if (this.compareAndSet(false, true)) {
         Continuation<Object> target = this.continuation;
         ConstructorDefaultsMarker resultCompanion = CoroutineLogger.shared;
         // The error is wrapped as a failed Result, so the suspended caller sees it thrown where
         // it awaits.
         target.resumeWith(ResultKt.createFailure(error));
      }

   }

   public void onResult(Object value) {
      if (this.compareAndSet(false, true)) {
         Continuation<Object> target = this.continuation;
         ConstructorDefaultsMarker resultCompanion = CoroutineLogger.shared;
         // The raw value resumes the caller with success.
         target.resumeWith(value);
      }

   }

   public String toString() {
      // Prints true once an outcome has been delivered.
      return "ContinuationOutcomeReceiver(outcomeReceived = " + this.get() + ')';
   }
}
