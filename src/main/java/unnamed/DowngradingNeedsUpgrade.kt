package unnamed

import kotlinx.serialization.Serializable

/**
 * The field has no default, so by default the input must contain it, though its value may be null.
 */
@Serializable
data class DowngradingNeedsUpgrade(
    val nextRenewalDateSeconds: Int?
) : DowngradingState()
