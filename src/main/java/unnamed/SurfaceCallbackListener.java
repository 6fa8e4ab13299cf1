/*
 * Passes surface lifecycle events from a TextureView or a SurfaceHolder to a MediaSessionImpl.
 * Each callback first checks that the event comes from the view or holder the player currently
 * tracks. Creation and destruction then set or clear player.surface, pass the surface and size to
 * setSurfaceAndSize, and report the size through notifySizeChanged. Size changes are handled only
 * once the player is ready: a SurfaceSizeTask is posted when the API level is at least 8, and the
 * new size is reported either way.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

/**
 * A surface texture listener that propagates to the player.
 */
public final class SurfaceCallbackListener implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    public final MediaSessionImpl player;

    public SurfaceCallbackListener(MediaSessionImpl player) {
        this.player = player;
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        TextureView view = this.player.textureView;
        // Compares against the player's current TextureView, so callbacks from a view the player
        // no longer tracks are ignored.
        if (view != null && view.getSurfaceTexture() == texture) {
            MediaSessionImpl player = this.player;
            int w = width;
            int h = height;
            // Wraps the texture in a new Surface and stores it on the player first, so
            // player.surface matches what setSurfaceAndSize receives.
            Surface surface = new Surface(texture);
            player.surface = surface;
            player.setSurfaceAndSize(surface, w, h);
            this.player.notifySizeChanged(w, h);
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        TextureView view = this.player.textureView;
        if (view != null && view.getSurfaceTexture() == texture) {
            // Clears the stored surface and reports a 0 by 0 size, so size listeners see that no
            // surface is available.
            this.player.surface = null;
            this.player.setSurfaceAndSize(null, 0, 0);
            this.player.notifySizeChanged(0, 0);
        }
        // Returning true lets the TextureView release the surface texture itself after this
        // callback returns.
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
        TextureView view = this.player.textureView;
        if (view != null && view.getSurfaceTexture() == texture && this.player.isReady()) {
            // Below API level 8 only the size notification happens. The texture path passes 1 as
            // the task's last argument, and surfaceChanged passes 0.
            if (this.player.getApiLevel() >= 8) {
                int task_w = width;
                int task_h = height;
                this.player.post(new SurfaceSizeTask(this, task_w, task_h, 1));
            }
            this.player.notifySizeChanged(width, height);
        }
    }

    /**
     * Per-frame texture updates need no handling here.
     */
    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Ignores holders other than the tracked one, and any change that arrives before the
        // player is ready.
        if (this.player.surfaceHolder != holder || !this.player.isReady()) {
            return;
        }
        if (this.player.getApiLevel() >= 8) {
            int task_w = width;
            int task_h = height;
            this.player.post(new SurfaceSizeTask(this, task_w, task_h, 0));
        }
        this.player.notifySizeChanged(width, height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        if (this.player.surfaceHolder != holder) return;
        MediaSessionImpl player = this.player;
        // Reuses the holder's existing surface instead of wrapping a new one, and takes the
        // initial size from the surface frame.
        player.surface = holder.getSurface();
        Rect frame = holder.getSurfaceFrame();
        player.setSurfaceAndSize(player.surface, frame.width(), frame.height());
        this.player.notifySizeChanged(frame.width(), frame.height());
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (this.player.surfaceHolder != holder) return;
        MediaSessionImpl player = this.player;
        player.surface = null;
        player.setSurfaceAndSize(null, 0, 0);
        this.player.notifySizeChanged(0, 0);
    }
}
