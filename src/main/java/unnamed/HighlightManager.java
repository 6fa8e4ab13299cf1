/*
 * Holds highlights in a map keyed by id and tells the listener about each one that is removed.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;

/** The PDF reader's loaded highlights by id. */
public final class HighlightManager {
    public final AnnotationsListener listener;
    public final Context context;
    public final HashMap<Long, AnnotationData> highlights = new HashMap<>();

    public HighlightManager(AnnotationsListener listener, Context context) {
        this.listener = listener;
        this.context = context;
    }

    public void removeHighlight(long id) {
        AnnotationData highlight = highlights.remove(id);
        // An id that is not in the map removes nothing, so the listener is told only of highlights
        // that were present.
        if (highlight != null) {
            listener.onHighlightRemoved(highlight);
        }
    }
}
