package unnamed;

public final class StringContinuation extends ContinuationBase {
  public String name;
  public Object result;
  public int label;
  public final CaseHandler owner;

  public StringContinuation(CaseHandler handler, ContinuationBase completion) {
    super(completion);
    owner = handler;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // The top bit of label marks a resumed call before handle is entered again.
    label |= 0x80000000;
    return owner.handle(null, this);
  }
}
