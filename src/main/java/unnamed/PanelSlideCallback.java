/*
 * Sliding-panel listener; slide and state callbacks are required, the opened callback optional.
 */
package unnamed;

import android.view.View;

public abstract class PanelSlideCallback {
	public abstract void onPanelSlide(View panel, float slideOffset);

	public void onPanelOpened(View panel) {
	}

	public abstract void onPanelStateChanged(int newState, View panel);
}
