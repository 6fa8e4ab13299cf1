/*
 * PathOverlay is a base for an overlay holding a shape model, bounds and one reusable Path.
 * updatePath recomputes that same Path at scale 1 only when the bounds are not inverted and a
 * model is set, and otherwise leaves the earlier path unchanged.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;
import android.widget.FrameLayout;

public abstract class PathOverlay {

  public ShapeModel drawable;
  public boolean isAttached = false;
  public boolean isDirty = false;

  public RectF bounds = new RectF();
  public final Path path = new Path();

  public abstract boolean isVisible();

  public abstract void attachTo(FrameLayout mFrameLayout);

  public final void updatePath() {
    if (this.bounds.left > this.bounds.right || this.bounds.top > this.bounds.bottom) {
      return;
    }
    if (this.drawable != null) {
      ShapePathProvider.INSTANCE.calculatePath(this.drawable, null, 1.0f, this.bounds, null, this.path);
    }
  }
}
