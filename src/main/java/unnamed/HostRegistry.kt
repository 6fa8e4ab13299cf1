package unnamed

/** Holds the running application once SolvirelApp has registered itself during onCreate. */
object HostRegistry {
    @JvmField
    @Volatile
    var host: AppHost? = null
}
