package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The device monitor's power status for DeviceStatus: the sealed serializer LazyServiceFactory variant 28 builds
 * (com.solvirel.android.devicemonitor.power.PowerStatus: Available read by PowerStatusAvailableSerializer, or Unknown).
 */
object PowerStatusSerializer : KSerializer<PowerStatus> {
    @Suppress("UNCHECKED_CAST")
    private val delegate: KSerializer<PowerStatus> by lazy { LazyServiceFactory(28).invoke() as KSerializer<PowerStatus> }

    override val descriptor: SerialDescriptor
        get() = delegate.descriptor

    override fun serialize(encoder: Encoder, value: PowerStatus) = delegate.serialize(encoder, value)

    override fun deserialize(decoder: Decoder): PowerStatus = delegate.deserialize(decoder)
}
