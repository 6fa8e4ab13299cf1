package unnamed

import com.solvirel.domain.entities.NavigationDestinations.EphemeralMessage
import com.solvirel.domain.entities.NavigationDestinations.ReturnBackUpSiteMap
import kotlin.coroutines.cancellation.CancellationException

// loadPlanList (case 26, CaseToViewSubscriptionPlanListImpl, which ProductViewModel
// builds) moved into AudioPlayerSink.
class AudioPlayerSink2(
    @JvmField val accountSource: Any,
    @JvmField val navigator: Any,
    @JvmField val extraDependency: Any,
) : BaseUseCase() {

}
