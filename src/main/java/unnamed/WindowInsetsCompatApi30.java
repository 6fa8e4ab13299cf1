/*
 * Insets implementation for API 30 and up that maps compat type masks to platform types and
 * answers straight from the wrapped WindowInsets; CONSUMED wraps the platform's consumed insets.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class WindowInsetsCompatApi30 extends WindowInsetsImplBase {

    public static final InsetsCompat CONSUMED = InsetsCompat.wrap(null, WindowInsets.CONSUMED);

    public WindowInsetsCompatApi30(InsetsCompat insetsCompat, WindowInsets windowInsets) {
        super(insetsCompat, windowInsets);
    }

    public WindowInsetsCompatApi30(InsetsCompat insetsCompat, WindowInsetsCompatApi30 windowInsetsCompatApi30) {
        super(insetsCompat, windowInsetsCompatApi30);
    }

    @Override
    public FloatValue getInsets(int i) {
        // The platform Insets are converted back to the compat FloatValue form.
        return FloatValue.toCompat(this.platformInsets.getInsets(InsetTypeMapper.toPlatformType(i)));
    }

    @Override
    public FloatValue getInsetsIgnoringVisibility(int i) {
        return FloatValue.toCompat(this.platformInsets.getInsetsIgnoringVisibility(InsetTypeMapper.toPlatformType(i)));
    }

    @Override
    public void copyRootViewBounds(View view) {
    }

    @Override
    public boolean isVisible(int i) {
        return this.platformInsets.isVisible(InsetTypeMapper.toPlatformType(i));
    }
}
