package unnamed

import android.content.res.Resources
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * View model of PrivacyPolicyNotificationFragment, built by ViewModelFactory(0) from the fragment's
 * arguments: the "notification_type" IntentNavDestination.PrivacyPolicyNotification puts there
 * (UNKNOWN when missing), the body text the fragment picks for it, whether an answer was already
 * sent ([requested]), and the cases PrivacyPolicyEffectCoroutine runs.
 */
class PrivacyPolicyViewModel(bundle: Bundle?) : ViewModel() {

    private val notificationType: PrivacyNotificationType =
        bundle?.getSerializable("notification_type") as? PrivacyNotificationType ?: PrivacyNotificationType.UNKNOWN

    /** Set once an accept or close answer has been launched, so onDestroy does not send another. */
    var requested = false

    val mutableBodyText = MutableLiveData<String?>()

    val bodyText: LiveData<String?>
        get() = mutableBodyText

    val resources: Resources = ResourceUtils.getResources(AppContainer.component.context)

    private val logger = AppContainer.component.loggerProvider.get() as Logger

    val caseToExplicitOptInPrivacyPolicy: BaseUseCase = PrivacyConsentCase(logger, 0)

    val caseToDismissPrivacyPolicyNotificationType: BaseUseCase = PrivacyConsentCase(logger, 1)

    /** The privacy policy web page case, as LegalNavigationOwner gets it. */
    val caseToNavigatePrivacyPolicy: BaseUseCase = AppContainer.component.annotationBlockCoordinatorVariant25()

    /** The notification shown; picks the body text. */
    fun currentState(): PrivacyNotificationType = notificationType

    /** The notification answered; picks what accepting and closing send. */
    fun consentType(): PrivacyNotificationType = notificationType
}
