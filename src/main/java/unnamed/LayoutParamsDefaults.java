/*
 * One shared wrap-content LayoutParams; changing its fields affects every view that uses it.
 */
package unnamed;

import android.view.ViewGroup;

public abstract class LayoutParamsDefaults {
   public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
}
