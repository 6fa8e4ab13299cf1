package unnamed

/** An "available soon" module asks its host to open the module's full list. */
class OpenModuleAction : ItemPayload
