package unnamed;

import android.content.Context;

import component.ContentStateView;

/**
 * What a ContentStateViewWithBehavior routes to: the state view that shows loading, empty, offline
 * and error states (for the default behavior, the view itself) and the listener that hears its
 * retry requests.
 */
public final class ContentStateBehavior {
    public final Context context;
    public final ContentStateView contentStateView;
    public final ContentStateListener listener;

    public ContentStateBehavior(Context context, ContentStateView contentStateView, ContentStateListener listener) {
        this.context = context;
        this.contentStateView = contentStateView;
        this.listener = listener;
    }
}
