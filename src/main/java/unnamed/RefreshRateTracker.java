/*
 * Records frame timing into the object passed in as scope. The first sample only replaces the NaN
 * start value of lastFrameTime. Every later sample stores its frame time minus that first value in
 * scope.X, since lastFrameTime is not updated again.
 */
package unnamed;

import com.datadog.android.rum.internal.domain.scope.p;

public final class RefreshRateTracker implements FrameSampleListener
{
    public final p scope;
    public double lastFrameTime;
    
    public RefreshRateTracker(final p scope) {
        this.scope = scope;
        this.lastFrameTime = Double.NaN;
    }
    
    @Override
    public final void onFrameSample(final FrameSample frameSample) {
        final boolean nan = Double.isNaN(this.lastFrameTime);
        final double c = frameSample.frameTime;
        if (nan) {
            this.lastFrameTime = c;
            return;
        }
        final Double b = c - this.lastFrameTime;
        final p scope = this.scope;
        scope.X = b;
        scope.u.getClass();
    }
}
