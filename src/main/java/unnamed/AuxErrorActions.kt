package unnamed

/**
 * docId, the cached download state and emitAuxEvent may each be null.
 */
data class AuxErrorActions(
    val docId: Int?,
    val cachedIsDownloaded: Boolean?,
    val buildDiagnostics: FlowEmitLambda,
    val restartSessionForRecovery: RecoveryAction,
    val emitAuxEvent: Function2<*, *, *>?,
)
