package unnamed

/**
 * Names one object of a sync job: its id on the server (0 while the server has none yet), its
 * local row id (null while it has none), and whether the change is the user's own pending one
 * (the sync workers always send pending changes).
 */
data class SyncKey(val serverId: Long, val localId: Long?, val pending: Boolean)
