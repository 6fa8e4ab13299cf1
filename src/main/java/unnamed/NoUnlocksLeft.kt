/*
 * Is an unlock-ineligibility reason serialized under a fixed class name, with a nullable renewal
 * field.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.NoUnlocksLeft")
public data class NoUnlocksLeft(
    public val nextRenewalDateSeconds: Int?
) : UnlockIneligibleReason()
