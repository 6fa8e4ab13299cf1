/*
 * Serializer adapter for ShortArrayValue: its short[] is read element by element into a growable
 * ShortArrayBuilder and written out as one encoded field per element, using the inherited
 * descriptor and ShortElementSerializer.
 */
package unnamed;

public final class ShortArrayAdapter extends PrimitiveArrayAdapter {
   public static final ShortArrayAdapter INSTANCE;

   static {
      ShortBox.INFO.getClass();
      INSTANCE = new ShortArrayAdapter(ShortElementSerializer.INSTANCE);
   }

   @Override
   public final int sizeOf(Object value) {
      return ((ShortArrayValue) value).values.length;
   }

   @Override
   public final void writeTo(ValueReader reader, int index, Object builder) {
      ShortArrayBuilder arrayBuilder = (ShortArrayBuilder) builder;
      arrayBuilder.getClass();
      short element = reader.readElement(this.descriptor, index).readShort();
      ShortBoxInfo info = ShortBox.INFO;
      LongArrayBase.ensureDefaultCapacity(arrayBuilder);
      short[] buffer = arrayBuilder.buffer;
      // Post-increment: with position 3 the element goes to buffer[3] and position becomes 4, so
      // position always counts the stored elements.
      int position = arrayBuilder.position++;
      buffer[position] = element;
   }

   @Override
   public final Object toBuilder(Object value) {
      short[] values = ((ShortArrayValue) value).values;
      ShortArrayBuilder builder = new ShortArrayBuilder();
      // The builder starts from the value's own array with position at its length, so later reads
      // append after the existing elements.
      builder.buffer = values;
      builder.position = values.length;
      builder.ensureCapacity(10);
      return builder;
   }

   @Override
   public final Object newEmpty() {
      return new ShortArrayValue(new short[0]);
   }

   @Override
   public final void writeValues(ValueWriter writer, Object value, int count) {
      short[] values = ((ShortArrayValue) value).values;
      writer.getClass();

      // count must not exceed values.length, or values[i] throws ArrayIndexOutOfBoundsException.
      for (int i = 0; i < count; ++i) {
         ValueEncoder2 encoder = writer.beginField(this.descriptor, i);
         short element = values[i];
         ShortBoxInfo info = ShortBox.INFO;
         encoder.writeShort(element);
      }

   }

   public ShortArrayAdapter(ValueSerializer elementSerializer) {
      super(elementSerializer);
   }
}
