/*
 * A sized layout node of type "pattern" with a name, optional flips, a Matrix transform and four
 * CssLength values.
 */
package unnamed;

import android.graphics.Matrix;

public final class PatternFill extends SizedLayoutNode implements MaskOptions {
  public String name;
  public Boolean horizontalFlip;
  public Boolean verticalFlip;
  public Matrix transform;

  public CssLength foreground;
  public CssLength background;
  public CssLength tint;
  public CssLength overlay;

  @Override public String getType() {
    return "pattern";
  }
}
