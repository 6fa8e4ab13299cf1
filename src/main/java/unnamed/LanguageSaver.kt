package unnamed

import com.solvirel.app.preferences.LanguagePrefs
import com.solvirel.domain.entities.NavigationDestinations

/**
 * The language preferences dialog's saver (LanguagePreferencesDialogPresenter; the first commit names it
 * AnnotationSaver, a name another shape holds here). [languageSelected] takes a position of the list
 * CaseToViewLanguageSettings (ViewCaseHandler case 7) gave the dialog, in the same order (the brand's
 * languages), keeps its code as the chosen language ("selected_language", which SolvirelApp.applyLanguage
 * reads) and restarts the app so that it starts again in that language, as the old settings page did.
 */
class LanguageSaver(
    val repository: Repository,
    val settings: LanguagePrefs,
    val api: Any?,
    val navigator: Navigator,
    val logger: Logger,
) {
    suspend fun languageSelected(index: Int) {
        val languages: List<LocaleCodes> = when ((repository as AccountRepository).appBrand.ordinal) {
            0 -> LocaleCodes.EXTENDED
            else -> LocaleCodes.BASE.toList()
        }
        settings.setLanguage(languages[index].key)
        navigator.navigate(NavigationDestinations.RestartApplication)
    }
}
