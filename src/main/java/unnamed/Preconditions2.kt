package unnamed

/**
 * A document's place in a larger document, its enclosing membership (the documents table's
 * "enclosing_membership"), as DocumentFactories.toPlaybackSource reads it and the document models
 * carry it (their `enclosingMembership`): a chapter of a whole document ([ChapterPlayback]), a whole
 * document with child documents ([WholeWithChildDocs]), or neither ([DefaultLayoutInfo]).
 */
abstract class Preconditions2
