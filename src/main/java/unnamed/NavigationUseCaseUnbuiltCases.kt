package unnamed

import com.solvirel.domain.entities.NavigationDestinations

/**
 * Unbuilt cases, kept out of the build like a twin: variant 2 of
 * NavigationUseCase (unnamed/NavigationUseCase.kt), leaving the notification opt-in, with the
 * constructor only it uses, moved here word for word. AppComponent builds NavigationUseCase only
 * with variant 1 (bookmark deletion). Built by no file.
 */
class NavigationUseCaseUnbuiltCases : BaseUseCase {

    val variant: Int

    val repository: AccountRepository

    val navigator: Navigator

    override val fallbackResult: Unit = Unit

    override val useCaseName: String

    constructor(
        repository: AccountRepository,
        navigator: Navigator,
        logger: Logger
    ) : super(logger) {
        // Always 2, so handleRequest takes the else branch, the opt-in flow.
        this.variant = 2
        this.repository = repository
        this.navigator = navigator
        useCaseName = "CaseToNavigateOutOfNotificationOptIn"
    }

    override suspend fun handleRequest(request: Any?): Unit = navigateOutOfNotificationOptIn()

    private suspend fun navigateOutOfNotificationOptIn() {
        val failureType = ApiException::class
        val navigation = try {
            // Exact match on enum names; a missing config value falls back to "HOME", an unknown
            // name to HOME.
            PostOptInNavigation.entries.firstOrNull {
                it.name == (PreferenceStore.getString("feature_filename", "post_opt_in_navigation") ?: "HOME")
            } ?: PostOptInNavigation.HOME
        } catch (e: Exception) {
            repository.rethrowAs(e, failureType)
        }
        val navDest = when (navigation) {
            PostOptInNavigation.SUBSCRIBER_ONBOARDING -> NavigationDestinations.SubscriberOnboarding
            PostOptInNavigation.HOME -> {
                val storeFailureType = ApiException::class
                try {
                    repository.navigationStore.write("HOME")
                } catch (e: Exception) {
                    repository.rethrowAs(e, storeFailureType)
                }
                NavigationDestinations.Home(null)
            }
        }
        // Reset to HOME whichever destination was chosen, before navigating.
        repository.setPostOptInNavigation(PostOptInNavigation.HOME)
        navigator.navigate(navDest)
    }

}
