/*
 * Declares what a view must expose for a circular reveal: a drawing cache to build and destroy,
 * drawing, opacity, reveal info, overlay drawable and scrim color.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public interface CircularRevealView {
    void buildCircularRevealCache();

    void destroyCircularRevealCache();

    void draw(Canvas canvas);

    boolean isOpaque();

    Magnifier2 getRevealInfo();

    void setCircularRevealOverlayDrawable(Drawable drawable);

    void setCircularRevealScrimColor(int color);

    void setRevealInfo(Magnifier2 revealInfo);

    int getCircularRevealScrimColor();
}
