package unnamed

/**
 * Settings of the app log that SolvirelApp fills first in onCreate: whether verbose output is on
 * (internal builds) and its random source.
 */
object AppLog {
    @JvmField
    @Volatile
    var verbose: Boolean = false

    @JvmField
    @Volatile
    var sink: RandomGenerator? = null
}
