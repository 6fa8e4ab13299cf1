/*
 * One suspend lambda class serves ten unrelated two-argument coroutine bodies, and kind selects
 * the body. invoke casts the first argument to the type that kind expects, create builds a fresh
 * instance of the same kind holding it in value, and invokeSuspend on that copy runs the body with
 * Unit as the resume result. No body suspends: each reads value, checks the resume result for
 * failure and returns at once. Most return a boolean, two return Unit and one returns a
 * ServerNameSuccess.
 */
package unnamed;

import com.fullstory.FS;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

public final class CoroutineLambda extends SuspendLambda implements Function2<Object, Object, Object> {
   /**
    * The argument captured by create; its runtime type depends on kind, from MutablePreferences
    * for kind 0 to LaunchState for kind 9.
    */
   public Object value;
   /**
    * Picks the body; any value outside 0 to 8 runs the last body, and create copies such an
    * instance as kind 9.
    */
   public final int kind;

   /**
    * arity is handed to SuspendLambda; create always passes 2.
    */
   public CoroutineLambda(int arity, int kind, Continuation completion) {
      super(arity, completion);
      this.kind = kind;
   }

   @Override
   public final Continuation create(Object argument, Continuation completion) {
      CoroutineLambda lambda;
      // Each branch differs only in the kind it copies, and the copy gets the caller's completion
      // and the argument, so invokeSuspend can read it from value.
      switch (kind) {
         case 0:
            lambda = new CoroutineLambda(2, 0, completion);
            lambda.value = argument;
            return lambda;
         case 1:
            lambda = new CoroutineLambda(2, 1, completion);
            lambda.value = argument;
            return lambda;
         case 2:
            lambda = new CoroutineLambda(2, 2, completion);
            lambda.value = argument;
            return lambda;
         case 3:
            lambda = new CoroutineLambda(2, 3, completion);
            lambda.value = argument;
            return lambda;
         case 4:
            lambda = new CoroutineLambda(2, 4, completion);
            lambda.value = argument;
            return lambda;
         case 5:
            lambda = new CoroutineLambda(2, 5, completion);
            lambda.value = argument;
            return lambda;
         case 6:
            lambda = new CoroutineLambda(2, 6, completion);
            lambda.value = argument;
            return lambda;
         case 7:
            lambda = new CoroutineLambda(2, 7, completion);
            lambda.value = argument;
            return lambda;
         case 8:
            lambda = new CoroutineLambda(2, 8, completion);
            lambda.value = argument;
            return lambda;
         default:
            lambda = new CoroutineLambda(2, 9, completion);
            lambda.value = argument;
            return lambda;
      }
   }

   @Override
   public final Object invoke(Object argument, Object completion) {
      // A wrong argument type fails here with ClassCastException; kinds 4 and 8 take a String, and
      // kinds 2 and 3 take a PlaybackSnapshot. The copy's invokeSuspend result is returned
      // directly.
      switch (kind) {
         case 0:
            return ((CoroutineLambda)this.create((androidx.datastore.preferences.core.MutablePreferences)argument, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         case 1:
            return ((CoroutineLambda)this.create((DeviceStatus)argument, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         case 2:
            return ((CoroutineLambda)this.create((PlaybackSnapshot)argument, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         case 3:
            return ((CoroutineLambda)this.create((PlaybackSnapshot)argument, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         case 4:
            return ((CoroutineLambda)this.create((String)argument, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         case 5:
            return ((CoroutineLambda)this.create((Result)argument, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         case 6:
            return ((CoroutineLambda)this.create((EpubDocument)argument, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         case 7:
            return ((CoroutineLambda)this.create((RecomposerState)argument, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         case 8:
            return ((CoroutineLambda)this.create((String)argument, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
         default:
            return ((CoroutineLambda)this.create((LaunchState)argument, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stays false unless a branch sets it, and branches return it as their false outcome.
      boolean matches = false;
      switch (kind) {
         case 0: {
            androidx.datastore.preferences.core.MutablePreferences preferences = (androidx.datastore.preferences.core.MutablePreferences)value;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            // Rethrows if the resume result holds a failure, as every branch does first; invoke
            // passes Unit, so on that path it does not throw.
            ResultKt.throwOnFailure(result);
            // Removes every entry from the preferences object passed in.
            preferences.clear();
            return Unit.INSTANCE;
         }
         case 1: {
            DeviceStatus status = (DeviceStatus)value;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            PowerStatus powerStatus = status.powerStatus;
            // True only for a ConnectedState whose stale flag is false; any other PowerStatus, or
            // null, gives false.
            return powerStatus instanceof ConnectedState && !((ConnectedState)powerStatus).stale ? true : matches;
         }
         case 2: {
            PlaybackSnapshot snapshot = (PlaybackSnapshot)value;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // True only when playing with a non-null, non-empty URL; for example PLAYING with an
            // empty URL gives false.
            if (snapshot.getState() == PlaybackState3.PLAYING) {
               String uri = snapshot.getUrl();
               if (uri != null && uri.length() != 0) {
                  matches = true;
               }
            }
            return matches;
         }
         case 3: {
            PlaybackSnapshot snapshot = (PlaybackSnapshot)value;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            String uri = snapshot.getUrl();
            boolean uriMissing;
            if (uri != null && uri.length() != 0) {
               uriMissing = false;
            } else {
               uriMissing = true;
            }
            // && binds tighter than ||, so this reads (ENDED and URL present) or URL missing: a
            // null or empty URL gives true in any state, while a present URL gives true only when
            // ENDED.
            return snapshot.state == PlaybackState3.ENDED && !uriMissing || uriMissing ? true : matches;
         }
         case 4: {
            String serverName = (String)value;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // Wraps the captured string in a ServerNameSuccess.
            return new ServerNameSuccess(serverName);
         }
         case 5: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // True unless the captured Result is a Failure; a null value also gives true, since
            // instanceof is false for null.
            return !((Result)value instanceof Failure);
         }
         case 6: {
            EpubDocument epubDocument = (EpubDocument)value;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            Document3 document = epubDocument.doc;
            // True only for a non-null document that InteropUtils accepts as fetchable and whose
            // offline flag is set; the checks short-circuit left to right, so a null doc never
            // reaches InteropUtils.
            return document != null && InteropUtils.isFetchableDocument(document) && document.offline ? true : matches;
         }
         case 7: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // True only when the captured state is exactly ShutDown.
            return (RecomposerState)value == RecomposerState.ShutDown ? true : matches;
         }
         case 8: {
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // Passes the tag and the message, with the captured string appended, to FS.log_e, then
            // returns Unit.
            FS.log_e("FirebaseSessions", "Error failed to fetch the remote configs: " + (String)value);
            return Unit.INSTANCE;
         }
         default: {
            LaunchState state = (LaunchState)value;
            CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
            ResultKt.throwOnFailure(result);
            // True for any LaunchState other than START, including null.
            return state != LaunchState.START ? true : matches;
         }
      }
   }
}
