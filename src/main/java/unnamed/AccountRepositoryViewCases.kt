package unnamed

import com.solvirel.api.ApiClient
import com.solvirel.external.epubviewer.EpubFont
import com.solvirel.external.epubviewer.EpubLineSpacing
import com.solvirel.external.epubviewer.EpubScrollDirection
import com.solvirel.external.epubviewer.EpubTextAlignment
import com.solvirel.external.epubviewer.EpubTheme
import com.solvirel.presentationia.document.ReaderDisplayOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

/*
 * AccountRepository members the view cases call (ViewCaseHandler's explore themes and reader display
 * options; the audio session's document entry).
 */

/**
 * CaseToViewExploreThemas (ViewCaseHandler 5): the thema chips of the explore page (its first
 * module that holds themas) and that module's title; none when the page has no thema module.
 */
val AccountRepository.exploreThemes: Flow<ExploreThemesState>
    get() = flow {
        val request = ApiRequest2("discover/explore", DiscoverResponse::class.java, false)
        val response = withContext(Dispatchers.IO) {
            ApiClient.unwrap(ApiUtils.get(request), request.path) as DiscoverResponse
        }
        val module = response.discoverModules.orEmpty().firstOrNull { it.themas.isNotEmpty() }
        emit(
            if (module == null) {
                ExploreThemesState(ExploreThemeDefaults.initial, "")
            } else {
                ExploreThemesState(
                    module.themas.map { ThemaEntity(it.id, it.title, it.selected, it.analyticsId) },
                    module.title.orEmpty()
                )
            }
        )
    }

/*
 * The EPUB reader's stored display settings as the options of its display menu
 * (CaseToViewReaderDisplayOptionsMenuImpl, ViewCaseHandler 11, combines them in this order). They
 * read what the reader stores: the "fontSizeStyleTheme_EPUB" preferences (justified text, line
 * spacing, font, text scale, brightness), "readerUnity" (vertical scrolling) and the EPUB theme
 * name; the defaults when unset are justified text, DEFAULT line spacing, horizontal scrolling and
 * the day or night theme by the system's mode.
 */
private const val EPUB_SETTINGS = "fontSizeStyleTheme_EPUB"

/** The page themes, in their display order; the EPUB reader's current theme is the selected one. */
fun AccountRepository.observeTimerState(): Flow<ReaderDisplayOption> = flow {
    val current = ThemeResolver(ThemeKey(ThemeContentType.EPUB, false, false), ThemeSettings()).resolve() as ReaderTheme
    emit(
        ReaderDisplayOption.ThemeOption(
            EpubTheme.entries.sortedBy { it.displayOrder }
                .map { ReaderThemeModel(it.themeName, it.themeIndex, it.themeIndex == current.themeIndex) }
        )
    )
}

/** The scroll directions, horizontal first; the stored one is selected. */
fun AccountRepository.observeAnnotations(): Flow<ReaderDisplayOption> = flow {
    val vertical = PreferenceStore.getBoolean("readerUnity", "scrollVertically", false)
    emit(
        ReaderDisplayOption.ScrollDirectionOption(
            EpubScrollDirection.entries.sortedBy { it.displayOrder }
                .map { ReaderScrollDirectionModel(it.directionName, it.isVertical == vertical) }
        )
    )
}

/** The text size setting. */
fun AccountRepository.observeSyncState(): Flow<ReaderDisplayOption> = flow {
    emit(ReaderDisplayOption.FontSizeOption(ReaderFontSizeModel()))
}

/**
 * The bundled font named [name] ignoring case, else the first in display order (StateCollector's rule); by default the
 * stored font, whose name defaults to "NOTO", which names none.
 */
fun epubFontNamed(name: String? = PreferenceStore.getString(EPUB_SETTINGS, "font") ?: "NOTO"): EpubFont {
    val fonts = EpubFont.entries.sortedBy { it.displayOrder }
    return fonts.firstOrNull { it.fontName.equals(name, ignoreCase = true) } ?: fonts.first()
}

/** The bundled fonts, in their display order; the stored font is selected. */
fun AccountRepository.observeReaderFlow(): Flow<ReaderDisplayOption> = flow {
    val fonts = EpubFont.entries.sortedBy { it.displayOrder }
    val selected = epubFontNamed()
    emit(ReaderDisplayOption.EpubFontOption(fonts.map { ReaderFont2(it.fontName, it.fontHumanName, it.fileName, it == selected) }))
}

/** The line spacings, in their display order; the stored one is selected. */
fun AccountRepository.getItemsFlow(): Flow<ReaderDisplayOption> = flow {
    val stored = PreferenceStore.getString(EPUB_SETTINGS, "fontLineSpacing") ?: EpubLineSpacing.DEFAULT.spacingName
    emit(
        ReaderDisplayOption.LineSpacingOption(
            EpubLineSpacing.entries.sortedBy { it.displayOrder }
                .map { ReaderLineSpacingModel(it.spacingName, it.spacingName == stored) }
        )
    )
}

/** Justified and left-aligned text, justified first; the stored one is selected. */
fun AccountRepository.getCurrentState(): Flow<ReaderDisplayOption> = flow {
    val justified = PreferenceStore.getBoolean(EPUB_SETTINGS, "fontJustified", true)
    emit(
        ReaderDisplayOption.TextAlignmentOption(
            EpubTextAlignment.entries.sortedBy { it.displayOrder }
                .map { ReaderTextAlignmentModel(it.isJustified, it.isJustified == justified) }
        )
    )
}

/** The brightness setting. */
fun AccountRepository.observeDisplayMode(): Flow<ReaderDisplayOption> = flow {
    emit(ReaderDisplayOption.BrightnessOption(ReaderBrightnessModel()))
}

/**
 * NewAudioSessionCase (auto-advance, entitlements) and AudioStartCoroutine: [docId] with the listener's
 * access from its restrictions (getDocumentDetails: the stored row's, else the server's).
 */
fun AccountRepository.observeDocument(docId: Int): Flow<DocumentEntry> = flow {
    emit(DocumentEntry(docId, AudioAccessStatus.of(getDocumentDetails(docId).access)))
}

/**
 * NewAudioSessionCase.observePreferences (PlaybackEventCollector's cellular-switch mode): the network
 * the device is on, again on each change of the default network or its capabilities (so a switch
 * from Wi-Fi to cellular data is seen); nothing while there is no network state.
 */
fun AccountRepository.networkStateFlow(): Flow<NetworkState> = callbackFlow {
    val manager = application.getSystemService(android.net.ConnectivityManager::class.java)
    val callback = object : android.net.ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: android.net.Network) {
            fetchNetworkStatus()?.let { trySend(it) }
        }

        override fun onCapabilitiesChanged(network: android.net.Network, capabilities: android.net.NetworkCapabilities) {
            fetchNetworkStatus()?.let { trySend(it) }
        }

        override fun onLost(network: android.net.Network) {
            fetchNetworkStatus()?.let { trySend(it) }
        }
    }
    fetchNetworkStatus()?.let { send(it) }
    manager?.registerDefaultNetworkCallback(callback)
    awaitClose { manager?.unregisterNetworkCallback(callback) }
}
