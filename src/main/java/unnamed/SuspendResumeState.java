/*
 * Holds the suspended state of ConnectionController.resolveSettings between resumptions. The
 * fields carry its saved values, and invokeSuspend records the resumed result, flags the entry as
 * a resumption and re-enters resolveSettings with this object as its continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendResumeState extends ContinuationImpl {
   public int attempt;
   public Object lastResult;
   public int resultFlags;
   public ControllerConfig config;
   public EndpointState endpointState;
   public RequestSpec requestSpec;
   public HeaderBlock headers;
   public SettingsResponse response;
   public final ConnectionController controller;

   public SuspendResumeState(ConnectionController controller, Continuation completion) {
      super(completion);
      this.controller = controller;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.lastResult = result;
      // Setting the sign bit tells resolveSettings that it is resuming this state rather than
      // starting fresh, which is why null is passed as its first argument.
      this.resultFlags |= Integer.MIN_VALUE;
      return this.controller.resolveSettings(null, this);
   }
}
