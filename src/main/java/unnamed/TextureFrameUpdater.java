/*
 * Frame listener that moves each new-frame notification onto the handler's thread and there
 * latches the latest image into the SurfaceTexture. It also declares an EGL config attribute list
 * and holds display, context, surface and texture fields. Of these fields, run reads only texture,
 * which must be assigned before any update can happen.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.os.Handler;

/**
 * Forwards calls from an {@link android.graphics.SurfaceTexture.OnFrameAvailableListener} to an
 * {@link Handler} to updateTexImage, ignoring any resulting RuntimeException.
 */
public final class TextureFrameUpdater implements SurfaceTexture.OnFrameAvailableListener, Runnable {

    /**
     * Key-value pairs ending in EGL_NONE. They ask for a config that is ES2-renderable and
     * supports window surfaces, with 8 bits per colour channel and alpha, no depth buffer and no
     * caveat.
     */
    public static final int[] EGL_CONFIG_ATTRIBUTES =
            new int[]{
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_RED_SIZE, 8,
                    EGL14.EGL_GREEN_SIZE, 8,
                    EGL14.EGL_BLUE_SIZE, 8,
                    EGL14.EGL_ALPHA_SIZE, 8,
                    EGL14.EGL_DEPTH_SIZE, 0,
                    EGL14.EGL_CONFIG_CAVEAT, EGL14.EGL_NONE,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_WINDOW_BIT,
                    EGL14.EGL_NONE
            };

    public final Handler handler;

    public final int[] configBuffer;

    public EGLDisplay display;

    public EGLContext eglContext;

    public EGLSurface surface;

    public SurfaceTexture texture;

    public TextureFrameUpdater(Handler handler) {
        this.handler = handler;

        configBuffer = new int[1];
    }

    @Override
    public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Posting runs updateTexImage on the handler's thread, not on whichever thread delivered
        // the frame callback.
        handler.post(this);
    }

    @Override
    public final void run() {
        SurfaceTexture surfaceTexture = texture;

        // When no texture has been assigned, a posted run does nothing.
        if (surfaceTexture != null) {
            try {
                // updateTexImage needs the GL context that owns the texture to be current on this
                // thread.
                surfaceTexture.updateTexImage();
            } catch (RuntimeException e) {
                // Failures to update the texture image are ignored.
                return;
            }
        }
    }
}
