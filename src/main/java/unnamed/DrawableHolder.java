/*
 * Keeps a drawable resource id and resolves it against the application instance on each
 * getDrawable call.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.solvirel.app.SolvirelApp;

public final class DrawableHolder extends DocumentMapper {
    public final int resId;

    public DrawableHolder(int resId) {
        super(0);
        this.resId = resId;
    }

    public final Drawable getDrawable() {
        Drawable drawable = androidx.core.content.ContextCompat.getDrawable(SolvirelApp.instance, this.resId);
        // Throws NullPointerException when ContextCompat returns null for the id.
        drawable.getClass();
        return drawable;
    }
}
