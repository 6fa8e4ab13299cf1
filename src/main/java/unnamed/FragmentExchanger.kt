package unnamed

/**
 * Swaps fragments in and out of an activity's container view and starts activities by class
 * name. [FragmentNavigator] is the implementation the app component provides.
 */
interface FragmentExchanger
