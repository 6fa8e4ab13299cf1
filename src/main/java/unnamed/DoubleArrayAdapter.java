/*
 * Serialization adapter for double[] values. It reports the array length as the size and writes
 * the first i elements one index at a time. Reading appends elements one by one into a
 * DoubleArrayBuilder whose position advances. toBuilder seeds a builder with an existing array so
 * reads continue after its contents. INSTANCE is built over DoubleSerializer.
 */
package unnamed;

public final class DoubleArrayAdapter extends PrimitiveArrayAdapter {

    public static final DoubleArrayAdapter INSTANCE;

    static {
        DoubleCompanion.INSTANCE.getClass();
        INSTANCE = new DoubleArrayAdapter(DoubleSerializer.INSTANCE);
    }

    public DoubleArrayAdapter(ValueSerializer serializer) {
        super(serializer);
    }

    @Override
    public int getSerializedSize(Object obj) {
        double[] dArr = (double[]) obj;
        dArr.getClass();
        return dArr.length;
    }

    @Override
    public void readElement(ValueReader reader, int i, Object obj) {
        DoubleArrayBuilder builder = (DoubleArrayBuilder) obj;
        builder.getClass();
        // The element at index i is appended at the builder's current position, which then grows
        // by one. For example, position 3 stores at index 3 and becomes 4. ensureDefaultCapacity
        // is called before the store.
        double value = reader.readDouble(this.descriptor, i);
        LongArrayBase.ensureDefaultCapacity(builder);
        double[] dArr = (double[]) builder.buffer;
        int i2 = builder.position;
        builder.position = i2 + 1;
        dArr[i2] = value;
    }

    @Override
    public Object toBuilder(Object obj) {
        double[] dArr = (double[]) obj;
        dArr.getClass();
        DoubleArrayBuilder builder = new DoubleArrayBuilder();
        builder.buffer = dArr;
        // Position starts at the array length, so later reads append after the existing elements
        // rather than overwrite them.
        builder.position = dArr.length;
        builder.ensureCapacity(10);
        return builder;
    }

    @Override
    public Object newEmptyArray() {
        return new double[0];
    }

    @Override
    public void writeContent(ValueWriter valueWriter, Object obj, int i) {
        double[] dArr = (double[]) obj;
        valueWriter.getClass();
        dArr.getClass();
        // Only the first i elements are written, so i must not exceed the array length.
        for (int i2 = 0; i2 < i; i2++) {
            valueWriter.writeDouble(this.descriptor, i2, dArr[i2]);
        }
    }

}
