/*
 * Reads and writes raw fields through sun.misc.Unsafe. Doubles and floats travel as their long and
 * int bit patterns. Booleans and bytes go to UnsafeByteOps helpers, chosen by its bigEndian flag.
 */
package unnamed;

import sun.misc.Unsafe;

public final class UnsafeFieldAccessor extends UnsafeAccessor {
    public UnsafeFieldAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double getDouble(long offset, Object target) {
        // putDouble stores doubleToLongBits, so any NaN comes back as the canonical NaN rather
        // than its original bits.
        return Double.longBitsToDouble(this.unsafe.getLong(target, offset));
    }

    @Override
    public final float getFloat(long offset, Object target) {
        return Float.intBitsToFloat(this.unsafe.getInt(target, offset));
    }

    @Override
    public final void putBoolean(Object target, long offset, boolean value) {
        if (UnsafeByteOps.bigEndian) {
            // A boolean is stored as one byte, 1 for true and 0 for false.
            UnsafeByteOps.putByteBigEndian(target, offset, value ? (byte) 1 : (byte) 0);
        } else {
            UnsafeByteOps.putByteLittleEndian(target, offset, value ? (byte) 1 : (byte) 0);
        }
    }

    @Override
    public final void putByte(Object target, long offset, byte value) {
        if (UnsafeByteOps.bigEndian) {
            UnsafeByteOps.putByteBigEndian(target, offset, value);
        } else {
            UnsafeByteOps.putByteLittleEndian(target, offset, value);
        }
    }

    @Override
    public final void putDouble(Object target, long offset, double value) {
        this.unsafe.putLong(target, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void putFloat(Object target, long offset, float value) {
        // floatToIntBits collapses every NaN to the canonical float NaN bits before the write.
        this.unsafe.putInt(target, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean getBoolean(long offset, Object target) {
        // Reads back the single byte written by putBoolean through the helper matching the same
        // flag.
        return UnsafeByteOps.bigEndian ? UnsafeByteOps.getBooleanBigEndian(offset, target) : UnsafeByteOps.getBooleanLittleEndian(offset, target);
    }
}
