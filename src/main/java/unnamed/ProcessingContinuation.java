package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessingContinuation extends ContinuationImpl {
   public FullMetadataDocument L$0;
   public int I$0;
   public Object result;
   public int label;
   public final StopAlternateSampleCase this$0;

   public ProcessingContinuation(StopAlternateSampleCase owner, Continuation completion) {
      super(completion);
      this.this$0 = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this as a resumed call, not a fresh call to
      // handleRequest.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.handleRequest(null, this);
   }
}
