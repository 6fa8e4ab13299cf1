package unnamed;


/**
 * Library twin, left out of the build: Material DropdownMenuEndIconDelegate (popup state).
 * Moved word for word out of the merged switch class DispatchRunnable5 (kinds 9); no app file constructs these kinds.
 */
public final class DropdownMenuEndIconDelegate implements Runnable {
  public final int kind;
  public final Object target;

  public DropdownMenuEndIconDelegate(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }


  @Override
  public final void run() {
    switch (this.kind) {
      case 9: {
        com.google.android.material.textfield.d endIconDelegate = (com.google.android.material.textfield.d) this.target;
        // The popup state is passed to s and then cached in m.
        boolean popupShowing = endIconDelegate.h.isPopupShowing();
        endIconDelegate.s(popupShowing);
        endIconDelegate.m = popupShowing;
        return;
      }
      // The other kinds stay in DispatchRunnable5.
      default:
        return;
    }
  }
}
