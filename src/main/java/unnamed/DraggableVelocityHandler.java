/*
 * Nested-scroll listener that feeds scroll offsets from source 1 into state.animationHost and
 * passes fling velocities to onVelocityChanged. Offsets arrive as longs holding two floats, and
 * the scroll hooks use only the low half. That value goes through computeValue, and the result is
 * handed to the host's valueHolder via i(). The hook then returns, packed by packFloatVelocity,
 * the change from the earlier g() value as the amount consumed.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;

public final class DraggableVelocityHandler implements NestedScrollListener {
	public final ActionHandler2 state;
	public final Function1 onVelocityChanged;

	public DraggableVelocityHandler(ActionHandler2 state, Function1 onVelocityChanged) {
		Orientation4 orientation = Orientation4.Vertical;
		this.state = state;
		this.onVelocityChanged = onVelocityChanged;
	}

	@Override
	public final long onPreScroll(int source, long availableLong) {
		Orientation4 orientation = Orientation4.Vertical;
		// Only a negative available offset from source 1 is handled; any other input returns 0, so
		// nothing is consumed.
		float avail = Float.intBitsToFloat((int) (availableLong & 0xFFFFFFFFL));
		float stored = 0.0f;
		
		if (avail < 0.0f && source == 1) {
			AnimationHost animationHost = state.animationHost;
			float bounded = animationHost.computeValue(avail);
			xhc valueHolder = (xhc) animationHost.valueHolder;
			// A NaN from g() counts as 0, so the first call reports the whole computed value; a
			// previous 10 and a computed 4 give -6.
			if (!Float.isNaN(valueHolder.g())) {
				stored = valueHolder.g();
			}
			valueHolder.i(bounded);
			float diff = bounded - stored;
			return packFloatVelocity(diff);
		}
		
		return 0L;
	}

	// Packs the value as the low (y) half of an offset whose high (x) half is 0.
	public final long packFloatVelocity(float value) {
		Orientation4 orientation = Orientation4.Vertical;
		Orientation4 orientation2 = Orientation4.Vertical;
		int pos = 0x00000000; 
		float val = value;
		// pos is the int 0 widened to 0.0f, whose raw bits are 0, so the high half is always zero.
		long packedInt = Float.floatToRawIntBits(pos);
		int packed = Float.floatToRawIntBits(val);
		// The mask stops a negative float's bits from sign-extending into the high half; -1.0f
		// packs to 0xBF800000 with the high half still zero.
		return (packedInt << 32) | (packed & 0xFFFFFFFFL);
	}

	@Override
	public final Object onPreFling(long velocityLong, Continuation continuation) {
		Orientation4 orientation = Orientation4.Vertical;
		float velocity = snh.c(velocityLong);
		ActionHandler2 handler = state;
		float lowerBound = handler.animationHost.getLowerBound();
		float upperBound = handler.animationHost.getBounds().getUpperBound();
		
		// The velocity is reported and returned whole only when it is negative and the lower bound
		// exceeds the upper bound; otherwise the callback is skipped and a zero velocity is
		// returned.
		if (velocity < 0.0f && lowerBound > upperBound) {
			Float vel = velocity;
			onVelocityChanged.invoke(vel);
		} else {
			velocityLong = 0L;
		}
		
		return new snh(velocityLong);
	}

	@Override
	public final Object onPostFling(long velocityLong, long availVelocity, Continuation continuation) {
		Orientation4 orientation = Orientation4.Vertical;
		float avail = snh.c(availVelocity);
		Float vel = avail;
		onVelocityChanged.invoke(vel);
		return new snh(availVelocity);
	}

	@Override
	public final long onPostScroll(long availableLong, long consumedLong, int source) {
		float avail;
		if (source != 1) {
			return 0L;
		} else {
			AnimationHost animationHost = state.animationHost;
			Orientation4 orientation = Orientation4.Vertical;
			// Reads the consumed offset rather than the available one, and unlike onPreScroll
			// accepts either sign.
			float byFling = Float.intBitsToFloat((int) (consumedLong & 0xFFFFFFFFL));
			float bounded = animationHost.computeValue(byFling);
			xhc valueHolder = (xhc) animationHost.valueHolder;
			if (!Float.isNaN(valueHolder.g())) {
				avail = valueHolder.g();
			} else {
				avail = 0.0f;
			}
			valueHolder.i(bounded);
			float diff = bounded - avail;
			return packFloatVelocity(diff);
		}
	}
}
