/*
 * Turns motion events on one axis into a fling velocity for a FloatSource scroller. Minimum and
 * maximum fling velocities are looked up once per source, device and axis combination and cached
 * in flingRange. Each event is fed to a VelocityTracker. Before API 34, samples from the rotary
 * source 4194304 are also kept in a RotaryVelocityState that is shared through
 * VelocityTrackers.fallbackStates and keyed by that tracker. The velocity is scaled by the
 * scroller's factor and the scroller is reset when something changes. The result is clamped,
 * offered to accept3, and remembered for the next call.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;
import java.util.Map;

public final class FlingTracker
{
    public final Context context;
    /**
     * Supplies the scale factor through read, receives velocities through accept3, and is reset on
     * a threshold or direction change.
     */
    public final FloatSource scroller;
    /**
     * These identify the source, device and axis whose thresholds sit in flingRange; -1 marks that
     * no lookup has happened yet.
     */
    public int axis = -1;
    public int source = -1;
    public int deviceId = -1;
    /**
     * Index 0 holds the minimum fling velocity and index 1 the maximum, per second; a minimum of
     * Integer.MAX_VALUE means this axis cannot fling.
     */
    public final int[] flingRange;
    /**
     * Last velocity accepted by the scroller, or 0 if it was refused; its sign is compared with
     * the next one to detect a reversal.
     */
    public float velocity;
    /**
     * Obtained lazily, and recycled whenever the current axis has no usable minimum.
     */
    public VelocityTracker velocityTracker;

    public FlingTracker(final Context context, final FloatSource scroller) {
        this.flingRange = new int[] { Integer.MAX_VALUE, 0 };
        this.context = context;
        this.scroller = scroller;
    }

    public final void trackMotionEvent(final MotionEvent motionEvent, final int axis) {
        final int source = motionEvent.getSource();
        final int deviceId = motionEvent.getDeviceId();
        final boolean velocityRange = false;
        // Thresholds are looked up again only when the source, device or axis differs from the
        // cached ones.
        final boolean axisOrSourceChanged = this.source != source || this.deviceId != deviceId || this.axis != axis;
        final int[] flingRange = this.flingRange;
        boolean configChanged = velocityRange;
        if (axisOrSourceChanged) {
            final ViewConfiguration value = ViewConfiguration.get(this.context);
            final Method cachedMethod = FlingConfigHelper.cachedMethod;
            int axisVelocity;
            // The minimum defaults to Integer.MAX_VALUE, so a device without a motion range for
            // this axis disables flinging.
            final int n = axisVelocity = Integer.MAX_VALUE;
            if (Build.VERSION.SDK_INT >= 34) {
                axisVelocity = ApiCompat.getMinFlingVelocity(value, motionEvent.getDeviceId(), axis, motionEvent.getSource());
            }
            else {
                final InputDevice device = InputDevice.getDevice(motionEvent.getDeviceId());
                axisVelocity = n;
                if (device != null) {
                    axisVelocity = n;
                    if (device.getMotionRange(axis, motionEvent.getSource()) != null) {
                        final Resources resources = this.context.getResources();
                        int identifier;
                        // Rotary encoders have their own fling thresholds in the framework resources
                        if (motionEvent.getSource() != 4194304 || axis != 26) {
                            // Here -1 is a local marker for the non-rotary case; it is distinct
                            // from the 0 that getIdentifier returns for a missing resource.
                            identifier = -1;
                        }
                        else {
                            identifier = resources.getIdentifier("config_viewMinRotaryEncoderFlingVelocity", "dimen", "android");
                        }
                        // The -1 marker takes the general scaled minimum. A found resource gives
                        // its pixel size. A missing resource, or a negative size, disables
                        // flinging with Integer.MAX_VALUE.
                        if (identifier == -1) {
                            axisVelocity = value.getScaledMinimumFlingVelocity();
                        }
                        else if (identifier != 0) {
                            axisVelocity = resources.getDimensionPixelSize(identifier);
                            if (axisVelocity < 0) {
                                axisVelocity = Integer.MAX_VALUE;
                            }
                        }
                        else {
                            axisVelocity = Integer.MAX_VALUE;
                        }
                    }
                }
            }
            flingRange[0] = axisVelocity;
            // The maximum is found the same way, but its fallback is Integer.MIN_VALUE.
            final int n2 = Integer.MIN_VALUE;
            if (Build.VERSION.SDK_INT >= 34) {
                axisVelocity = ApiCompat.getMaxFlingVelocity(value, motionEvent.getDeviceId(), axis, motionEvent.getSource());
            }
            else {
                final InputDevice device2 = InputDevice.getDevice(motionEvent.getDeviceId());
                axisVelocity = n2;
                if (device2 != null) {
                    axisVelocity = n2;
                    if (device2.getMotionRange(axis, motionEvent.getSource()) != null) {
                        final Resources resources2 = this.context.getResources();
                        int identifier2;
                        if (motionEvent.getSource() != 4194304 || axis != 26) {
                            identifier2 = -1;
                        }
                        else {
                            identifier2 = resources2.getIdentifier("config_viewMaxRotaryEncoderFlingVelocity", "dimen", "android");
                        }
                        if (identifier2 == -1) {
                            axisVelocity = value.getScaledMaximumFlingVelocity();
                        }
                        else if (identifier2 != 0) {
                            axisVelocity = resources2.getDimensionPixelSize(identifier2);
                            if (axisVelocity < 0) {
                                axisVelocity = Integer.MIN_VALUE;
                            }
                        }
                        else {
                            axisVelocity = Integer.MIN_VALUE;
                        }
                    }
                }
            }
            flingRange[1] = axisVelocity;
            this.source = source;
            this.deviceId = deviceId;
            this.axis = axis;
            // Forces a scroller reset below, because the thresholds just changed.
            configChanged = true;
        }
        // With no usable minimum, the tracker is released so no samples are held, and the method
        // stops before computing any velocity.
        if (flingRange[0] == Integer.MAX_VALUE) {
            final VelocityTracker velocityTracker = this.velocityTracker;
            if (velocityTracker != null) {
                velocityTracker.recycle();
                this.velocityTracker = null;
            }
            return;
        }
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain();
        }
        final VelocityTracker velocityTracker2 = this.velocityTracker;
        final Map fallbackStates = VelocityTrackers.fallbackStates;
        velocityTracker2.addMovement(motionEvent);
        // Before API 34 rotary encoder samples are recorded by hand
        if (Build.VERSION.SDK_INT < 34 && motionEvent.getSource() == 4194304) {
            final Map fallbacks = VelocityTrackers.fallbackStates;
            if (!fallbacks.containsKey(velocityTracker2)) {
                fallbacks.put(velocityTracker2, new RotaryVelocityState());
            }
            final RotaryVelocityState state = (RotaryVelocityState)fallbacks.get(velocityTracker2);
            final long[] times = state.eventTimes;
            final long eventTime = motionEvent.getEventTime();
            // A gap of more than 40 ms since the previous sample starts over: the count and
            // velocity are zeroed, and old slots are simply overwritten later.
            if (state.sampleCount != 0 && eventTime - times[state.lastIndex] > 40L) {
                state.sampleCount = 0;
                state.velocity = 0.0f;
            }
            // This is a circular buffer of 20 slots. lastIndex advances before writing, for
            // example 19 becomes 0, and the count stops at 20, so the oldest slot is replaced.
            final int index = state.lastIndex = (state.lastIndex + 1) % 20;
            if (state.sampleCount != 20) {
                ++state.sampleCount;
            }
            // The code below divides each stored value by the time since the prior sample, so it
            // treats the value as movement since that sample; times are in milliseconds.
            state.axisValues[index] = motionEvent.getAxisValue(26);
            times[state.lastIndex] = eventTime;
        }
        // Units of 1000 give velocities per second; the Float.MAX_VALUE cap leaves clamping to
        // flingRange later.
        velocityTracker2.computeCurrentVelocity(1000, Float.MAX_VALUE);
        // State exists only for trackers that got samples in the branch above; otherwise this
        // block is skipped.
        final RotaryVelocityState fallback = (RotaryVelocityState)VelocityTrackers.fallbackStates.get(velocityTracker2);
        if (fallback != null) {
            final float[] values = fallback.axisValues;
            final long[] times = fallback.eventTimes;
            float rotaryVelocity;
            if (fallback.sampleCount >= 2) {
                final int last = fallback.lastIndex;
                // Index of the oldest kept sample. Example: lastIndex 2 with 5 samples gives (2 +
                // 20 - 4) % 20 = 18, covering slots 18, 19, 0, 1 and 2.
                int start = (last + 20 - (fallback.sampleCount - 1)) % 20;
                final long lastTime = times[last];
                // Drop samples older than 100 ms
                while (lastTime - times[start] > 100L) {
                    // At the latest the loop stops at the newest sample, whose gap is zero, so the
                    // count can fall to 1.
                    --fallback.sampleCount;
                    start = (start + 1) % 20;
                }
                if (fallback.sampleCount >= 2) {
                    if (fallback.sampleCount != 2) {
                        // Impulse-based estimate over the remaining samples
                        float work = 0.0f;
                        int samples = 0;
                        for (int i = 0; i < fallback.sampleCount - 1; ++i) {
                            final int current = i + start;
                            final long currentTime = times[current % 20];
                            final int next = (current + 1) % 20;
                            // Pairs with equal timestamps are skipped, so no division by zero
                            // happens.
                            if (times[next] != currentTime) {
                                ++samples;
                                float sign;
                                if (work < 0.0f) {
                                    sign = -1.0f;
                                }
                                else {
                                    sign = 1.0f;
                                }
                                final float previous = sign * (float)Math.sqrt(Math.abs(work) * 2.0f);
                                final float pointVelocity = values[next] / (times[next] - currentTime);
                                // work is kept so that sqrt(2 * |work|) tracks the velocity, and
                                // the first counted segment is halved. Example: two segments of 2
                                // units over 1 ms each. work becomes 4, is halved to 2, then gains
                                // 2 * (2 - 2) = 0, which gives sqrt(4) = 2 units per ms.
                                work += Math.abs(pointVelocity) * (pointVelocity - previous);
                                if (samples == 1) {
                                    work *= 0.5f;
                                }
                            }
                        }
                        float sign;
                        if (work < 0.0f) {
                            sign = -1.0f;
                        }
                        else {
                            sign = 1.0f;
                        }
                        rotaryVelocity = sign * (float)Math.sqrt(Math.abs(work) * 2.0f);
                    }
                    else {
                        // With exactly two samples, the velocity is the newer value over the time
                        // between them, or 0 when both times match.
                        final long startTime = times[start];
                        final int next = (start + 1) % 20;
                        final long nextTime = times[next];
                        if (startTime == nextTime) {
                            rotaryVelocity = 0.0f;
                        }
                        else {
                            rotaryVelocity = values[next] / (nextTime - startTime);
                        }
                    }
                }
                else {
                    rotaryVelocity = 0.0f;
                }
            }
            else {
                rotaryVelocity = 0.0f;
            }
            // Converts per-millisecond to per-second, matching computeCurrentVelocity(1000).
            fallback.velocity = rotaryVelocity * 1000.0f;
            final float c2 = fallback.velocity;
            // Infinite results are clamped to plus or minus Float.MAX_VALUE, the same cap given to
            // the platform tracker.
            if (c2 < -Math.abs(Float.MAX_VALUE)) {
                fallback.velocity = -Math.abs(Float.MAX_VALUE);
            }
            else if (fallback.velocity > Math.abs(Float.MAX_VALUE)) {
                fallback.velocity = Math.abs(Float.MAX_VALUE);
            }
        }
        float v;
        // Below API 34, axes 0 and 1 come from the platform tracker and axis 26 from the sample
        // buffer. Any other axis, or a missing buffer, reads 0.
        if (Build.VERSION.SDK_INT >= 34) {
            v = ApiCompat.getAxisVelocity(velocityTracker2, axis);
        }
        else if (axis == 0) {
            v = velocityTracker2.getXVelocity();
        }
        else if (axis == 1) {
            v = velocityTracker2.getYVelocity();
        }
        else {
            final RotaryVelocityState rotaryState = (RotaryVelocityState)VelocityTrackers.fallbackStates.get(velocityTracker2);
            float c3;
            if (rotaryState != null && axis == 26) {
                c3 = rotaryState.velocity;
            }
            else {
                c3 = 0.0f;
            }
            v = c3;
        }
        final FloatSource scroller = this.scroller;
        // The sign of this product decides the fling direction.
        final float velocity = scroller.read() * v;
        final float signum = Math.signum(velocity);
        // A stored 0 has signum 0, so any nonzero velocity after it resets the scroller; a new
        // zero velocity never does.
        if (configChanged || (signum != Math.signum(this.velocity) && signum != 0.0f)) {
            scroller.reset();
        }
        // Too slow to fling: the method returns without touching the stored velocity.
        if (Math.abs(velocity) < flingRange[0]) {
            return;
        }
        final int n13 = flingRange[1];
        // Clamps to the maximum in both directions. Example: with a maximum of 8000, -12000
        // becomes -8000.
        final float max = Math.max(-n13, Math.min(velocity, n13));
        float velocity2 = 0.0f;
        // The clamped value is stored only if accept3 returns true; otherwise 0 is stored.
        if (scroller.accept3(max)) {
            velocity2 = max;
        }
        this.velocity = velocity2;
    }

}
