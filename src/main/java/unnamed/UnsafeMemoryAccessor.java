/*
 * Reads and writes primitive values at raw offsets within objects through sun.misc.Unsafe. Byte
 * and boolean access goes through UnsafeHelper, which picks an Android or fallback routine by its
 * isAndroid flag; floats and doubles are stored as their int and long bit patterns.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends MemoryAccessorBase {
    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeHelper.isAndroid) {
            UnsafeHelper.putByteAndroid(target, offset, value);
        } else {
            UnsafeHelper.putByteFallback(target, offset, value);
        }
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        return UnsafeHelper.isAndroid ? UnsafeHelper.getBooleanAndroid(offset, target) : UnsafeHelper.getBooleanFallback(offset, target);
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeHelper.isAndroid) {
            // A boolean is stored as one byte, 1 for true and 0 for false, through the same byte
            // routines as putByte.
            UnsafeHelper.putByteAndroid(target, offset, (byte)(value ? 1 : 0));
        } else {
            UnsafeHelper.putByteFallback(target, offset, (byte)(value ? 1 : 0));
        }
    }

    @Override
    public final float getFloat(long offset, Object target) {
        // intBitsToFloat reinterprets the raw 32 bits, so the stored int 0x3F800000 reads back as
        // 1.0f.
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        // floatToIntBits collapses every NaN to one canonical bit pattern before storing.
        int bits = Float.floatToIntBits(value);
        this.unsafe.putInt(target, offset, bits);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        // The stored 64 bits are reinterpreted as a double, not converted numerically.
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        // doubleToLongBits likewise collapses every NaN to one canonical long pattern.
        long bits = Double.doubleToLongBits(value);
        this.unsafe.putLong(target, offset, bits);
    }

    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }
}
