package unnamed

/**
 * Matches a module by its type string, the way each module handler's canHandle picks the
 * modules it draws. The comparison is exact and case-sensitive.
 */
object ModuleTypes {
    @JvmStatic
    fun isOfType(data: CarouselData, type: String): Boolean = type == data.type
}
