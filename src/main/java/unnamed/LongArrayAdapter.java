/*
 * Serializer for a wrapped long array whose elements are encoded one at a time as inline longs
 * through the element descriptor from UnsignedLongAdapter. Decoding fills an
 * UnsignedLongArrayBuilder element by element. toBuilder seeds a builder from an existing span,
 * empty makes a zero-length span, and writeContent writes the first size elements. The shared
 * INSTANCE is created once in the static initializer.
 */
package unnamed;

public final class LongArrayAdapter extends PrimitiveArrayAdapter {
	public static final LongArrayAdapter INSTANCE;
	@Override
	public final int collectionSize(Object collection) {
		PrimitiveSpan span = (PrimitiveSpan)collection;
		return span.source.length;
	}
	@Override
	public final void readElement(CompositeReader decoder, int index, Object builderObject) {
		UnsignedLongArrayBuilder builder = (UnsignedLongArrayBuilder)builderObject;
		long value = decoder.readInlineElement(this.descriptor, index).readLong();
		UnsignedLongCompanion companion = UnsignedLong.Companion;
		ArrayBuilderSupport.ensureCapacityDefault(builder);
		// Capacity is ensured before the store so that position points at a valid slot. position
		// then advances by one for each decoded element.
		builder.buffer[builder.position++] = value;
	}
	@Override
	public final Object toBuilder(Object collection) {
		long[] source = ((PrimitiveSpan)collection).source;
		UnsignedLongArrayBuilder builder = new UnsignedLongArrayBuilder();
		// The builder adopts the span's own array as its buffer with position at its end, and only
		// then is ensureCapacity(10) called.
		builder.buffer = source;
		builder.position = source.length;
		builder.ensureCapacity(10);
		return builder;
	}
	@Override
	public final Object empty() {
		long[] values = new long[0];
		return new PrimitiveSpan(values);
	}
	@Override
	public final void writeContent(CompositeWriter encoder, Object collection, int size) {
		long[] source = ((PrimitiveSpan)collection).source;
		// size comes from the caller and must not exceed the array length, e.g. size 3 writes
		// indices 0, 1 and 2.
		for(int index = 0; index < size; ++index) {
			ValueWriter writer = encoder.writeInlineElement(this.descriptor, index);
			long value = source[index];
			UnsignedLongCompanion companion = UnsignedLong.Companion;
			writer.writeLong(value);
		}
	}
	static {
		INSTANCE = new LongArrayAdapter(UnsignedLongAdapter.INSTANCE);
	}
	public LongArrayAdapter(ElementAdapter elementAdapter) {
		super(elementAdapter);
	}
}
