package unnamed

import kotlinx.coroutines.flow.Flow

/**
 * The Saved tab's load (LibraryTabFragment runs it in the view model's scope and keeps the job in
 * [SurveyViewModel.loadJob]): the download progress of the tab's documents, from
 * CaseToViewAllDownloadProgress (the view model's surveyInteractor, ViewCaseHandler case 2, asked
 * with [SurveyViewModel.documentIds]), goes into [SurveyViewModel.state] as it changes; the tab
 * redraws its list on each value. Runs until that job is cancelled.
 */
suspend fun SurveyViewModel.loadLibrary() {
    val progress = UseCaseRunner.execute(surveyInteractor, documentIds) as Flow<*>
    progress.collect { value -> _state.value = value }
}
