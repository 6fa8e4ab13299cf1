package unnamed;

// Library twin, kept out: kind 28 of DispatchRunnable5, built only by the library copy CompositionTask (Lottie's
// LottieTask posting its result to the main thread), moved here word for word.
public final class DispatchRunnable5LibraryCases implements Runnable {
  public final int kind;
  public final Object target;

  public DispatchRunnable5LibraryCases(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 28:
        ((QueuedTask) this.target).execute();
        return;
    }
  }
}
