/*
 * Base for serializers that decode a collection into a mutable builder and then convert it.
 * readAll asks the subclass for a builder and its start index, opens the structure, reads elements
 * until the decoder returns -1, closes the structure and converts the builder into the result.
 */
package unnamed;

import java.util.Iterator;

public abstract class CollectionDecoder implements ValueSerializer {
    public abstract void readElement(ElementDecoder decoder, int i, Object obj);

    public abstract int startIndex(Object obj);

    public abstract Object toResult(Object obj);

    @Override
    public Object deserialize(ValueDecoder decoder) {
        return readAll(decoder);
    }

    public abstract Iterator collectionIterator(Object obj);

    public abstract Object newBuilder();

    public final Object readAll(ValueDecoder decoder) {
        Object newBuilder = newBuilder();
        int size = startIndex(newBuilder);
        ElementDecoder elements = decoder.beginStructure(this.getDescriptor());
        while (true) {
            int i = elements.decodeElementIndex(this.getDescriptor());
            if (i == -1) {
                break;
            }
            // Indices are offset by the start, e.g. start 3 and decoded index 0 fill slot 3.
            readElement(elements, size + i, newBuilder);
        }
        elements.endStructure(this.getDescriptor());
        return toResult(newBuilder);
    }

    public abstract int collectionSize(Object obj);

    public abstract Object toBuilder(Object obj);
}
