package unnamed

import com.solvirel.domain.entities.NavigationDestinations

/**
 * CaseToNavigateToModuleDestination (ContinuationOwner2 case 0): a module's click as the analytics event
 * "mc" logs it, with the page view id ([vi]) and module id ([mi]), and the destination the click opens,
 * if any. (It shares the name AnalyticsEvent with the app's general event class in the first commit;
 * it carries this name here.)
 */
data class ModuleDestinationEvent(
    val vi: String?,
    val mi: String?,
    val destination: NavigationDestinations?,
)
