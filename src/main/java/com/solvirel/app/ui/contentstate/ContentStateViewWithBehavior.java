/*
 * Turns a failed request into an offline, maintenance or generic error state on the view held by
 * its behavior, which subclasses must set.
 */
package com.solvirel.app.ui.contentstate;

import android.content.Context;
import android.util.AttributeSet;

import component.ContentStateView;

import unnamed.ApiStatus;
import unnamed.ContentState2;
import unnamed.ContentStateBehavior;
import unnamed.FailureInformation;

public class ContentStateViewWithBehavior extends ContentStateView {

    /**
     * Must be set before handleError runs. Its contentStateView is cast to
     * ContentStateViewWithDefaultBehavior, so any other view type fails the cast.
     */
    public ContentStateBehavior behavior;

    public ContentStateViewWithBehavior(Context context, AttributeSet attrs, int defStyle){
        super(context, attrs, defStyle);
    }

    // Shows the offline, maintenance (HTTP 503) or generic error state for the failure.
    public final void handleError(final FailureInformation failureInformation) {
        // Connection errors are checked first, so a connection failure that also carries a 503
        // status still shows offline.
        ContentStateBehavior behavior = this.behavior;
        if (failureInformation.isConnectionError()) {
            ((ContentStateViewWithDefaultBehavior) behavior.contentStateView).setState(ContentState2.OFFLINE);
            return;
        }
        // A null status, or any code other than 503, falls through to the generic error.
        ApiStatus status = failureInformation.data;
        if (status != null && status.getCode() == 503) {
            ((ContentStateViewWithDefaultBehavior) behavior.contentStateView).setState(ContentState2.MAINTENANCE_ERROR);
            return;
        }
        ((ContentStateViewWithDefaultBehavior) behavior.contentStateView).setState(ContentState2.GENERIC_ERROR);
    }
}
