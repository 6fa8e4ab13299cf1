package unnamed

/**
 * The confirmed logout (LogoutConfirmationDialogPresenter's positive button): runs the logout case
 * (CaseHandler case 2, CaseToLogout), built as DeleteAccountViewModel builds it, with CONFIRMED.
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

    /** Signs the user out; answers the case's LogoutResult. */
    suspend fun execute(): Any? = logoutCase.run(LogoutAction.CONFIRMED)
}
