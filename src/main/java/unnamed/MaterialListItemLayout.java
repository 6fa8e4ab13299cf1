package unnamed;

import com.google.android.material.listitem.ListItemLayout;

/**
 * Library twin, left out of the build: Material com.google.android.material.listitem.ListItemLayout (swipe drag runner).
 * Moved word for word out of the merged switch class DispatchRunnable5 (kinds 24); no app file constructs these kinds.
 */
public final class MaterialListItemLayout implements Runnable {
  public final int kind;
  public final Object target;

  public MaterialListItemLayout(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }


  @Override
  public final void run() {
    switch (this.kind) {
      case 24: {
        ListItemSwipeRunner runner = (ListItemSwipeRunner) this.target;
        // posted is cleared first so that this run can post runner.runnable again while the drag
        // helper is active. Otherwise, when M equals 2, it passes the last coordinates to h.
        runner.posted = false;
        ListItemLayout layout = (ListItemLayout) runner.layout;
        DragHelper dragHelper = layout.d;
        if (dragHelper != null && dragHelper.isActive()) {
          int x = runner.lastX;
          int y = runner.lastY;
          runner.lastX = x;
          runner.lastY = y;
          if (!runner.posted) {
            layout.post((DispatchRunnable5) runner.runnable);
            runner.posted = true;
          }
        } else if (layout.M == 2) {
          layout.h(runner.lastX, runner.lastY);
        }
        return;
      }
      // The other kinds stay in DispatchRunnable5.
      default:
        return;
    }
  }
}
