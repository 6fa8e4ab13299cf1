/*
 * Reads layout facts from a Context: the action bar height from the theme's action bar style, and
 * a size category from 2 to 5 from the current configuration's dp sizes. Instances come from
 * create, which stores the context.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;

import com.solvirel.app.reader0.R;

public final class ScreenLayoutHelper
{
    public Context context;
    
    public static ScreenLayoutHelper create(final Context context) {
        final ScreenLayoutHelper screenLayoutHelper = new ScreenLayoutHelper();
        screenLayoutHelper.context = context;
        return screenLayoutHelper;
    }
    
    public int getActionBarHeight() {
        final Context context = this.context;
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(null, StyleableIds.generalAttrs, R.attr.actionBarStyle, 0);
        // Index 13 of StyleableIds.generalAttrs is read as a layout dimension, and 0 is used when
        // it is unset.
        final int layoutDimension = obtainStyledAttributes.getLayoutDimension(13, 0);
        final Resources resources = context.getResources();
        int min;
        // Without embedded tabs, the height is capped at the stacked maximum; for example, 56 px
        // against a 48 px cap gives 48.
        if (context.getResources().getBoolean(R.bool.abc_action_bar_embed_tabs)) {
            min = layoutDimension;
        }
        else {
            min = Math.min(layoutDimension, resources.getDimensionPixelSize(R.dimen.abc_action_bar_stacked_max_height));
        }
        // The TypedArray is recycled only after its value has been read.
        obtainStyledAttributes.recycle();
        return min;
    }
    
    public int getScreenSizeCategory() {
        final Configuration configuration = this.context.getResources().getConfiguration();
        final int screenWidthDp = configuration.screenWidthDp;
        final int screenHeightDp = configuration.screenHeightDp;
        final int smallestScreenWidthDp = configuration.smallestScreenWidthDp;
        // A smallest width or width above 600 dp gives 5, so an 800 dp wide screen is 5 while
        // exactly 600 dp falls through. The two combined clauses already need a width above 600.
        if (smallestScreenWidthDp > 600 || screenWidthDp > 600 || (screenWidthDp > 960 && screenHeightDp > 720) || (screenWidthDp > 720 && screenHeightDp > 960)) {
            return 5;
        }
        // A width of 500 to 600 dp gives 4 (540 gives 4). The two combined clauses already need a
        // width of at least 500.
        if (screenWidthDp >= 500 || (screenWidthDp > 640 && screenHeightDp > 480) || (screenWidthDp > 480 && screenHeightDp > 640)) {
            return 4;
        }
        // A width of 360 to 499 dp gives 3 (411 gives 3), and anything narrower, such as 320,
        // gives 2.
        if (screenWidthDp >= 360) {
            return 3;
        }
        return 2;
    }
}
