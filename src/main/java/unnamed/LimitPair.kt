package unnamed

/**
 * A pair of limits: the largest size allowed and the number of failures after which no retry is
 * scheduled (TaskScheduler stops backing off once its failure count passes [maxFailures]).
 */
class LimitPair(@JvmField val maxSize: Int, @JvmField val maxFailures: Int)
