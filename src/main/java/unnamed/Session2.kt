package unnamed

data class Session2(val id: String) {
    override fun toString(): String = "Session(id=$id)"
}
