package unnamed

import androidx.lifecycle.ViewModel

/**
 * HelpCenterFragment's view model: the navigation cases its links run (through
 * [LegalNavigationAction]) for the help center web view, the privacy policy and the terms of
 * service. Each case comes from the app component when the view model is built.
 */
class LegalNavigationOwner : ViewModel() {
    /** CaseToNavigateSimpleDestination (UseCaseHandler variant 17). */
    val caseToNavigateSimpleDestination: BaseUseCase = AppContainer.component.caseToNavigateSimpleDestination()

    /** The privacy policy web page case (ContinuationOwner2 variant 25). */
    val caseToNavigatePrivacyPolicy: BaseUseCase = AppContainer.component.annotationBlockCoordinatorVariant25()

    /** CaseToNavigateTermsOfService (ContinuationOwner2 variant 29). */
    val caseToNavigateTermsOfService: BaseUseCase = AppContainer.component.annotationBlockCoordinatorVariant29()
}
