/*
 * Wraps one arbitrary value for serialization through a custom serializer; two payloads are equal
 * when their wrapped values are equal, and hashing delegates to the value.
 */
package unnamed

import com.talsano.surveys.infrastructure.serialization.IntegrationPayloadSerializer
import kotlinx.serialization.Serializable

@Serializable(with = IntegrationPayloadSerializer::class)
class IntegrationPayload(val value: Any) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as IntegrationPayload

        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }
}
