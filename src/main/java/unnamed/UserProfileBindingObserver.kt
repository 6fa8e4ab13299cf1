package unnamed

/**
 * Shows one value of a search result user profile row's view model (SearchModuleFactory view
 * type 3) in its row ([binding]): [kind] 0 the picture (the header state), 1 the name, 2 the
 * contributor line.
 */
class UserProfileBindingObserver(
    private val binding: SearchResultUserProfileBinding,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> binding.illustration.model = value as HeaderState?
            1 -> binding.tvName.text = value as String?
            else -> binding.tvDescription.text = value as String?
        }
    }
}
