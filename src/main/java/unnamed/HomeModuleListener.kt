package unnamed

/**
 * Marks a screen that shows a HomeScreenController's rows (HomeFragment); the controller keeps
 * these in its listeners set and tells them when rows are inserted, changed or removed.
 */
interface HomeModuleListener
