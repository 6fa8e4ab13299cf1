/*
 * A FrameLayout that lets a TouchInterceptor, passed in when it is built, decide whether touch
 * events are taken away from its child views.
 */
package com.solvirel.app.audiobooks;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public class AudioPlayerWrapper extends FrameLayout {

    private TouchInterceptor interceptor;

    public AudioPlayerWrapper(Context context, TouchInterceptor interceptor) {
        super(context);

        this.interceptor = interceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true makes this view take the gesture from its children.
        return interceptor.shouldIntercept();
    }

    public interface TouchInterceptor {
        boolean shouldIntercept();
    }
}
