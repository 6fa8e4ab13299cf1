package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

/**
 * Reads and writes the device monitor's network status (the Java class NetworkCapabilitiesState, which the
 * serialization plugin can't see) for DeviceStatus. The nine elements follow the field order, and element n
 * owns bit n of the mask the deserialization constructor checks (511 when all nine are present).
 */
object NetworkCapabilitiesStateSerializer : KSerializer<NetworkCapabilitiesState> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("unnamed.NetworkCapabilitiesState") {
        element<Boolean>("hasInternet")
        element<Boolean>("hasWifi")
        element<Boolean>("hasCellular")
        element<Boolean>("hasEthernet")
        element<Boolean>("hasVpn")
        element<Boolean>("hasBluetooth")
        element<Boolean>("behindCaptivePortal")
        element<Boolean>("unmetered")
        element<Boolean>("airplaneMode")
    }

    override fun serialize(encoder: Encoder, value: NetworkCapabilitiesState) {
        encoder.encodeStructure(descriptor) {
            encodeBooleanElement(descriptor, 0, value.hasInternet)
            encodeBooleanElement(descriptor, 1, value.hasWifi)
            encodeBooleanElement(descriptor, 2, value.hasCellular)
            encodeBooleanElement(descriptor, 3, value.hasEthernet)
            encodeBooleanElement(descriptor, 4, value.hasVpn)
            encodeBooleanElement(descriptor, 5, value.hasBluetooth)
            encodeBooleanElement(descriptor, 6, value.behindCaptivePortal)
            encodeBooleanElement(descriptor, 7, value.unmetered)
            encodeBooleanElement(descriptor, 8, value.airplaneMode)
        }
    }

    override fun deserialize(decoder: Decoder): NetworkCapabilitiesState = decoder.decodeStructure(descriptor) {
        var seenFields = 0
        val values = BooleanArray(9)
        while (true) {
            val index = decodeElementIndex(descriptor)
            if (index == CompositeDecoder.DECODE_DONE) break
            if (index !in 0..8) throw SerializationException("An unknown field for index $index")
            values[index] = decodeBooleanElement(descriptor, index)
            seenFields = seenFields or (1 shl index)
        }
        // The constructor throws when one of the nine is missing.
        NetworkCapabilitiesState(seenFields, values[0], values[1], values[2], values[3], values[4], values[5], values[6],
            values[7], values[8])
    }
}
