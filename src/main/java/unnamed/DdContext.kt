package unnamed

data class DdContext(
    val source: String?,
    val application: AppInfo?,
    val session: SessionInfo2?,
    val view: ViewInfo?
) {
    /**
     * Prints under the name Dd; equality and hashing stay generated.
     */
    override fun toString(): String {
        return "Dd(source=$source, application=$application, session=$session, view=$view)"
    }
}
