/*
 * Implements SharedPrefDataRepository by mapping each setting onto a key in one of several named
 * preference files from PreferenceStore, while a few audio and theme values are delegated to
 * AudioPrefsStore or SharedPrefs. Most properties go through the private get/put helpers, which
 * look up the named store on every call, so only the recent-titles list is held in memory. Helper
 * writes commit synchronously, and a null value (or an empty string) removes the key so the
 * getter's default comes back. Search history and update info are kept as JSON strings. Recent
 * titles are kept as a comma-separated string mirrored in a StateFlow, and the stored string is
 * read again before each use.
 */
package com.solvirel.data.sharedPref.impl

import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solvirel.api.extensions.serializeJsonElement
import com.solvirel.api.models.AppUpdateInfo
import j70.FontLineSpacing
import unnamed.Logger
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ky.SharedPrefs
import unnamed.PreferenceStore
import lx.AudioPrefsStore
import o30.SharedPrefDataRepository
import org.json.JSONArray
import org.json.JSONException
import vx.SearchQuery

/**
 * The only injected dependency is audioPrefsStore, which backs the audio playback, mode, speed,
 * notification and timer members. Everything else is reached through the static PreferenceStore
 * and SharedPrefs calls.
 */
internal class SharedPrefDataRepositoryImpl(
    private val audioPrefsStore: AudioPrefsStore,
) : SharedPrefDataRepository {

    /**
     * Each property here reads with a default that applies while the key is absent, so a fresh
     * install sees true for this flag and false for the two Wi-Fi-only flags.
     */
    override var isAudioProgressBarShowsChapter: Boolean
        get() = getBooleanPref("feature_filename", "audio_progress_bar_shows_chapter", true)
        set(value) = putBooleanPref("feature_filename", "audio_progress_bar_shows_chapter", value)

    override var isAudioTimeDisplayShowsRemaining: Boolean
        get() = getBooleanPref("feature_filename", "audio_time_display_shows_remaining", true)
        set(value) = putBooleanPref("feature_filename", "audio_time_display_shows_remaining", value)

    override var isAudioStreamOnWifiOnly: Boolean
        get() = getBooleanPref("feature_filename", "audio_stream_on_wifi_only", false)
        set(value) = putBooleanPref("feature_filename", "audio_stream_on_wifi_only", value)

    override var isAudioDownloadOnWifiOnly: Boolean
        get() = getBooleanPref("feature_filename", "audio_download_on_wifi_only", false)
        set(value) = putBooleanPref("feature_filename", "audio_download_on_wifi_only", value)

    override var isNotificationsSettingsBanner: Boolean
        get() = getBooleanPref("feature_filename", "notifications_settings_banner", true)
        set(value) = putBooleanPref("feature_filename", "notifications_settings_banner", value)

    /**
     * Hour defaults to 0 and minute to 1, so an unset custom sleep timer reads as 0 h 1 min.
     */
    override var sleepTimerCustomHour: Int
        get() = getIntPref("feature_filename", "sleep_timer_custom_hour", 0)
        set(value) = putIntPref("feature_filename", "sleep_timer_custom_hour", value)

    override var sleepTimerCustomMinute: Int
        get() = getIntPref("feature_filename", "sleep_timer_custom_minute", 1)
        set(value) = putIntPref("feature_filename", "sleep_timer_custom_minute", value)

    /**
     * Assigning null or "" removes the key through putStringPref, after which the getter returns
     * null again.
     */
    override var sleepTimerSelection: String?
        get() = getStringPref("feature_filename", "sleep_timer_selection")
        set(value) = putStringPref("feature_filename", "sleep_timer_selection", value)

    /**
     * Read-only here: this class never writes the key, so it stays false unless other code writes
     * it.
     */
    override val hasGalaxyGiftsPromoDisplayed: Boolean
        get() = getBooleanPref("feature_filename", "galaxy_gifts_promo_displayed", false)

    override val isAudioPlaybackEnabled: Boolean
        get() = audioPrefsStore.isPlaybackEnabled()

    override val audioMode: Int
        get() = audioPrefsStore.getMode()

    override fun setAudioNotificationEnabled(enabled: Boolean) {
        audioPrefsStore.setNotificationEnabled(enabled)
    }

    /**
     * Integer division truncates. For example, 90000 gives 90 seconds and 1500 gives 1.
     */
    override fun setAudioTimerDuration(duration: Int) {
        audioPrefsStore.setTimerDuration(duration)
        // duration is in milliseconds, the timer seconds are derived from it
        audioPrefsStore.setTimerSeconds(duration / 1000)
    }

    /**
     * The value is reset to an empty JSON array rather than removed, so searchRecentItems parses
     * it to an empty list. This edit uses the default asynchronous apply, unlike the helpers.
     */
    override fun clearSearchHistory() {
        PreferenceStore.get("search_history").edit {
            putString("search_recent_items", "[]")
        }
    }

    /**
     * This flag lives in the "solvirel_preferences" file, which also holds the audio warning
     * counters, tooltip states, recent titles and banner timestamps below.
     */
    override var hasUnfinishedSubscriberOnboarding: Boolean
        get() = getBooleanPref(
            "solvirel_preferences",
            "has_unfinished_subscriber_onboarding",
            false,
        )
        set(value) = putBooleanPref(
            "solvirel_preferences",
            "has_unfinished_subscriber_onboarding",
            value,
        )

    override var isScrollVertically: Boolean
        get() = getBooleanPref("readerUnity", "scrollVertically", false)
        set(value) = putBooleanPref("readerUnity", "scrollVertically", value)

    override var selectedLanguage: String?
        get() = getStringPref("language_preferences", "selected_language")
        set(value) = putStringPref("language_preferences", "selected_language", value)

    override var audioWarnCellData: Long
        get() = getLongPref("solvirel_preferences", "audio_warn_cell_data", 0)
        set(value) = putLongPref("solvirel_preferences", "audio_warn_cell_data", value)

    override var audioWarnBatteryRestriction: Long
        get() = getLongPref("solvirel_preferences", "audio_warn_battery_restriction", 0)
        set(value) = putLongPref("solvirel_preferences", "audio_warn_battery_restriction", value)

    /**
     * The Long warning values default to 0 and the counts default to 0. Callers own what they
     * store, because no logic here changes them.
     */
    override var audioWarnBatteryRestrictionCount: Int
        get() = getIntPref("solvirel_preferences", "audio_warn_battery_restriction_count", 0)
        set(value) = putIntPref("solvirel_preferences", "audio_warn_battery_restriction_count", value)

    override var isAudioWarnBatteryRestrictionSuppressed: Boolean
        get() = getBooleanPref("solvirel_preferences", "audio_warn_battery_restriction_suppress", false)
        set(value) =
            putBooleanPref("solvirel_preferences", "audio_warn_battery_restriction_suppress", value)

    override var audioWarnBatterySaver: Long
        get() = getLongPref("solvirel_preferences", "audio_warn_battery_saver", 0L)
        set(value) = putLongPref("solvirel_preferences", "audio_warn_battery_saver", value)

    override var audioWarnBatterySaverCount: Int
        get() = getIntPref("solvirel_preferences", "audio_warn_battery_saver_count", 0)
        set(value) = putIntPref("solvirel_preferences", "audio_warn_battery_saver_count", value)

    override var isAudioWarnBatterySaverSuppressed: Boolean
        get() = getBooleanPref("solvirel_preferences", "audio_warn_battery_saver_suppress", false)
        set(value) = putBooleanPref("solvirel_preferences", "audio_warn_battery_saver_suppress", value)

    override var appIntroState: Int
        get() = getIntPref("solvirel_preferences", "app_intro_state", 0)
        set(value) = putIntPref("solvirel_preferences", "app_intro_state", value)

    override val hasSeenUpdateDialog: Boolean
        get() = getBooleanPref("app_updates_preferences", "seen_update_dialog", false)

    /**
     * The setter is a method rather than a var because the interface exposes hasSeenUpdateDialog
     * as read-only.
     */
    override fun setSeenUpdateDialog(seenUpdateDialog: Boolean) {
        putBooleanPref("app_updates_preferences", "seen_update_dialog", seenUpdateDialog)
    }

    /**
     * The code is stored as a string and parsed to Int on each read. An absent key yields 0.
     */
    override val appUpdateMessageCode: Int
        get() = getStringPref("app_updates_preferences", "app_update_message_code_")?.toInt() ?: 0

    /**
     * -1 is used as the "never shown" marker. Assigning null removes the key, so the read falls
     * back to -1 and is mapped to null.
     */
    override var documentFeedbackTooltipShownAt: Long?
        get() = getLongPref(
            "solvirel_preferences",
            "document_feedback_tooltip_shown_at_millis",
            -1,
        ).takeIf { it != -1L }
        set(value) = putLongPref(
            "solvirel_preferences",
            "document_feedback_tooltip_shown_at_millis",
            value,
        )

    override var aiAssistantTooltipShownCount: Int
        get() = getIntPref("solvirel_preferences", "ai_assistant_tooltip_shown_count", 0)
        set(value) = putIntPref("solvirel_preferences", "ai_assistant_tooltip_shown_count", value)

    /**
     * Each read first runs migrateTooltipPrefs, so a legacy Boolean key is turned into a string
     * state before the lookup. An absent state reads as "NEVER_SHOWN".
     */
    override var magazineFollowTooltipState: String
        get() {
            migrateTooltipPrefs()
            return getStringPref(
                "solvirel_preferences",
                "magazine_follow_tooltip_state",
            )
                ?: "NEVER_SHOWN"
        }
        set(value) = putStringPref("solvirel_preferences", "magazine_follow_tooltip_state", value)

    override var podcastFollowTooltipState: String
        get() {
            migrateTooltipPrefs()
            return getStringPref(
                "solvirel_preferences",
                "podcast_follow_tooltip_state",
            )
                ?: "NEVER_SHOWN"
        }
        set(value) = putStringPref("solvirel_preferences", "podcast_follow_tooltip_state", value)

    /**
     * The key is built per tab. For example, tab "books" uses
     * "has_dismissed_collection_migration_banner_books". 0 means no dismissal has been recorded
     * for that tab.
     */
    override fun getCollectionMigrationBannerDismissedAt(libraryTab: String): Long {
        return getLongPref(
            "solvirel_preferences",
            "has_dismissed_collection_migration_banner_$libraryTab",
            0L,
        )
    }

    /**
     * Stores the current wall-clock time in milliseconds, which the getter above returns for the
     * same libraryTab.
     */
    override fun setCollectionMigrationBannerDismissed(libraryTab: String) {
        putLongPref(
            "solvirel_preferences",
            "has_dismissed_collection_migration_banner_$libraryTab",
            System.currentTimeMillis(),
        )
    }

    override var lastGooglePlaySubscribedEmail: String?
        get() = getStringPref("solvirel_preferences", "last_google_play_subscribed_email")
        set(value) = putStringPref(
            "solvirel_preferences",
            "last_google_play_subscribed_email",
            value,
        )

    override var audioSpeed: Float
        get() = audioPrefsStore.getSpeed()
        set(value) = audioPrefsStore.setSpeed(value)

    /**
     * The EPUB reader settings share the "fontSizeStyleTheme_EPUB" file. Font falls back to "NOTO"
     * and line spacing falls back to FontLineSpacing.DEFAULT's name when unset.
     */
    override var font: String
        get() = getStringPref(prefName = "fontSizeStyleTheme_EPUB", key = "font") ?: "NOTO"
        set(value) = putStringPref(prefName = "fontSizeStyleTheme_EPUB", key = "font", value)

    override var fontLineSpacing: String
        get() = getStringPref(
            prefName = "fontSizeStyleTheme_EPUB",
            key = "fontLineSpacing",
        ) ?: FontLineSpacing.DEFAULT.spacingName
        set(value) = putStringPref(prefName = "fontSizeStyleTheme_EPUB", key = "fontLineSpacing", value)

    override var isFontJustified: Boolean
        get() = getBooleanPref(prefName = "fontSizeStyleTheme_EPUB", key = "fontJustified", true)
        set(value) = putBooleanPref(prefName = "fontSizeStyleTheme_EPUB", key = "fontJustified", value)

    override var isAutoBrightness: Boolean
        get() = getBooleanPref(prefName = "fontSizeStyleTheme_EPUB", key = "auto_brightness", true)
        set(value) = putBooleanPref(prefName = "fontSizeStyleTheme_EPUB", key = "auto_brightness", value)

    /**
     * Brightness defaults to -1 and fontScale defaults to 1f while their keys are absent.
     */
    override var brightness: Int
        get() = getIntPref(prefName = "fontSizeStyleTheme_EPUB", key = "brightness", -1)
        set(value) = putIntPref(prefName = "fontSizeStyleTheme_EPUB", key = "brightness", value)

    override var fontScale: Float
        get() = getFloatPref(prefName = "fontSizeStyleTheme_EPUB", key = "fontScale", 1f)
        set(value) = putFloatPref(prefName = "fontSizeStyleTheme_EPUB", key = "fontScale", value)

    /**
     * The info round-trips as JSON: the setter writes it through serializeJsonElement and the
     * getter reads it back with Gson into AppUpdateInfo.
     */
    override var updateLastInfo: AppUpdateInfo?
        get() {
            // Uses PreferenceStore's unnamed default store, unlike the named files used elsewhere
            // in this class.
            val serializedString = PreferenceStore.get().getString("update_last_info", null)

            // An empty stored string is treated the same as a missing key and yields null.
            return if (serializedString != null && serializedString.isNotEmpty()) {
                Logger.debug("ShareRepo", serializedString)

                Gson().fromJson(
                    serializedString,
                    object : TypeToken<AppUpdateInfo>() {}.type,
                )
            } else {
                Logger.debug("ShareRepo", "no last update info available in shared prefs")
                null
            }
        }
        set(updateInfo) {
            // A null assignment removes the key instead of storing a JSON null.
            PreferenceStore.get().edit(commit = true) {
                if (updateInfo != null) {
                    val serializedInfo = updateInfo.serializeJsonElement()
                    Logger.debug("ShareRepo", serializedInfo)
                    putString("update_last_info", serializedInfo)
                } else {
                    remove("update_last_info")
                }
            }
        }

    /**
     * Parses a JSON array of objects and keeps each object's "query" field in stored order,
     * returning at most the first 5.
     */
    override val searchRecentItems: List<String>
        get() {
            // "[]" is the fallback when the key is missing, which parses to an empty list.
            val json = PreferenceStore.get("search_history").getString("search_recent_items", "[]")
            return try {
                JSONArray(json).let { jsonArray ->
                    Array(jsonArray.length()) { index ->
                        SearchQuery().also { it.query = jsonArray.getJSONObject(index).getString("query") }
                    }
                }.asList().toList().map { it.query }.take(5)
            } catch (e: JSONException) {
                // Any malformed stored JSON is logged and treated as no history. The stored value
                // is left in place until the next addSearchQuery or clearSearchHistory overwrites
                // it.
                Logger.logException(e)
                emptyList()
            }
        }

    /**
     * Puts the new query first, followed by the previously visible items. For example, stored
     * [a,b,c,d,e] plus "f" writes [f,a,b,c,d,e], and the next read returns [f,a,b,c,d].
     */
    override fun addSearchQuery(searchQuery: String) {
        val query = searchQuery.trim()
        // Whitespace-only input is dropped after trimming, so "  " adds nothing.
        if (query.isEmpty()) return

        val items = this.searchRecentItems
        val results = JSONArray()
        val newSearchQuery = SearchQuery().also { it.query = query }
        results.put(newSearchQuery.toJson())
        for (item in items) {
            val oldSearchQuery = SearchQuery().also { it.query = item }
            // Any old entry equal to the new SearchQuery is skipped, which keeps a repeated query
            // from appearing twice.
            if (newSearchQuery != oldSearchQuery) {
                results.put(oldSearchQuery.toJson())
            }
        }

        PreferenceStore.get("search_history").edit { putString("search_recent_items", results.toString()) }
    }

    override fun setNewInLibrary(newInLibrary: Boolean) {
        putBooleanPref("solvirel_preferences", "new_in_library", newInLibrary)
    }

    override fun setThemeMode(themeMode: Int) {
        SharedPrefs.setThemeMode(themeMode)
    }

    /**
     * Null clears the stored theme mode in SharedPrefs instead of writing a value.
     */
    override fun setOptionalThemeMode(themeMode: Int?) {
        if (themeMode != null) {
            SharedPrefs.setThemeMode(themeMode)
        } else {
            SharedPrefs.clearThemeMode()
        }
    }

    /**
     * Passing null or "" removes the override key from the "config" file.
     */
    override fun setHostOverride(host: String?) {
        putStringPref(
            prefName = "config",
            key = "host_override",
            value = host,
        )
    }

    /**
     * Each getter fetches the named store from PreferenceStore on every call and returns the
     * default when the key is absent.
     */
    private fun getBooleanPref(prefName: String, key: String, defaultValue: Boolean): Boolean {
        return PreferenceStore.get(prefName).getBoolean(key, defaultValue)
    }

    private fun getFloatPref(prefName: String, key: String, defaultValue: Float): Float {
        return PreferenceStore.get(prefName).getFloat(key, defaultValue)
    }

    private fun getIntPref(prefName: String, key: String, defaultValue: Int): Int {
        return PreferenceStore.get(prefName).getInt(key, defaultValue)
    }

    private fun getLongPref(prefName: String, key: String, defaultValue: Long): Long {
        return PreferenceStore.get(prefName).getLong(key, defaultValue)
    }

    private fun getStringPref(prefName: String, key: String): String? {
        return PreferenceStore.get(prefName).getString(key, null)
    }

    /**
     * The value parameter is nullable so that null removes the key. Both branches use commit =
     * true, so the write is done synchronously before the method returns.
     */
    private fun putBooleanPref(prefName: String, key: String, value: Boolean?) {
        if (value != null) {
            PreferenceStore.get(prefName).edit(commit = true) {
                putBoolean(key, value)
            }
        } else {
            PreferenceStore.get(prefName).edit(commit = true) {
                remove(key)
            }
        }
    }

    private fun putFloatPref(prefName: String, key: String, value: Float?) {
        if (value != null) {
            PreferenceStore.get(prefName).edit(commit = true) {
                putFloat(key, value)
            }
        } else {
            PreferenceStore.get(prefName).edit(commit = true) {
                remove(key)
            }
        }
    }

    private fun putIntPref(prefName: String, key: String, value: Int?) {
        if (value != null) {
            PreferenceStore.get(prefName).edit(commit = true) {
                putInt(key, value)
            }
        } else {
            PreferenceStore.get(prefName).edit(commit = true) {
                remove(key)
            }
        }
    }

    private fun putLongPref(prefName: String, key: String, value: Long?) {
        if (value != null) {
            PreferenceStore.get(prefName).edit(commit = true) {
                putLong(key, value)
            }
        } else {
            PreferenceStore.get(prefName).edit(commit = true) {
                remove(key)
            }
        }
    }

    // Recent titles implementation
    private val recentTitles = MutableStateFlow<List<Int>>(emptyList())

    /**
     * Reloads from storage, prepends the id and saves, so the list stays newest-first. For
     * example, stored "3,7" plus id 5 becomes "5,3,7".
     */
    override fun addRecentTitle(id: Int) {
        loadRecentTitles()
        recentTitles.value = listOf(id) + recentTitles.value
        saveRecentTitles()
    }

    /**
     * Every id in docIds is dropped. If the result is empty, the saved string is "", which
     * putStringPref turns into a key removal.
     */
    override fun removeRecentTitles(docIds: List<Int>) {
        loadRecentTitles()
        recentTitles.value = recentTitles.value.filterNot { it in docIds }
        saveRecentTitles()
    }

    /**
     * Returns the same MutableStateFlow as a read-only StateFlow, so collectors see the later
     * values set by addRecentTitle and removeRecentTitles.
     */
    override fun getRecentTitles(): StateFlow<List<Int>> {
        loadRecentTitles()

        return recentTitles
    }

    /**
     * When the key is absent or blank, this returns early and leaves the in-memory value
     * untouched.
     */
    private fun loadRecentTitles() {
        val prefsString = getStringPref(prefName = "solvirel_preferences", key = "recent_titles").orEmpty()
            .takeIf { it.isNotBlank() }
            ?: return // load only if there are stored titles

        // Parts are trimmed before parsing, so "5, 3" becomes [5, 3].
        recentTitles.value = prefsString.split(',').map { it.trim().toInt() }
    }

    private fun saveRecentTitles() {
        val titlesString = recentTitles.value.joinToString(separator = ",")
        putStringPref("solvirel_preferences", "recent_titles", titlesString)
    }

    /**
     * The magazine and podcast tooltip getters call this on every read. Because each legacy key is
     * removed after conversion, the mapping runs at most once per key.
     */
    private fun migrateTooltipPrefs() {
        val prefs = PreferenceStore.get("solvirel_preferences")

        // Migrating magazine follow tooltip if we need to
        prefs.all["magazineFollowTooltipViewed"]?.let { viewed ->
            when (viewed) {
                // A legacy true maps to SHOWN and false maps to NEVER_SHOWN. A legacy value that
                // is not a Boolean matches no branch, but its key is still removed below.
                true -> putStringPref("solvirel_preferences", "magazine_follow_tooltip_state", "SHOWN")
                false -> putStringPref("solvirel_preferences", "magazine_follow_tooltip_state", "NEVER_SHOWN")
            }

            prefs.edit(commit = true) { remove("magazineFollowTooltipViewed") }
        }

        // Migrating podcast follow tooltip if we need to
        prefs.all["shouldShowPodcastFollowTooltip"]?.let { viewed ->
            when (viewed) {
                // The podcast legacy flag has the opposite sense to the magazine one: true,
                // meaning the tooltip should still show, maps to NEVER_SHOWN, and false maps to
                // SHOWN.
                true -> putStringPref("solvirel_preferences", "podcast_follow_tooltip_state", "NEVER_SHOWN")
                false -> putStringPref("solvirel_preferences", "podcast_follow_tooltip_state", "SHOWN")
            }

            prefs.edit(commit = true) { remove("shouldShowPodcastFollowTooltip") }
        }
    }

    /**
     * An empty string is treated like null and removes the key, so "" can never be stored through
     * this helper.
     */
    private fun putStringPref(prefName: String, key: String, value: String?) {
        if (!value.isNullOrEmpty()) {
            PreferenceStore.get(prefName).edit(commit = true) {
                putString(key, value)
            }
        } else {
            PreferenceStore.get(prefName).edit(commit = true) {
                remove(key)
            }
        }
    }

    companion object
}
