package unnamed

/**
 * Metadata that only one kind of content has (an article's, a series', a songbook's, an episode
 * list's, a duration, a book binding); each subclass is one such kind.
 */
abstract class ContentSuperclass
