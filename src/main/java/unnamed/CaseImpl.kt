package unnamed

/**
 * The use case every BaseViewModel holds as `repository` (AppComponent.provideRepository()), over
 * the app's data gateway. The view models of the launch path only keep it; the reader's overflow
 * download item (DownloadMenuItem) replaces it with its own and reads the open document through it.
 * The cases that suspend on it in the first commit (loadPlayerSettings, loadWebPage, runCase,
 * searchInReader, viewReviewDocumentScreen, navigatePaymentInfo, saveRecentTitle: the kept-out
 * continuations ResultContinuation, RunCaseContinuation, ...) have their bodies in no file; each
 * joins this class when the job that needs it is worked on.
 */
class CaseImpl(@JvmField val repository: Repository)
