/*
 * FrameLayout that wraps the audio player layout and asks the fragment to dismiss its popups
 * before any child sees a touch; a true result from dismissPopups keeps that touch from reaching
 * the children.
 */
package com.solvirel.app.audiobooks;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

// So we can intercept the taps
public class AudioPlayerFragment$AudioPlayerWrapper extends FrameLayout {

    AudioPlayerFragment fragment;

    public AudioPlayerFragment$AudioPlayerWrapper(Context context, AudioPlayerFragment w) {
        super(context);
        fragment = w;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return fragment.dismissPopups();
    }

}
