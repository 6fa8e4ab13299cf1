/*
 * Unwrappable whose unwrap returns the wrapper itself, not the callback it holds.
 */
package unnamed;

public final class SelfWrapper implements Unwrappable {
  public final DispatchingCallback callback;

  public SelfWrapper(DispatchingCallback callback) {
    this.callback = callback;
  }

  @Override
  public final Object unwrap() {
    return this;
  }
}
