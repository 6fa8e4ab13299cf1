package unnamed

import com.talsano.surveys.entities.survey.translations.SurveyTranslation

object SurveyTranslationMatcher {

    /**
     * Simplified Chinese (zh) locale codes: general zh, zh-hans, zh-cn, zh-sg.
     */
    val SIMPLIFIED_CHINESE_CODES = listOf("zh", "zh-hans", "zh-cn", "zh-sg")

    /**
     * Traditional Chinese (zh-hant) locale codes: zh-tw, zh-hant, zh-hk, zh-mo.
     */
    val TRADITIONAL_CHINESE_CODES = listOf("zh-tw", "zh-hant", "zh-hk", "zh-mo")

    fun findTranslation(
        translationId: String,
        localeCode: String,
        items: List<SurveyTranslation>
    ): SurveyTranslation? {
        // Needs both id and language code to match; the code ignores case, so "ZH-CN" matches
        // "zh-cn". Returns null when nothing matches.
        return items.firstOrNull { translation ->
            val idMatches = translation.id == translationId
            val codeMatches = translation.languageCode.equals(localeCode, ignoreCase = true)
            idMatches && codeMatches
        }
    }
}
