package unnamed

/**
 * A remaining time rounded for display: [HoursOnly], [MinutesOnly] or [ZeroDuration].
 */
abstract class DurationEstimate
