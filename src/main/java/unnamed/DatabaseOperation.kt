package unnamed

/**
 * A piece of work that DatabaseWorker runs on its background thread.
 */
fun interface DatabaseOperation {
    fun run()
}
