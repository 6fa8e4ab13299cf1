package unnamed

/**
 * The header of the end-of-reading screen: the finished document with its thumbnail
 * ([DocumentWithThumbnail]) or only its title ([DocumentWithoutThumbnail]).
 */
abstract class EndOfReadingHeader
