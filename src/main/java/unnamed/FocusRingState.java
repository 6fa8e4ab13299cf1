/*
 * Shareable Drawable.ConstantState for FocusRingDrawable, holding colors, alphas, sizes, a shape
 * model, padding, a state set and an optional delegate state. The copy constructor clones another
 * state field by field, so drawables built from the copy can change it without touching the
 * source. newDrawable hands this state to a new FocusRingDrawable, and getChangingConfigurations
 * merges this state's flags with the delegate's. Int fields start at Integer.MIN_VALUE and float
 * fields at NaN rather than zero.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.google.android.material.focus.FocusRingDrawable;

import com.google.android.material.shape.ShapeAppearanceModel;
import java.util.Arrays;

public final class FocusRingState extends Drawable.ConstantState {

  /**
   * Shared by reference in the copy constructor, not cloned.
   */
  public Drawable.ConstantState delegate;
  public int configurations = 0;

  public boolean hasTint = false;
  public int tintColor = Integer.MIN_VALUE;
  public boolean hasBackground = false;
  public int ringStartColor = Integer.MIN_VALUE;
  public int ringEndColor = Integer.MIN_VALUE;
  public int haloColor = Integer.MIN_VALUE;
  public int haloEndColor = Integer.MIN_VALUE;

  public float ringAlpha = Float.NaN;
  public int glowColor = Integer.MIN_VALUE;
  public float glowAlpha = Float.NaN;
  public int shadowColor = Integer.MIN_VALUE;
  public float shadowAlpha = Float.NaN;
  public int outlineColor = Integer.MIN_VALUE;
  public float outlineAlpha = Float.NaN;
  public int borderColor = Integer.MIN_VALUE;
  public float borderAlpha = Float.NaN;
  public int cornerRadius = Integer.MIN_VALUE;

  public StateModel shapeModel = null;
  public int strokeWidth = Integer.MIN_VALUE;
  public int innerRadius = Integer.MIN_VALUE;

  public Rect padding = null;
  public int[] stateSet = FocusRingDrawable.S;

  public FocusRingState(FocusRingState other) {
    // A null source leaves every field at its initial value.
    if (other != null) {
      delegate = other.delegate;
      configurations = other.configurations;

      hasTint = other.hasTint;
      tintColor = other.tintColor;
      hasBackground = other.hasBackground;
      ringStartColor = other.ringStartColor;
      ringEndColor = other.ringEndColor;
      haloColor = other.haloColor;
      haloEndColor = other.haloEndColor;

      ringAlpha = other.ringAlpha;
      glowColor = other.glowColor;
      glowAlpha = other.glowAlpha;
      shadowColor = other.shadowColor;
      shadowAlpha = other.shadowAlpha;
      outlineColor = other.outlineColor;
      outlineAlpha = other.outlineAlpha;
      borderColor = other.borderColor;
      borderAlpha = other.borderAlpha;
      cornerRadius = other.cornerRadius;

      innerRadius = other.innerRadius;
      strokeWidth = other.strokeWidth;
      // Shape models are deep-copied through their builders
      if (other.shapeModel instanceof ShapeAppearanceModel) {
        ShapeAppearanceModel model = (ShapeAppearanceModel) other.shapeModel;
        shapeModel = model.toBuilder().build();
      } else if (other.shapeModel instanceof ShapeStateSelector) {
        ShapeStateSelector model = (ShapeStateSelector) other.shapeModel;
        shapeModel = model.toBuilder().build();
      } else {
        shapeModel = other.shapeModel;
      }

      // Copied into a new Rect so that edits to one state's padding never reach the other; a null
      // padding stays null.
      if (other.padding != null) {
        padding = new Rect(other.padding);
      }
      // Gets its own array copy; the source's stateSet must not be null, or this throws
      // NullPointerException.
      stateSet = Arrays.copyOf(other.stateSet, other.stateSet.length);
    }
  }

  @Override
  public int getChangingConfigurations() {
    // Example: configurations 0x1 with a delegate reporting 0x4 returns 0x5; without a delegate
    // only this state's own bits are returned.
    int cc = delegate != null ? delegate.getChangingConfigurations() : 0;
    return this.configurations | cc;
  }

  @Override
  public Drawable newDrawable() {
    // Passes null resources; the overload below forwards the given Resources instead.
    return new FocusRingDrawable(this, null, null);
  }

  @Override
  public Drawable newDrawable(Resources res) {
    return new FocusRingDrawable(this, res, null);
  }
}
