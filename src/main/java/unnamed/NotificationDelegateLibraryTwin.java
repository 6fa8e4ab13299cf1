package unnamed;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Objects;

import kotlin.jvm.functions.Function0;

/**
 * Library twin (lead decision 10), kept out of the build: two library roles of the union class
 * unnamed/NotificationDelegate.java, moved word for word: Compose's alignment popup position provider
 * (computeOffset) and Material's AppBarLayout window-insets listener (onApplyWindowInsets, which reads
 * AppBarLayout's private lastInsets/statusBarForeground). No file builds NotificationDelegate for
 * either role and no app code calls them; `target` is NotificationDelegate's field they read.
 */
final class NotificationDelegateLibraryTwin {
    public Object target;

    // Packs the aligned x coordinate into the high 32 bits and the aligned y coordinate into the low 32 bits.
    public long computeOffset(IntBounds bounds, long j, TextLayoutDirection layoutDirection, long j2) {
        // The supplied offset is added to the bounds' top-left before alignment. Only x depends on
        // direction, and y always aligns as if left-to-right.
        long packed = ((ColorOffset) ((Function0) this.target).invoke()).packedValue;
        int x = OffsetMath.alignCoordinate(bounds.left + ((int) (packed >> 32)), (int) (j2 >> 32), (int) (j >> 32), layoutDirection == TextLayoutDirection.Ltr);
        return (OffsetMath.alignCoordinate(bounds.top + ((int) (packed & 4294967295L)), (int) (j2 & 4294967295L), (int) (j & 4294967295L), true) & 4294967295L) | (((long) x) << 32);
    }

    public WindowInsetsSnapshot onApplyWindowInsets(View view, WindowInsetsSnapshot insets) {
        AppBarLayout appBarLayout = (AppBarLayout) this.target;
        // When the bar does not fit system windows, null is stored instead of the insets.
        WindowInsetsSnapshot newInsets = appBarLayout.getFitsSystemWindows() ? insets : null;
        // Layout is requested only when the stored insets actually change. The incoming insets are
        // always returned unchanged.
        if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
            appBarLayout.lastInsets = newInsets;
            // Drawing stays enabled only when a status bar foreground exists and the top inset is
            // positive.
            appBarLayout.setWillNotDraw(!(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0));
            appBarLayout.requestLayout();
        }
        return insets;
    }
}
