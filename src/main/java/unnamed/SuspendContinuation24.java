package unnamed;

// Created from SearchResultsLoader.
public final class SuspendContinuation24 extends ContinuationBase {
  public int label;
  public Object result;
  public final SearchResultsLoader owner;

  public SuspendContinuation24(SearchResultsLoader receiver, ContinuationBase uc) {
    owner = receiver;
    super(uc);
  }

  /**
   * Stores the resume value, sets label's sign bit while keeping its low bits, then re-enters
   * loadContentTypes.
   */
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label = label | Integer.MIN_VALUE;
    return owner.loadContentTypes(this);
  }
}
