package unnamed;

/**
 * Wraps a single int that is given at construction.
 */
public final class IntAction implements Action3, ValueAction {

  public final int value;

  @Override
  public void call() {
    int value = this.value;
  }

  @Override
  public void accept(Object o) {}

  public IntAction(int value) {
    this.value = value;
  }
}
