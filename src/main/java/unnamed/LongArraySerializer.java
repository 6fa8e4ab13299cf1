/*
 * Serializes long arrays element by element through the descriptor inherited from
 * ArraySerializerBase. Decoding fills a LongArrayBuilder that readElement appends to, and encoding
 * writes the first size entries of an array.
 */
package unnamed;

public final class LongArraySerializer extends ArraySerializerBase {
    public static final LongArraySerializer INSTANCE;

    static {
        LongCompanion.INSTANCE.getClass();
        INSTANCE = new LongArraySerializer(LongElementSerializer.INSTANCE);
    }

    @Override
    public final int collectionSize(Object obj) {
        long[] array = (long[]) obj;
        array.getClass();
        return array.length;
    }

    @Override
    public final void readElement(ValueReader reader, int index, Object obj) {
        LongArrayBuilder longArrayBuilder = (LongArrayBuilder) obj;
        longArrayBuilder.getClass();
        long value = reader.readLongElement(descriptor, index);
        // Capacity is ensured before the write so that values has a slot at index size.
        LongArrayBase.ensureCapacityDefault(longArrayBuilder);
        // The old size is the write index. With size 3, the value lands in values[3] and size
        // becomes 4.
        int i = longArrayBuilder.size;
        longArrayBuilder.size = i + 1;
        longArrayBuilder.values[i] = value;
    }

    @Override
    public final Object toBuilder(Object obj) {
        long[] array = (long[]) obj;
        array.getClass();
        LongArrayBuilder longArrayBuilder = new LongArrayBuilder();
        // The builder starts on the passed array itself, with size equal to its length, and then
        // asks for ensureCapacity(10).
        longArrayBuilder.values = array;
        longArrayBuilder.size = array.length;
        longArrayBuilder.ensureCapacity(10);
        return longArrayBuilder;
    }

    @Override
    public final Object empty() {
        return new long[0];
    }

    @Override
    public final void writeContent(ValueWriter writer, Object obj, int size) {
        long[] array = (long[]) obj;
        writer.getClass();
        array.getClass();
        // A size larger than the array length throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            writer.writeLong(descriptor, i, array[i]);
        }
    }

    public LongArraySerializer(ElementSerializer elementSerializer) {
        super(elementSerializer);
    }
}
