package unnamed

import android.os.Bundle
import androidx.lifecycle.ViewModel
import kotlin.coroutines.CoroutineContext

/**
 * The view model of the update-payment web view (UpdatePaymentWebViewFragment), built by
 * ViewModelFactory kind 0 from the fragment's arguments. The fragment reads the web view's auth
 * data from [bundle]; its error task (MultiTaskContinuation kind 2) logs with [logger] and shows the
 * payment error through [caseToNavigateSimpleDestination], launched on [mainDispatcher].
 */
class UpdatePaymentWebViewFragmentViewModel(@JvmField val bundle: Bundle?) : ViewModel() {

    @JvmField
    val logger: Logger = AppContainer.component.loggerProvider.get()

    /** CaseToNavigateSimpleDestination (UseCaseHandler case 17) of the app component. */
    @JvmField
    val caseToNavigateSimpleDestination: UseCaseHandler = AppContainer.component.caseToNavigateSimpleDestination()

    @JvmField
    val mainDispatcher: CoroutineContext = ResourceUtils.mainContext(AppContainer.component.coroutineModule)
}
