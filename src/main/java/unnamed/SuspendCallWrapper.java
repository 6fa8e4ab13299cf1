package unnamed;

public final class SuspendCallWrapper extends BaseContinuation {
   public final CaseRunner this$0;
   public int label;
   public Object result;

   public SuspendCallWrapper(CaseRunner caseRunner, BaseContinuation completion) {
      super(completion);
      this.this$0 = caseRunner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.viewSearch(null, this);
   }
}
