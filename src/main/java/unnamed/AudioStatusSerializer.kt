package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * The device monitor's audio status (LazyHolder2, a Java base the serialization plugin can't see) for DeviceStatus:
 * a sealed serializer over its two cases, LocalizedTitle (the output's name and route) and UnknownValue.
 */
@OptIn(InternalSerializationApi::class)
object AudioStatusSerializer : KSerializer<LazyHolder2> {
    /** UnknownValue is a single instance with no fields. */
    object UnknownSerializer : KSerializer<UnknownValue> {
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unnamed.UnknownValue")

        override fun serialize(encoder: Encoder, value: UnknownValue) {
            encoder.encodeStructure(descriptor) {}
        }

        override fun deserialize(decoder: Decoder): UnknownValue = decoder.decodeStructure(descriptor) {
            while (decodeElementIndex(descriptor) != CompositeDecoder.DECODE_DONE) {
            }
            UnknownValue.INSTANCE
        }
    }

    private val delegate = SealedClassSerializer(
        "unnamed.LazyHolder2",
        LazyHolder2::class,
        arrayOf(LocalizedTitle::class, UnknownValue::class),
        arrayOf(LocalizedTitle.serializer(), UnknownSerializer)
    )

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: LazyHolder2) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): LazyHolder2 = delegate.deserialize(decoder)
}
