package unnamed

/**
 * The logout case (CaseHandler case 2, CaseToLogout), built as DeleteAccountViewModel builds it: run with CONFIRMED by
 * the confirmation's positive button (LogoutConfirmationDialogPresenter), with REQUESTED by the account settings page's
 * log-out button (which asks for that confirmation).
 */
class LogoutUseCase(component: AppComponent) {
    private val logoutCase = CaseHandler(
        component.loggerProvider.get() as Logger,
        component.repositoryProvider.get() as Repository,
        CredentialStore(component.context),
        component.navigatorProvider.get() as Navigator,
        SessionManager(),
        UserIdentityReporter(),
        component.audioPlayerControllerProvider.get() as AudioPlayerController,
    )

    /** Runs the case for [action] (CONFIRMED: signs the user out); answers the case's LogoutResult. */
    suspend fun execute(action: LogoutAction = LogoutAction.CONFIRMED): Any? = logoutCase.run(action)
}
