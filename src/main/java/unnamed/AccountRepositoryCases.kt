package unnamed

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/*
 * Members the merged use cases (ContinuationOwner2, UseCaseHandler, ViewCaseHandler) call on
 * `repository as AccountRepository` that AccountRepository does not hold, written here over its
 * public members.
 */

/**
 * Whether the signed-in account may sync its reading progress across devices (seamless sync), as
 * the account info says; follows changes (ViewCaseHandler case 1, CaseToObserveSeamlessSyncEligibility).
 */
fun AccountRepository.observeState(): Flow<Boolean> = observeAccount().map { it?.seamlessSyncEligible == true }

/**
 * The language the user chose for the app, as LanguagePrefs keeps it ("selected_language" in the
 * "language_preferences" file; "" when none was chosen), following changes (ViewCaseHandler case 7,
 * CaseToViewLanguageSettings, maps each value to the language list).
 */
val AccountRepository.eventFlow: Flow<String?>
    get() = callbackFlow {
        val preferences = PreferenceStore.get("language_preferences")
        trySend(preferences.getString("selected_language", ""))
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { changed, key ->
            if (key == "selected_language") trySend(changed.getString(key, ""))
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

/**
 * Whether a user is signed in, as UserManager2 restores, saves and clears the session (a session
 * present means signed in), following changes (ViewCaseHandler case 12,
 * CaseToViewSettingsUserProfileImpl, maps each value to the Account tab's greeting).
 */
val AccountRepository.userProfileFlow: Flow<Boolean>
    get() = callbackFlow {
        val subscription = userManager.sessionState.subscribe(rx.functions.Action1<OptionalValue> { optional ->
            trySend(optional.isPresent)
        })
        awaitClose { subscription.unsubscribe() }
    }

/**
 * The document [docId] as it is shared (CaseToShareDocumentImpl): its id, title and type from the
 * server's document info (getAudioMetadata; a failure throws ApiException), shared under the share
 * type of its document type, or as a book when none matches (as the share card does).
 */
suspend fun Repository.getShareableDocument(docId: Int): ShareableDocument? {
    val info = (this as AccountRepository).getAudioMetadata(docId)
    val documentType = info.documentType()
    val shareType = CopyTextType.byContentType[documentType.value] ?: CopyTextType.BOOK
    return ShareableDocument(info.getId(), info.getTitle() ?: "", documentType, shareType)
}

/**
 * The base of the app's share links: the app's web site, on the API's scheme (the web host is the
 * API host with "api" read as "www", or the default web host for the default API host, as
 * AccountRepository builds its web pages).
 */
suspend fun Repository.shareBaseUrl(): String {
    val apiHost = com.solvirel.api.ApiClient.getHttpAuthority()
    val webHost = if (apiHost == com.solvirel.app.reader0.BuildConfig.DEFAULT_API_URL) {
        com.solvirel.app.reader0.BuildConfig.DEFAULT_WEB_URL
    } else {
        apiHost.replace("api", "www")
    }
    return com.solvirel.api.ApiClient.getHttpScheme() + "://" + webHost
}
