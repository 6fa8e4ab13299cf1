/*
 * Holds a list of locales plus current locale and time zone strings.
 */
package unnamed

data class LocaleInfo(val locales: List<*>, val currentLocale: String, val timeZone: String)
