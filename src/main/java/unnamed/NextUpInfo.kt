package unnamed

/**
 * What plays after the current title: [items] in queue order (NewAudioSessionCase.resolveNextDocumentId
 * starts the first whatever the document type).
 */
class NextUpInfo(val items: List<NextUpItem>)

/** One title queued to play next. */
class NextUpItem(val docId: Int)
