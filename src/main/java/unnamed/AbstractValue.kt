package unnamed

/**
 * A value shown in a header row of the account screens: a greeting or the build info.
 */
abstract class AbstractValue
