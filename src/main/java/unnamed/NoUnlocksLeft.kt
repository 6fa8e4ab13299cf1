package unnamed

import kotlinx.serialization.Serializable

/**
 * No unlocks remain. The optional renewal time is given in seconds.
 */
@Serializable
public data class NoUnlocksLeft(
    public val nextRenewalDateSeconds: Int?
) : UnlockState()
