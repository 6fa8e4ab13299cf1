/*
 * Positions a tab indicator drawable during a transition between two tab views, with f as the
 * progress from 0 to 1. Variant 0 slides the left and right edges from the start bounds to the end
 * bounds at different eased rates. Any other variant keeps the indicator over one tab and animates
 * only its alpha. The drawable's top and bottom are never changed.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorAnimator extends com.google.android.material.tabs.a {
    public final int variant;

    public TabIndicatorAnimator(int i) {
        this.variant = i;
    }

    @Override
    public final void b(TabLayout tabLayout, View startTitle, View endTitle, float f, Drawable drawable) {
        int i = this.variant;
        int i2 = 1;
        // At f exactly 0.5, i2 stays 1, so the end tab's bounds and the fade-in mapping are used
        // together.
        if(i != 0) {
            // Fade out over the first half, then fade in on the target tab
            if(f < 0.5f) {
                i2 = 0;
            }
            RectF bounds = com.google.android.material.tabs.a.a(tabLayout, i2 != 0 ? endTitle : startTitle);
            float alpha = f < 0.5f ? AnimationUtils2.mapRange(1.0f, 0.0f, 0.0f, 0.5f, f) : AnimationUtils2.mapRange(0.0f, 1.0f, 0.5f, 1.0f, f);
            drawable.setBounds((int) bounds.left, drawable.getBounds().top, (int) bounds.right, drawable.getBounds().bottom);
            drawable.setAlpha((int) (alpha * 255.0f));
            return;
        }
        RectF startBounds = com.google.android.material.tabs.a.a(tabLayout, startTitle);
        RectF endBounds = com.google.android.material.tabs.a.a(tabLayout, endTitle);
        // The leading edge moves faster than the trailing edge, stretching the indicator
        float leftFraction = (float) ((startBounds.left < endBounds.left ? i2 : 0) != 0 ? 1.0f - Math.cos(f * 3.141592653589793 / 2.0) : Math.sin(f * 3.141592653589793 / 2.0));
        float rightFraction = (float) ((startBounds.left < endBounds.left ? i2 : 0) != 0 ? Math.sin(f * 3.141592653589793 / 2.0) : 1.0f - Math.cos(f * 3.141592653589793 / 2.0));
        drawable.setBounds(AnimationUtils2.lerpInt((int) startBounds.left, leftFraction, (int) endBounds.left), drawable.getBounds().top, AnimationUtils2.lerpInt((int) startBounds.right, rightFraction, (int) endBounds.right), drawable.getBounds().bottom);
    }
}
