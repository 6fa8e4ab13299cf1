/*
 * Base serializer for collection-like values. serialize writes each element in index order with
 * the element serializer, and readElement decodes one indexed element and hands it to
 * insertElement for the subclass to store.
 */
package unnamed;

import java.util.Iterator;
import kotlinx.serialization.descriptors.SerialDescriptor;

public abstract class CollectionSerializer extends CollectionDecoder {
    public final ValueSerializer elementSerializer;

    public CollectionSerializer(ValueSerializer serializer) {
        this.elementSerializer = serializer;
    }

    public abstract void insertElement(int i, Object obj, Object obj2);

    @Override
    public void readElement(ValueReader decoder, int i, Object obj) {
        insertElement(i, obj, decoder.readObject(getDescriptor(), i, (ValueDeserializer) this.elementSerializer, null));
    }

    @Override
    public void serialize(ValueEncoder2 valueEncoder2, Object obj) {
        valueEncoder2.getClass();
        // The size is read first and exactly that many elements are pulled from the iterator, so a
        // size larger than what the iterator yields makes next() throw NoSuchElementException.
        int collectionSize = collectionSize(obj);
        SerialDescriptor descriptor = getDescriptor();
        descriptor.getClass();
        ValueWriter serializer = valueEncoder2.getSerializer(descriptor);
        Iterator iterator2 = iterator2(obj);
        for (int i = 0; i < collectionSize; i++) {
            serializer.writeObject(getDescriptor(), i, (ValueSerializer) this.elementSerializer, iterator2.next());
        }
        // Called even for an empty collection, matching the getSerializer call above.
        serializer.finish(descriptor);
    }
}
