/*
 * Serializes boolean arrays one element at a time through the ArraySerializerBase hooks. size and
 * writeContent work on an existing boolean[]. toBuilder wraps such an array in a growable
 * LongArrayBase, and readElement appends to that builder. In the builder, position counts the
 * filled slots and buffer holds the booleans.
 */
package unnamed;

public final class BooleanArraySerializer extends ArraySerializerBase
{
    public static final BooleanArraySerializer INSTANCE;

    public BooleanArraySerializer(ValueSerializer valueserializer)
    {
        super(valueserializer);
    }

    @Override
    public final int size(Object obj)
    {
        obj = (boolean[])(boolean[])obj;
        ((boolean[]) (obj)).getClass();
        return ((boolean []) (obj)).length;
    }

    @Override
    public final void readElement(ElementReader elementreader, int i, Object obj)
    {
        LongArrayBase longarraybase = (LongArrayBase)obj;
        longarraybase.getClass();
        boolean flag = elementreader.readBooleanElement(descriptor, i);
        // Makes room before the write, so slot j stays within the buffer.
        ArrayBuilderBase.ensureCapacityForOne(longarraybase);
        int j = longarraybase.position;
        int k = j + 1;
        // Position is advanced before the store, e.g. position 3 writes slot 3 and leaves position
        // at 4.
        longarraybase.position = k;
        longarraybase.buffer[j] = flag;
    }

    @Override
    public final Object toBuilder(Object obj)
    {
        obj = (boolean[])(boolean[])obj;
        obj.getClass();
        LongArrayBase longarraybase = new LongArrayBase();
        longarraybase.buffer = ((boolean []) (obj));
        // Position starts at the array length, so later reads append after the wrapped elements.
        longarraybase.position = ((boolean []) (obj)).length;
        longarraybase.ensureCapacity(10);
        return longarraybase;
    }

    @Override
    public final Object empty()
    {
        return new boolean[0];
    }

    @Override
    public final void writeContent(ValueWriter valuewriter, Object obj, int i)
    {
        obj = (boolean[])(boolean[])obj;
        valuewriter.getClass();
        ((boolean[]) (obj)).getClass();
        // Only the first i elements are written, so i must not exceed the array length.
        for(int j = 0; j < i; j++)
        {
            valuewriter.writeBoolean(descriptor, j, ((boolean[]) (obj))[j]);
        }

    }

    static 
    {
        BooleanTypeToken.instance.getClass();
        // A single shared instance is built when the class loads.
        INSTANCE = new BooleanArraySerializer(yi1.a);
    }

}
