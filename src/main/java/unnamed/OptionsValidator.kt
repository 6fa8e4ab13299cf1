package unnamed

/**
 * Checks a filter row's options before they are shown: the row's listeners find each option by its id
 * (FilterUtils.findOption), so two options may not share one.
 */
object OptionsValidator {
    @JvmStatic
    fun validate(options: List<OptionItem>) {
        val ids = options.map { FilterUtils.idOf(it) }
        require(ids.size == ids.toSet().size) { "Filter options share an id: $ids" }
    }
}
