package unnamed

/**
 * The navigation listeners of the app's activities: [MainNavigator3] adds its [MainNavigator] when
 * an activity registers, and [ActivityDetacher] removes it when the last activity goes. A set, so
 * repeated registrations keep one entry. One instance, shared by the component.
 */
class NavigationStore {
    @JvmField
    val listeners: LinkedHashSet<MainNavigator> = LinkedHashSet()
}
