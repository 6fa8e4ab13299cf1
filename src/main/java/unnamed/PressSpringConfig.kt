package unnamed

import com.facebook.rebound.SpringConfig

/**
 * The one-value spring config of the press animations (FollowIcon, VoteUpDownView), which rebound
 * 0.3.8 has no factory for. The value is the Origami friction; the tension is rebound's default
 * Origami tension, so a lower value gives a springier press.
 */
object PressSpringConfig {
    private const val DEFAULT_ORIGAMI_TENSION = 40.0

    @JvmStatic
    fun fromFriction(friction: Double): SpringConfig =
        SpringConfig.fromOrigamiTensionAndFriction(DEFAULT_ORIGAMI_TENSION, friction)
}
