package unnamed

/**
 * The listener the files build with a kind and the object it acts for (ArticleReaderFragment kind 6,
 * HeroDocumentAdapter kind 24); DisplayOptionsController2 holds one as its alignmentListener. Each
 * role's callback is added with the role.
 */
open class AlignmentChangeListener(@JvmField val kind: Int, @JvmField val target: Any?)
