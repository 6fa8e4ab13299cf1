package unnamed

import com.solvirel.api.models.Document

/** A tapped annotation to open: the annotation first, its document second. */
class ShareItemAction(val annotationDocumentPair: Pair<AnnotationData, Document>) : ItemPayload
