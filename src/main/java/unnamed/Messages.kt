package unnamed

/** Message texts about one document: [prefix] followed by its id (the DRM license download's errors). */
object Messages {
    @JvmStatic
    fun withId(id: Int, prefix: String): String = prefix + id
}
