/*
 * Implements both the RxJava 1 Action0 and the RxJava 2 Consumer interfaces, holding one int fixed
 * at construction.
 */
package unnamed;

import rx.functions.Action0;

public final class IntAction implements Action0, io.reactivex.functions.Consumer {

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
