package unnamed

/**
 * The state of a display options panel (DisplayOptionsController2 builds it with kind 1): whether
 * it is [active] (shown to the user) and whether its controls are being [restoring] to stored
 * values, when their listeners must not treat the change as the user's.
 */
class OptionsTracker(@JvmField val kind: Int) {
    @JvmField
    var restoring: Boolean = false

    @JvmField
    var active: Boolean = false

    /** How often the brightness, theme and scroll direction were changed this session. */
    @JvmField
    var brightnessChanges: Int = 0

    @JvmField
    var themeChanges: Int = 0

    @JvmField
    var scrollDirectionChanges: Int = 0
}
