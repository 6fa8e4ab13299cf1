package unnamed

/**
 * An event of a placement's call-to-action, such as [OnCtaTapped].
 */
interface CtaEvent
