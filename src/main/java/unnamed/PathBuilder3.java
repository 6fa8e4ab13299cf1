/*
 * Plays two roles chosen by the constructor. With ul1 nodes it builds an android Path:
 * nodes.E(this) replays commands into the wce callbacks, each drawing into the Path and recording
 * its endpoint in lastX and lastY. With a float and a wr5 density it stores the density in path
 * instead and uses lastX times lastY as the scale for computeDecayTime and flingAt.
 */
package unnamed;

import android.graphics.Path;

public final class PathBuilder3 implements wce {
    public float lastX;
    public float lastY;
    public final Object path;

    /**
     * Here lastY is density-dependent: at density 2.0 it is 2 * 386.0878 * 160 * 0.84, about
     * 103780.
     */
    public PathBuilder3(float lastX, wr5 density) {
        this.path = density;
        this.lastX = lastX;
        float screenDensity = density.getDensity();
        float inflection = yt7.a;
        // Physical deceleration coefficient scaled by the screen density
        this.lastY = screenDensity * 386.0878f * 160.0f * 0.84f;
    }

    /**
     * A null nodes leaves an empty Path; the drawing methods cast path to Path, so they need this
     * constructor.
     */
    public PathBuilder3(ul1 nodes) {
        this.path = new Path();
        if (nodes == null) {
            return;
        }
        nodes.E(this);
    }

    @Override
    public void h(float radiusX, float radiusY, float rotation, boolean largeArc, boolean sweep, float x, float y) {
        // lee.b receives the current point, the arc parameters and this builder; afterwards the
        // arc endpoint becomes the current point.
        lee.b(this.lastX, this.lastY, radiusX, radiusY, rotation, largeArc, sweep, x, y, this);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public void close() {
        ((Path) this.path).close();
    }

    public double computeDecayTime(float velocity) {
        float[] table = nr.a;
        // Natural log of |velocity| * 0.35 over lastX * lastY; velocity 1000 with lastX 0.015 and
        // lastY 103780 gives ln(350 / 1556.7), about -1.49.
        return Math.log((double) (Math.abs(velocity) * 0.35f) / (this.lastX * this.lastY));
    }

    @Override
    public void g(float x1, float y1, float x2, float y2, float x, float y) {
        ((Path) this.path).cubicTo(x1, y1, x2, y2, x, y);
        this.lastX = x;
        this.lastY = y;
    }

    public wt7 flingAt(float velocity) {
        double dComputeDecayTime = computeDecayTime(velocity);
        double d = yt7.a;
        // Builds wt7 from the velocity, lastX * lastY scaled by exp(d / (d - 1) * t), and exp(t /
        // (d - 1)) * 1000 truncated to a long, where t comes from computeDecayTime and d is yt7.a.
        return new wt7(velocity, (float) (Math.exp((d / (d - 1.0d)) * dComputeDecayTime) * (this.lastX * this.lastY)), (long) (Math.exp(dComputeDecayTime / (d - 1.0d)) * 1000.0d));
    }

    @Override
    public void i(float x, float y) {
        ((Path) this.path).lineTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public void f(float x, float y) {
        ((Path) this.path).moveTo(x, y);
        this.lastX = x;
        this.lastY = y;
    }

    @Override
    public void c(float x1, float y1, float x, float y) {
        ((Path) this.path).quadTo(x1, y1, x, y);
        this.lastX = x;
        this.lastY = y;
    }
}
