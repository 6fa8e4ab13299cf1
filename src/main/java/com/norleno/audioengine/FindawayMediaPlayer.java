/*
 * A MediaPlayer that records a PlayerState after each lifecycle call, so callers can ask which
 * state it is in, which MediaPlayer itself does not expose. The state changes only after the
 * superclass call returns, so a call that throws leaves the previous state. setState lets callers
 * set the state for transitions these overrides don't track.
 */
package com.norleno.audioengine;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;

public class FindawayMediaPlayer extends MediaPlayer {
    /**
     * Starts as IDLE, matching a newly constructed MediaPlayer.
     */
    private PlayerState state = PlayerState.IDLE;

    @Override
    public void start() throws IllegalStateException {
        // The catch only rethrows, so when start fails the state is unchanged.
        try {
            super.start();
            this.state = PlayerState.PLAYING;
        } catch (IllegalStateException ise) {
            throw ise;
        }
    }

    @Override
    public void stop() throws IllegalStateException {
        try {
            super.stop();
            this.state = PlayerState.STOPPED;
        } catch (IllegalStateException ise) {
            throw ise;
        }
    }

    @Override
    public void pause() throws IllegalStateException {
        try {
            super.pause();
            this.state = PlayerState.PAUSED;
        } catch (IllegalStateException ise) {
            throw ise;
        }
    }

    @Override
    public void release() {
        // The state is set after the native release, so it reads RELEASED only once release has
        // returned.
        super.release();
        this.state = PlayerState.RELEASED;
    }

    @Override
    public void reset() {
        super.reset();
        // Back to IDLE, the same as a new player, so a data source can be set again.
        this.state = PlayerState.IDLE;
    }

    @Override
    public void prepareAsync() throws IllegalStateException {
        // No override here moves past PREPARING. The state changes only on a later call such as
        // start() or setState().
        super.prepareAsync();
        this.state = PlayerState.PREPARING;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IllegalStateException, IllegalArgumentException, SecurityException, IOException {
        // Each setDataSource overload marks INITIALIZED only on success, and every catch simply
        // rethrows.
        try {
            super.setDataSource(context, uri);
            this.state = PlayerState.INITIALIZED;
        } catch (IllegalStateException ise) {
            throw ise;
        } catch (IllegalArgumentException iae) {
            throw iae;
        } catch (SecurityException se) {
            throw se;
        } catch (IOException ioe) {
            throw ioe;
        }
    }

    @Override
    public void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IllegalStateException, IllegalArgumentException, SecurityException, IOException {
        try {
            super.setDataSource(context, uri, headers);
            this.state = PlayerState.INITIALIZED;
        } catch (IllegalStateException ise) {
            throw ise;
        } catch (IllegalArgumentException iae) {
            throw iae;
        } catch (SecurityException se) {
            throw se;
        } catch (IOException ioe) {
            throw ioe;
        }
    }

    @Override
    public void setDataSource(String path) throws IllegalStateException, IllegalArgumentException, SecurityException, IOException {
        try {
            super.setDataSource(path);
            this.state = PlayerState.INITIALIZED;
        } catch (IllegalStateException ise) {
            throw ise;
        } catch (IllegalArgumentException iae) {
            throw iae;
        } catch (SecurityException se) {
            throw se;
        } catch (IOException ioe) {
            throw ioe;
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd) throws IllegalStateException, IllegalArgumentException, IOException {
        try {
            super.setDataSource(fd);
            this.state = PlayerState.INITIALIZED;
        } catch (IllegalStateException ise) {
            throw ise;
        } catch (IllegalArgumentException iae) {
            throw iae;
        } catch (IOException ioe) {
            throw ioe;
        }
    }

    @Override
    public void setDataSource(FileDescriptor fd, long offset, long length) throws IllegalStateException, IllegalArgumentException, IOException {
        try {
            // Same as the other overloads, for the byte range offset..offset+length of the
            // descriptor.
            super.setDataSource(fd, offset, length);
            this.state = PlayerState.INITIALIZED;
        } catch (IllegalStateException ise) {
            throw ise;
        } catch (IllegalArgumentException iae) {
            throw iae;
        } catch (IOException ioe) {
            throw ioe;
        }
    }

    /**
     * Shows the last successful call made through this class, or the last setState. Calls such as
     * seekTo are not tracked.
     */
    public PlayerState getState() {
        return state;
    }

    public void setState(PlayerState state) {
        this.state = state;
    }

}
