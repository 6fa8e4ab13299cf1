package unnamed

import android.content.SharedPreferences

/**
 * The saved tab's stored choices in the app preferences ("solvirel_preferences"): the content-type
 * filters (LibraryContentType) last applied, kept under "library_filters_key" as their names and
 * read back by LibraryTabFragment when it is created.
 */
class ErrorReporter2 private constructor() {

    val preferences: SharedPreferences
        get() = PreferenceStore.get(PREFS_NAME)

    fun saveLibraryFilters(filters: List<LibraryContentType>) {
        preferences.edit().putStringSet(KEY_LIBRARY_FILTERS, filters.mapTo(LinkedHashSet()) { it.name }).apply()
    }

    companion object {
        private const val PREFS_NAME = "solvirel_preferences"
        private const val KEY_LIBRARY_FILTERS = "library_filters_key"

        private val instance = ErrorReporter2()

        @JvmStatic
        fun getInstance(): ErrorReporter2 = instance
    }
}
