/*
 * Holds a View weakly together with a string tag, so getView returns null once the view has been
 * collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class WeakViewHolder
{
    public final WeakReference viewRef;
    public final String tag;
    
    public WeakViewHolder(final View referent, final String type) {
        super();
        // Fails at once with NullPointerException when the view is null.
        referent.getClass();
        this.viewRef = new WeakReference((Object)referent);
        this.tag = type;
    }
    
    public final View getView() {
        final WeakReference viewRef = this.viewRef;
        View view;
        if (viewRef != null) {
            view = (View)viewRef.get();
        }
        else {
            view = null;
        }
        return view;
    }
}
