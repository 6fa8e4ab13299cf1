// Stand-in for the Talsano survey SDK's ColorSerializer (the SDK is not in the tree and not served): reads a
// colour given as a hex string ("#rrggbb" / "#aarrggbb") into an ARGB int and writes it back as hex.
package com.talsano.surveys.infrastructure.serialization

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ColorSerializer : KSerializer<Int> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("TalsanoColor", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Int = Color.parseColor(decoder.decodeString())

    override fun serialize(encoder: Encoder, value: Int) {
        encoder.encodeString("#" + Integer.toHexString(value))
    }
}
