/*
 * Builds an s91 renderer array from a Handler and four listener outputs; onRendererReady is an
 * optional hook.
 */
package unnamed;

import android.os.Handler;

public interface RendererProvider {
    s91[] createRenderers(Handler handler, bph videoListener, vu0 audioListener, vqg textOutput, ecb metadataOutput);

    default void onRendererReady(s91 renderer) {
    }
}
