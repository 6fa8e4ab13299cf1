package unnamed

/**
 * Process-wide request to reload the home modules: [pending] set means the next HomeFragment to
 * resume updates its controller's discover source and clears the flag, so only one resume acts on it.
 */
object HomeRefreshFlag {
    @JvmStatic
    @Volatile
    var pending: Boolean = false
}
