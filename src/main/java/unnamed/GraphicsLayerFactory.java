/*
 * Creates and releases Compose graphics layers for one AndroidComposeView and picks the layer
 * backend by API level. On API 29 and up each layer uses a RenderNodeLayer. Below that it first
 * tries a ReflectiveViewLayer; if building one throws, later calls use view-hosted layers inside a
 * ViewLayerContainer that is added to the view when first needed, and because the flag is static
 * this switch covers every instance. Creation and release both hold a per-instance lock. The
 * constructor also registers trim-memory callbacks with the application context if the view is
 * already attached, and adds an attach-state listener that is given this factory.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.compose.ui.graphics.layer.GraphicsLayer;
import androidx.compose.ui.graphics.layer.view.ViewLayerContainer;
import androidx.compose.ui.platform.AndroidComposeView;

public final class GraphicsLayerFactory implements LayerAllocator {
    /**
     * Static, so a failure in one factory switches all of them; this class never sets it back to
     * true.
     */
    public static boolean useLegacyRenderer = true;
    public ViewLayerContainer layerContainer;
    public final AndroidComposeView view;
    public final Object lock;
    public final TrimMemoryCallbacks componentCallbacks;
    /**
     * Keeps the component callbacks from being registered twice.
     */
    public boolean registered;

    public GraphicsLayerFactory(AndroidComposeView androidComposeView) {
        this.view = androidComposeView;
        lock = new Object();
        componentCallbacks = new TrimMemoryCallbacks();
        if (androidComposeView.isAttachedToWindow()) {
            Context context = androidComposeView.getContext();
            if (!registered) {
                context.getApplicationContext().registerComponentCallbacks(componentCallbacks);
                registered = true;
            }
        }
        androidComposeView.addOnAttachStateChangeListener(new AttachStateListener(0, this));
    }

    @Override
    public GraphicsLayer createLayer() {
        GraphicsLayer layer;
        synchronized (this.lock) {
            View androidView = this.view;
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 29) {
                androidView.getUniqueDrawingId();
            }
            LayerBackend backend;
            if (sdk >= 29) {
                backend = new RenderNodeLayer();
            } else if (useLegacyRenderer) {
                try {
                    Object shared = ReflectiveViewLayer.SHARED;
                    AndroidComposeView androidComposeView2 = this.view;
                    StoreHolder store = new StoreHolder();
                    PaintingDrawScope paintingDrawScope = new PaintingDrawScope();
                    backend = new ReflectiveViewLayer(androidComposeView2, store, paintingDrawScope);
                } catch (Throwable throwable) {
                    // The legacy path failed once; use container-hosted layers from now on.
                    useLegacyRenderer = false;
                    Object shared = ContainerViewLayer.SHARED;
                    AndroidComposeView androidComposeView3 = this.view;
                    ViewLayerContainer container = this.layerContainer;
                    // The container is created and added to the view once, then reused by every
                    // later container-backed layer; index -1 appends it after the existing
                    // children.
                    if (container == null) {
                        Context context = androidComposeView3.getContext();
                        container = new ViewLayerContainer(context);
                        androidComposeView3.addView(container, -1);
                        this.layerContainer = container;
                    }
                    backend = new ContainerViewLayer(container);
                }
            } else {
                Object shared = ContainerViewLayer.SHARED;
                AndroidComposeView androidComposeView3 = this.view;
                ViewLayerContainer container = this.layerContainer;
                if (container == null) {
                    Context context = androidComposeView3.getContext();
                    container = new ViewLayerContainer(context);
                    androidComposeView3.addView(container, -1);
                    this.layerContainer = container;
                }
                backend = new ContainerViewLayer(container);
            }
            layer = new GraphicsLayer(backend);
        }
        return layer;
    }

    @Override
    public void releaseLayer(GraphicsLayer graphicsLayer) {
        synchronized (this.lock) {
            // The flag is checked and set under the lock, so the release steps run at most once
            // per layer even if it is released twice.
            if (!graphicsLayer.r) {
                graphicsLayer.r = true;
                graphicsLayer.b();
            }
        }
    }
}
