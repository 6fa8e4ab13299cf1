package unnamed

/** An annotation was deleted; the host drops it from its lists. */
class AnnotationDeletedAction(val annotation: AnnotationData) : ItemPayload
