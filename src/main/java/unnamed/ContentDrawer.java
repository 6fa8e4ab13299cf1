package unnamed;

import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

/**
 * Responsible for drawing content via the [draw] method.
 */
public interface ContentDrawer extends LifecycleCallbacks2 {

    void draw(ContentDrawScope scope);

    /**
     * The default does nothing, so implementations override it only when they need setup before
     * draw.
     */
    default void prepare() {
    }
}
