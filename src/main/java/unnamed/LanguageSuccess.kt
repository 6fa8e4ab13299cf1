package unnamed

/**
 * CaseToViewLanguageSettings (ViewCaseHandler case 7): the languages the app offers, each named in
 * its own language, and the index of the one in use (English when the stored one is unknown), as
 * the language preferences dialog lists them.
 */
data class LanguageSuccess(val selectedIndex: Int, val languageNames: ArrayList<String>)
