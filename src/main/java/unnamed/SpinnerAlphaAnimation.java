/*
 * Animation that fades the SwipeRefreshLayout's f0 view from startAlpha to endAlpha.
 */
package unnamed;

import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SpinnerAlphaAnimation extends Animation {
  public final SwipeRefreshLayout this$0;
  public final int startAlpha;
  public final int endAlpha;

  public SpinnerAlphaAnimation(SwipeRefreshLayout swipeRefreshLayout, int startAlpha, int endAlpha) {
    this.this$0 = swipeRefreshLayout;
    this.startAlpha = startAlpha;
    this.endAlpha = endAlpha;
  }

  @Override
  public final void applyTransformation(float interpolatedTime, Transformation t) {
    // Interpolates linearly and truncates to int. For example, start 76, end 255 and time 0.5 give
    // 76 + 89.5 = 165.5, which becomes 165.
    this.this$0.f0.setAlpha((int) (((endAlpha - startAlpha) * interpolatedTime) + startAlpha));
  }
}
