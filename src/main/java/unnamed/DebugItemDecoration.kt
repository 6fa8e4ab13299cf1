/*
 * Draws one debug line per keyline over a RecyclerView whose layout manager is a
 * CarouselLayoutManager, after the superclass has done its own drawing. The constructor sets up a
 * Paint in config and an empty unmodifiable list in payload. onDrawOver reads payload as a list of
 * KeyLine, so any value assigned to payload must be such a list.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.carousel.CarouselLayoutManager
import com.solvirel.app.reader0.R
import java.util.ArrayList
import java.util.Collections

/**
 * Library twin, moved word for word out of GridDividerDecoration: its mode 0,
 * Material's carousel keyline debug decoration (com.google.android.material.carousel
 * DebugItemDecoration). It stays out of the build.
 */
class DebugItemDecoration : RecyclerItemDecoration {
    @JvmField
    val mode: Int

    @JvmField
    val config: Any

    @JvmField
    var payload: Any?

    constructor() : super() {
        // mode is a val fixed at 0 by this constructor, so onDrawOver always takes the drawing
        // path.
        mode = 0
        config = Paint()
        payload = Collections.unmodifiableList(ArrayList<KeyLine>())
        (config as Paint).setStrokeWidth(5f)
        (config as Paint).setColor(-65281)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerState) {
        if (mode != 0) {
            super.onDrawOver(c, parent, state)
            return
        }
        super.onDrawOver(c, parent, state)
        val paint: Paint = config as Paint
        // The stroke width is set again from a dimension resource on every draw, replacing the 5f
        // set in the constructor.
        paint.setStrokeWidth(parent.getResources().getDimension(R.dimen.m3_carousel_debug_keyline_width))
        for (keyline in payload as List<KeyLine>) {
            // Each keyline gets its own colour, derived from its fraction.
            paint.setColor(ColorBlender.blend(-65281, keyline.fraction, -16776961))
            // The cast throws ClassCastException if the RecyclerView uses another layout manager.
            // When d1() is true, the line is drawn at x = keyline.position between y values taken
            // from a0. Otherwise it is drawn at y = keyline.position between x values taken from
            // a0.
            if ((parent.getLayoutManager() as CarouselLayoutManager).d1()) {
                c.drawLine(
                    keyline.position, (parent.getLayoutManager() as CarouselLayoutManager).a0.p(), keyline.position, (parent.getLayoutManager() as CarouselLayoutManager).a0.k(),
                    paint
                )
            } else {
                c.drawLine(
                    (parent.getLayoutManager() as CarouselLayoutManager).a0.m(), keyline.position,
                    (parent.getLayoutManager() as CarouselLayoutManager).a0.n(), keyline.position, paint
                )
            }
        }
    }
}
