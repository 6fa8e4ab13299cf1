/*
 * Contract for drawable items with an id, size and readiness flag.
 */
package unnamed;

import android.graphics.Canvas;

public interface Renderable {
    void draw(Canvas canvas);

    long getId();

    int getWidth();

    int getHeight();

    boolean isReady();
}
