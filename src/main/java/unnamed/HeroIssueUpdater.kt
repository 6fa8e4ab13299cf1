package unnamed

/**
 * Puts one value of a hero issue row's view model ([HeroIssueModuleViewModel]) on its view in
 * [binding]; [kind] is the value: 0 header badge, 1 date, 2 title, 3 blurb, 4 save icon, 5 follow
 * text, 6 follow icon, 7 cover.
 */
class HeroIssueUpdater(private val binding: IssueBinding, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> binding.header.bindItem(value as DocumentBadge?)
            1 -> binding.publicationDate.text = value as String?
            2 -> binding.publicationTitle.text = value as String?
            3 -> binding.publisherBlurb.text = value as String?
            4 -> binding.saveIcon.setImageResource(value as Int)
            5 -> binding.followButtonText.text = value as String?
            6 -> binding.followIcon.setImageResource(value as Int)
            else -> binding.thumbnail.model = value as ThumbnailModel?
        }
    }
}
