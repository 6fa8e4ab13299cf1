package unnamed;

public final class SuspendingContinuation2 extends SuspendFrame {
   public Object result;
   public int label;

   public SuspendingContinuation2(Resumable continuation) {
      super(continuation);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The step always reports suspension to the caller, whatever it did.
      DensityConverter.step(this);
      return SuspendState.COROUTINE_SUSPENDED;
   }
}
