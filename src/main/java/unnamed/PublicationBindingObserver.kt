package unnamed

/**
 * Shows one value of a search result publication row's view model (SearchModuleFactory view
 * type 2) in its row ([binding]): [kind] 0 the picture, 1 the name, 2 the subtitle.
 */
class PublicationBindingObserver(
    private val binding: SearchResultPublicationBinding,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> binding.image.model = value as ThumbnailModel?
            1 -> binding.title.text = value as String?
            else -> binding.subtitle.text = value as String?
        }
    }
}
