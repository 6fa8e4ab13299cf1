package unnamed

/**
 * The navigation listener [MainNavigator3] keeps in the [NavigationStore] while an activity is
 * registered; it belongs to that navigator.
 */
class MainNavigator(@JvmField val navigator: MainNavigator3)
