package unnamed

// Runs the transition update on the case's work context
suspend fun EpubReaderCaseImpl.combineContinuation(
    annotationQueryHelper: AnnotationQueryHelper,
    settings: EpubFullDocument,
    writer: EpubFullDocument,
    interceptors: EpubReaderStatus,
    tracker: TrackedReadingProgress,
    serializers: List<EpubParseEvent>
): Any? =
    hlh.E0(workContext, UpdateTransitionStatusBlock(this@combineContinuation, annotationQueryHelper, settings, writer, interceptors, tracker, serializers, null, 0))
