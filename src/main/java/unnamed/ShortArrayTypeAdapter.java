/*
 * Serializes short arrays element by element through ShortElementSerializer and rebuilds them by
 * appending to a growable ShortArrayBuilder; INSTANCE is the preconfigured adapter.
 */
package unnamed;

public final class ShortArrayTypeAdapter extends PrimitiveArrayAdapter {
    public static final ShortArrayTypeAdapter INSTANCE;

    static {
        INSTANCE = new ShortArrayTypeAdapter(ShortElementSerializer.INSTANCE);
    }

    @Override
    public final Object newEmptyArray() {
        return new short[0];
    }

    @Override
    public final int getSize(Object obj) {
        short[] array = (short[]) obj;
        return array.length;
    }

    @Override
    public final void writeElements(ValueWriter writer, Object obj, int size) {
        short[] array = (short[]) obj;
        // Writes only the first size elements, each passed with its index, so size must not exceed
        // the array length.
        for (int i = 0; i < size; i++) {
            writer.writeShort(this.serializer, i, array[i]);
        }
    }

    @Override
    public final Object toBuilder(Object obj) {
        short[] array = (short[]) obj;
        ShortArrayBuilder builder = new ShortArrayBuilder();

        // The builder starts from the given array, with size equal to its length, so read elements
        // append after the existing ones.
        builder.values = array;
        builder.size = array.length;
        // Requests room for at least ten values before any append.
        builder.ensureCapacity(10);

        return builder;
    }

    @Override
    public final void readElement(ValueReader elemReader, int nextIndex, Object nwBuilder) {
        final ShortArrayBuilder shortNwBuilder = (ShortArrayBuilder)nwBuilder;
        short curElemIndex = elemReader.readShort(this.serializer, nextIndex);
        // checkBuilder runs before the append; the post-increment stores the value at the old size
        // and then grows size, so size 3 writes index 3 and becomes 4.
        LongArrayBase.checkBuilder(shortNwBuilder);
        shortNwBuilder.values[shortNwBuilder.size++] = curElemIndex;
    }

    public ShortArrayTypeAdapter(ValueSerializer serializer) {
        super(serializer);
    }

}
