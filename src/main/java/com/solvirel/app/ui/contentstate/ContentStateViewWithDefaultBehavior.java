/*
 * Creates its own ContentStateBehavior with itself as both the view and the listener, so retry
 * requests come back here and go on to an optional external listener.
 */
package com.solvirel.app.ui.contentstate;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ContentStateListener;
import unnamed.ContentStateBehavior;

public class ContentStateViewWithDefaultBehavior extends ContentStateViewWithBehavior implements ContentStateListener {

    /**
     * Null until setContentStateListener is called; retries are dropped while it is null.
     */
    public ContentStateListener listener;

    public ContentStateViewWithDefaultBehavior(Context context) {
        this(context, null);
    }

    public ContentStateViewWithDefaultBehavior(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentStateViewWithDefaultBehavior(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created in the constructor, so handleError in the parent can be used as soon as the view
        // exists.
        behavior = new ContentStateBehavior(context, this, this);
    }

    @Override
    public final void retry() {
        if (listener != null) {
            listener.retry();
        }
    }

    public void setContentStateListener(ContentStateListener listener) {
        this.listener = listener;
    }
}
