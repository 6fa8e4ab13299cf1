/*
 * Mutable holder of a View and a boxed opacity, both initially null.
 */
package unnamed;

import android.view.View;

public final class ViewAnimationState {
	public Double opacity;
	public View view;
}
