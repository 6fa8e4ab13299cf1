package unnamed

/** A signed-in user tapped "create list"; the host shows the create-list dialog. */
class CreateListAction : ItemPayload
