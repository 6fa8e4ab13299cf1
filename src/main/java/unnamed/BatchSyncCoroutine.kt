package unnamed

/**
 * Applies each update kind to the target, passing the update's position to the handler.
 */
suspend fun batchSync(updates: Array<UpdateKind>, handler: SyncHandler, target: SyncTarget) {
	// The index is the position in updates, so NoOp entries still use up an index.
	updates.forEachIndexed { index, kind ->
		when (kind) {
			UpdateKind.NoOp -> {
			}
			UpdateKind.Update -> handler.applyUpdate(target, index)
			UpdateKind.Delete -> handler.applyDelete(target, index)
		}
	}
}
