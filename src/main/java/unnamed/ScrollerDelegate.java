/*
 * Smooth-scroll helper whose behaviour is chosen by kind, which also fixes the type target must
 * have: 0 a SnapHelperDelegate, 1 a CarouselLayoutManager, 2 a
 * LinearLayoutManagerWithTopSnappingScroll. Any other target type makes the casts throw. Kind 0
 * caps scroll time, scales speed by screen density and turns a found target into a decelerating
 * snap. Kind 1 takes distances and direction vectors from the carousel, and kind 2 takes vectors
 * from its layout manager and a fixed vertical snap preference. Every override defers to the
 * superclass for the kinds it does not handle.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.solvirel.app.ui.LinearLayoutManagerWithTopSnappingScroll;

public final class ScrollerDelegate extends vfa {
    public final int kind;
    public final Object target;

    public ScrollerDelegate(Object target, Context context, int kind) {
        super(context);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int calculateDxToMakeVisible(View view, int snapPref) {
        switch (kind) {
            case 1: {
                CarouselLayoutManager lm = (CarouselLayoutManager) this.target;
                int dist = 0;
                // Applies only when lm.W is set and lm.d1() is true, otherwise 0. The result is
                // lm.R minus what lm.a1 gives for the view's position, truncated toward zero, so
                // 300 - 120.7 gives 179.
                if (lm.W != null && lm.d1()) {
                    int pos = androidx.recyclerview.widget.e.R(view);
                    float snap = lm.a1(pos, lm.Z0(pos));
                    dist = (int) ((float) lm.R - snap);
                }
                return dist;
            }
            default:
                return super.calculateDxToMakeVisible(view, snapPref);
        }
    }

    @Override
    public int calculateDyToMakeVisible(View view, int snapPref) {
        switch (kind) {
            case 1: {
                CarouselLayoutManager lm = (CarouselLayoutManager) this.target;
                int dist = 0;
                // Mirrors the horizontal case with d1() negated, so for any one state at most one
                // axis gets a nonzero distance.
                if (lm.W != null && !lm.d1()) {
                    int pos = androidx.recyclerview.widget.e.R(view);
                    float snap = lm.a1(pos, lm.Z0(pos));
                    dist = (int) ((float) lm.R - snap);
                }
                return dist;
            }
            default:
                return super.calculateDyToMakeVisible(view, snapPref);
        }
    }

    @Override
    public float calculateSpeedPerPixel(DisplayMetrics dm) {
        switch (kind) {
            case 0:
                // A densityDpi of 400 gives 0.25, so denser screens yield a smaller value.
                return 100.0f / dm.densityDpi;
            default:
                return super.calculateSpeedPerPixel(dm);
        }
    }

    @Override
    public int calculateTimeForScrolling(int dx) {
        switch (kind) {
            case 0:
                int t = super.calculateTimeForScrolling(dx);
                // Caps the superclass time at 100: 250 becomes 100 and 60 stays 60.
                return Math.min(100, t);
            default:
                return super.calculateTimeForScrolling(dx);
        }
    }

    @Override
    public PointF computeScrollVectorForPosition(int pos) {
        int k = kind;
        Object t = target;
        switch (k) {
            case 1: {
                CarouselLayoutManager lm = (CarouselLayoutManager) t;
                return lm.a(pos);
            }
            case 2: {
                LinearLayoutManagerWithTopSnappingScroll lm =
                    (LinearLayoutManagerWithTopSnappingScroll) t;
                return lm.a(pos);
            }
            default:
                return super.computeScrollVectorForPosition(pos);
        }
    }

    @Override
    public int getVerticalSnapPreference() {
        switch (kind) {
            case 2:
                // Kind 2 always answers -1; other kinds use the superclass preference.
                return -1;
            default:
                return super.getVerticalSnapPreference();
        }
    }

    @Override
    public void onTargetFound(View view, RecyclerState state, ScrollAction action) {
        switch (kind) {
            case 0: {
                SnapHelperDelegate helper = (SnapHelperDelegate) target;

                int[] dist = helper.computeDistanceToView(helper.recyclerView.getLayoutManager(), view);
                int dx = dist[0];
                int dy = dist[1];

                // The larger absolute component sets the deceleration time, so dx -300 and dy 40
                // use 300.
                int abs = Math.max(Math.abs(dx), Math.abs(dy));
                int duration = calculateTimeForDeceleration(abs);

                // A non-positive duration leaves the action unchanged, and kind 0 never calls the
                // superclass here in either case.
                if (duration > 0) {
                    DecelerateInterpolator interp = this.mDecelerateInterpolator;
                    action.dx = dx;
                    action.dy = dy;
                    action.duration = duration;
                    action.interpolator = interp;
                    action.changed = true;
                }
                break;
            }
            default:
                super.onTargetFound(view, state, action);
        }
    }
}
