package unnamed;


/**
 * Library twin, left out of the build: androidx.window (empty display features sent to a layout info consumer).
 * Moved word for word out of the merged switch class DispatchRunnable5 (kinds 12); no app file constructs these kinds.
 */
public final class WindowInfoTrackerCallbackAdapter implements Runnable {
  public final int kind;
  public final Object target;

  public WindowInfoTrackerCallbackAdapter(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }


  @Override
  public final void run() {
    switch (this.kind) {
      case 12:
        ((LayoutInfoConsumer) this.target).accept(new DisplayFeaturesInfo(EmptyLists.EMPTY));
        return;
      // The other kinds stay in DispatchRunnable5.
      default:
        return;
    }
  }
}
