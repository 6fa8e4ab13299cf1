/*
 * Holds the geometry for animating a container view whose code is in lua. The constructor reads a
 * minimum edge gap and a maximum vertical translation from resources. createBackAnimator returns
 * the motion that brings the view in b back to full scale and zero offset. getCornerRadii works
 * out, once, which corners of that view meet the display's rounded corners and how large those
 * corners are. The radii are cached in cornerRadii, so the view's position at the first call
 * decides them.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import com.solvirel.app.reader0.R;

public final class BackProgressAnimator extends lua {
  public float[] cornerRadii;
  public Rect endRect;
  public final float maxTranslationY;
  public final float minEdgeGap;
  public float progress;
  public Rect startRect;

  public BackProgressAnimator(View root) {
    super(root);
    Resources resources = root.getResources();
    // getDimension returns pixels, so both sizes already follow the screen density.
    this.minEdgeGap = resources.getDimension(R.dimen.m3_back_progress_main_container_min_edge_gap);
    this.maxTranslationY = resources.getDimension(R.dimen.m3_back_progress_main_container_max_translation_y);
  }

  public final AnimatorSet createBackAnimator(View view) {
    AnimatorSet set = new AnimatorSet();
    // All four animators run together. Given one value, each runs from the property's current
    // value to that end value, so the view returns to scale 1 and zero offset from wherever it was
    // left.
    set.playTogether(
      ObjectAnimator.ofFloat(this.b, View.SCALE_X, new float[]{1.0f}),
      ObjectAnimator.ofFloat(this.b, View.SCALE_Y, new float[]{1.0f}),
      ObjectAnimator.ofFloat(this.b, View.TRANSLATION_X, new float[]{0.0f}),
      ObjectAnimator.ofFloat(this.b, View.TRANSLATION_Y, new float[]{0.0f})
    );
    set.addListener(new ViewAnimatorListener(10, view));
    return set;
  }

  public final float[] getCornerRadii() {
    // The radii are computed only on the first call. Every later call returns the same array, even
    // if the view has moved or resized since.
    if (this.cornerRadii == null) {
      if (Build.VERSION.SDK_INT >= 31) {
        View view = this.b;
        WindowInsets rootWindowInsets = view.getRootWindowInsets();
        if (rootWindowInsets != null) {
          DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();
          int screenWidthPixels = displayMetrics.widthPixels;
          int screenHeightPixels = displayMetrics.heightPixels;
          int[] viewPosition = new int[2];
          view.getLocationOnScreen(viewPosition);
          int viewX = viewPosition[0];
          int viewY = viewPosition[1];
          int viewWidth = view.getWidth();
          int viewHeight = view.getHeight();
          int cornerRadiusTopLeft = 0;
          // A corner takes the display's radius only when the view touches both screen edges that
          // meet there. For example, a 1080 by 2000 view at (0, 0) on a 1080 by 2400 display gets
          // the top-left and top-right radii and zero for the bottom two.
          if (viewX == 0 && viewY == 0) {
            // Positions 0 to 3 are the platform's top-left, top-right, bottom-right and
            // bottom-left corners. A null result leaves that radius at 0.
            RoundedCorner cornerTopLeft = rootWindowInsets.getRoundedCorner(0);
            if (cornerTopLeft != null) {
              cornerRadiusTopLeft = cornerTopLeft.getRadius();
            }
          }
          int cornerRadiusTopRight = 0;
          if (viewX + viewWidth >= screenWidthPixels && viewY == 0) {
            RoundedCorner cornerTopRight = rootWindowInsets.getRoundedCorner(1);
            if (cornerTopRight != null) {
              cornerRadiusTopRight = cornerTopRight.getRadius();
            }
          }
          int cornerRadiusBottomRight = 0;
          if (viewX + viewWidth >= screenWidthPixels && viewY + viewHeight >= screenHeightPixels) {
            RoundedCorner cornerBottomRight = rootWindowInsets.getRoundedCorner(2);
            if (cornerBottomRight != null) {
              cornerRadiusBottomRight = cornerBottomRight.getRadius();
            }
          }
          int cornerRadiusBottomLeft = 0;
          if (viewX == 0 && viewY + viewHeight >= screenHeightPixels) {
            RoundedCorner cornerBottomLeft = rootWindowInsets.getRoundedCorner(3);
            if (cornerBottomLeft != null) {
              cornerRadiusBottomLeft = cornerBottomLeft.getRadius();
            }
          }
          // Each radius is written twice, as an x and a y radius, giving eight values in the order
          // top-left, top-right, bottom-right, bottom-left.
          this.cornerRadii = new float[]{
            (float) cornerRadiusTopLeft,
            (float) cornerRadiusTopLeft,
            (float) cornerRadiusTopRight,
            (float) cornerRadiusTopRight,
            (float) cornerRadiusBottomRight,
            (float) cornerRadiusBottomRight,
            (float) cornerRadiusBottomLeft,
            (float) cornerRadiusBottomLeft
          };
        } else {
          // Without root insets, as before the view is attached, eight zeros are cached and the
          // corners are not looked up again.
          this.cornerRadii = new float[8];
        }
      } else {
        this.cornerRadii = new float[8];
      }
    }
    return this.cornerRadii;
  }
}
