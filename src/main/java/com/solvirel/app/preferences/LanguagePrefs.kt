package com.solvirel.app.preferences

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/**
 * The app language the user picked, kept under "selected_language" in the language_preferences
 * file. With no supported choice stored, the device language is used if the app supports it,
 * otherwise English.
 */
class LanguagePrefs(context: Context) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences("language_preferences", Context.MODE_PRIVATE)

    /** Language codes the app is translated into, in the order the language picker shows them. */
    @JvmField
    val supportedLanguages: List<String> = listOf("en", "es", "pt", "fr", "in", "ru", "de", "it", "ro")

    fun currentLanguageCode(): String {
        val selected = preferences.getString("selected_language", "")!!
        if (selected.isNotEmpty() && supportedLanguages.contains(selected)) return selected
        val device = Locale.getDefault().language
        return if (supportedLanguages.contains(device)) device else "en"
    }

    fun setLanguage(languageCode: String) {
        preferences.edit().putString("selected_language", languageCode).apply()
    }

    fun getLanguageCodes(): List<String> = supportedLanguages

    /** Name of the language in the language currently shown, e.g. "Spanish" on an English UI. */
    fun getLanguageLabel(languageCode: String): String =
        Locale(languageCode).getDisplayLanguage(Locale(currentLanguageCode())).replaceFirstChar { it.titlecase(Locale(currentLanguageCode())) }

    fun getLanguageLabels(): List<String> = supportedLanguages.map { getLanguageLabel(it) }

    /** Each language's name in that language itself, e.g. "Español". */
    fun getLanguageNames(): List<String> = supportedLanguages.map {
        val locale = Locale(it)
        locale.getDisplayLanguage(locale).replaceFirstChar { c -> c.titlecase(locale) }
    }
}
