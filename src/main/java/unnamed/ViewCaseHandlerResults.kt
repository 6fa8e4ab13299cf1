package unnamed

/*
 * Values the flows of ViewCaseHandler's use cases emit when there is nothing to observe (also
 * their fallbacks).
 */

/** CaseToViewProgressBarSetting: whether the progress bar shows the chapter, not the whole audiobook. */
data class ProgressBarSetting(val showChapterProgress: Boolean)

/**
 * What CaseToViewPageBookmarkStatus emits about the page the reader shows (ReaderStateCollector 0
 * collects it for the dog-ear).
 */
sealed interface BookmarkEvent

/** The page's bookmark changed: [isBookmarked] is whether the page now has one. */
data class BookmarkChangedEvent(val isBookmarked: Boolean) : BookmarkEvent

/** The bookmark state can't be watched yet: no document, or an article. */
object BookmarkNotReadyEvent : BookmarkEvent

/** Audiobooks have no page bookmark to watch. */
object BookmarkIdleEvent : BookmarkEvent

object NoDownloadProgress

object UnknownConnectionState

object UserProfileUnavailable

/**
 * CaseToViewSettingsUserProfileImpl (FontMetadataCollector variant 1): the signed-in user's
 * [greeting] and profile image, which head the Account tab.
 */
data class GreetingShown(val greeting: Greeting)

/** CaseToViewSettingsUserProfileImpl: no user is signed in, so no greeting heads the Account tab. */
object GreetingHidden

/** The reader display options used on errors and for readers without their own options. */
object DefaultReaderDisplayOptions

/** No reader is open, so there are no display options. */
object NoReaderDisplayOptions

/**
 * CaseToViewCurrentAuth0Server: the Auth0 server in use, the one selected (the same stored
 * override, or the build's server) and the servers sign-in may use.
 */
data class AuthServerModel(val currentServer: String, val selectedServer: String, val availableServers: List<*>)

/**
 * CaseToViewWifiSettings: whether audio streams on Wi-Fi only and whether downloads run on Wi-Fi
 * only (the two settings AudioSettingCase.setWifiSettings stores as StreamOnWifiOnly and
 * DownloadOnWifiOnly), combined in that order.
 */
data class WifiSettings(val streamOnWifiOnly: Boolean, val downloadOnWifiOnly: Boolean)

/**
 * CaseToObserveSeamlessSyncEligibility: whether the account may use seamless sync (reading
 * progress synced across devices) and whether the setting is on.
 */
data class SeamlessSyncEligibility(val isEligible: Boolean, val isEnabled: Boolean)

/**
 * CaseToViewExploreThemas (case 5, the explore screen's two-argument constructor): the thema chips
 * the explore screen offers and the title shown over them.
 */
data class ExploreThemesState(val themes: List<ThemaEntity>, val title: String)

/** The explore chips before any are loaded: none. */
object ExploreThemeDefaults {
    val initial: List<ThemaEntity> = emptyList()
}
