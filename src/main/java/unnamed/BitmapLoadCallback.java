/*
 * Receives image load results: a bitmap on success, an error drawable on failure, a placeholder
 * beforehand.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public interface BitmapLoadCallback {
	void onBitmapLoaded(Bitmap bitmap, npc loadedFrom);

	void onBitmapFailed(Exception e, Drawable errorDrawable);

	void onPrepareLoad(Drawable placeHolderDrawable);
}
