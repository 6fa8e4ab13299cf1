/*
 * Makes a serializer accept null by writing either a null marker or the wrapped value, and by
 * checking the not-null mark before reading.
 */
package unnamed

class NullableSerializerWrapper<T : Any>(val serializer: ValueSerializer<T>) : ValueSerializer<T?> {
   override val descriptor: ValueDescriptor = NullableValueDescriptor(serializer.descriptor)

   override fun deserialize(decoder: ValueDecoder): T? {
      // Reads the wrapped value only when the not-null mark is set; otherwise it yields null.
      return if (decoder.decodeNotNullMark()) decoder.decodeSerializableValue(serializer) else null
   }

   override fun equals(other: Any?): Boolean {
      if (this === other) {
         return true
      }
      // Requires an exact class match, so a subclass never equals this wrapper; wrappers around
      // equal serializers are equal.
      if (other != null && NullableSerializerWrapper::class.java == other.javaClass) {
         return serializer == (other as NullableSerializerWrapper<*>).serializer
      }
      return false
   }

   override fun hashCode(): Int {
      return serializer.hashCode()
   }

   override fun serialize(encoder: ValueEncoder2, value: T?) {
      if (value != null) {
         encoder.encodeSerializableValue(serializer, value)
      } else {
         encoder.encodeNull()
      }
   }
}
