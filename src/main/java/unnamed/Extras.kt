package unnamed

data class Extras(
    val data: Map<*, *>,
) {
    companion object {
        @JvmField
        val EMPTY: Extras = Extras(uyb.I(LinkedHashMap<Any?, Any?>()))
    }
}
