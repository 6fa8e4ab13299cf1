/*
 * Builds a View drag shadow whose drawing comes from a caller-supplied block run against a Compose
 * drawing scope. onDrawShadow wraps the platform Canvas and installs the stored density, a
 * left-to-right direction, the wrapped canvas and the stored size into the scope's draw
 * parameters. It runs the block between two calls on the wrapped canvas, then restores the earlier
 * parameters. onProvideShadowMetrics turns the packed size into pixel dimensions and centres the
 * touch point.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Point;
import android.view.View;

import androidx.compose.ui.graphics.AndroidCanvas_androidKt;

import kotlin.jvm.functions.Function1;

public final class CanvasDragShadow extends View.DragShadowBuilder {
    public final Density3 density;
    public final long size;
    public final Function1 drawBlock;

    public CanvasDragShadow(Density3 density, long size, Function1 drawBlock) {
        this.density = density;
        this.size = size;
        this.drawBlock = drawBlock;
    }

    @Override
    public final void onDrawShadow(Canvas canvas) {
        final PaintingDrawScope scope = new PaintingDrawScope();
        final e2a dir = e2a.Ltr;
        final androidx.compose.ui.graphics.Canvas paintingCanvas = AndroidCanvas_androidKt.Canvas(canvas);

        // All four parameters are saved first so they can be written back after drawing, leaving
        // the scope's state as it was before.
        final wy1 params = scope.drawParams;
        final UnitConverter savedDensity = params.a;
        final e2a savedDirection = params.b;
        final androidx.compose.ui.graphics.Canvas savedCanvas = params.c;
        final long savedSize = params.d;

        params.a = this.density;
        params.b = dir;
        params.c = paintingCanvas;
        params.d = this.size;

        paintingCanvas.i();
        this.drawBlock.invoke(scope);
        paintingCanvas.q();

        params.a = savedDensity;
        params.b = savedDirection;
        params.c = savedCanvas;
        params.d = savedSize;
    }

    @Override
    public final void onProvideShadowMetrics(Point shadowSize, Point touchPoint) {
        final long size = this.size;
        // size packs two floats as raw bits: the high 32 bits hold the width and the low 32 bits
        // hold the height.
        final float width = Float.intBitsToFloat((int) (size >> 32));
        final Density3 density = this.density;
        // Each dimension is divided by the density and then passed through the density object's n0
        // conversion.
        shadowSize.set(
                density.n0(width / density.getDensity()),
                density.n0(Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) / density.getDensity())
        );
        // Integer halving places the touch point at the centre; for example, a 101 by 50 shadow
        // gives the touch point (50, 25).
        touchPoint.set(shadowSize.x / 2, shadowSize.y / 2);
    }
}
