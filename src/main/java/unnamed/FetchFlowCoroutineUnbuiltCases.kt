package unnamed

// Unbuilt cases: FetchFlowCoroutine's modes 0 and 1, moved word for word; no file builds the class with either mode (AudioStartCoroutine builds modes 2 and 3), and fetchDocumentPage and jv4 are in no file. Kept out like a twin until a job needs them.

internal suspend fun fetchFlowUnbuiltMode(sessionCase: NewAudioSessionCase, request: StartSessionRequest, mode: Int): Any? = when (mode) {
        0 -> sessionCase.player.getDocumentType(request.docId)
        1 -> jv4.F(sessionCase.player.fetchDocumentPage(request.docId))
        else -> null
}
