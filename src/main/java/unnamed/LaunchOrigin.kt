package unnamed

/**
 * Where a content preview is opened from, as RequestLauncher.launchRequest takes it: its name is
 * the first half of the story id ContentPreviewNavigation logs ("<origin>_<module type>").
 */
abstract class LaunchOrigin(name: String) : NamedItem(name) {

    /** A tap on an item of a document carousel (MultiCallbackDispatcher kind 0). */
    object CAROUSEL_ITEM : LaunchOrigin("carousel_item")

    /** A tap on a module's item (ClickActionListener kind 3, the featured document module). */
    object MODULE : LaunchOrigin("module")
}
