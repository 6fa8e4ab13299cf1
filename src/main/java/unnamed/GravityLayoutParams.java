/*
 * Margin layout parameters with an extra gravity value, which is a preset default for width and
 * height, zero or copied depending on the constructor.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class GravityLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;

    public GravityLayoutParams(int width, int height) {
        super(width, height);
        // Gravity.START | Gravity.CENTER_VERTICAL
        this.gravity = 8388627;
    }

    /**
     * Gravity keeps the Java default of 0 here.
     */
    public GravityLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public GravityLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
        this.gravity = 0;
    }

    /**
     * Copies margins through the superclass, then takes the source's gravity.
     */
    public GravityLayoutParams(GravityLayoutParams gravityLayoutParams) {
        super((ViewGroup.MarginLayoutParams) gravityLayoutParams);
        this.gravity = 0;
        this.gravity = gravityLayoutParams.gravity;
    }
}
