package unnamed

/**
 * Header shown above the plans of the plan selection screen; each subclass carries what its own
 * header variant shows.
 */
abstract class HeaderBase : PlanSection()
