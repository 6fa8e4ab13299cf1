/*
 * A serializable ineligibility reason that carries an optional next renewal time in seconds.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.solvirel.domain.entities.DocumentUnlockIneligibleReason.DowngradingNeedsUpgrade")
data class DowngradingNeedsUpgrade(
    val nextRenewalDateSeconds: Int?
) : UnlockIneligibleReason()
