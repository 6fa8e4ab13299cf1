package unnamed

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.solvirel.api.ApiClient
import com.solvirel.api.ApiRequests
import com.solvirel.dataia.api.model.CollectionQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/*
 * What PlaybackStateLoader reads while it builds an audio session: the document's series, and the
 * session case's lookups (system permissions, the recent-titles update, the playback URL and DRM
 * data of a downloaded or a streamed title, a podcast episode's queue).
 */

/**
 * The series an audio document belongs to (an audiobook's series, a podcast episode's show):
 * its [title] (empty without one) and the [nextDocumentId] after this document (null for none).
 */
class AudioSeries(val title: String, val nextDocumentId: Int?)

/**
 * The document's series, or null when the document carries no series info. The next document is
 * the stored row's next_document_in_series_id (0 for none), read on the IO dispatcher; a document
 * that isn't stored has none.
 */
suspend fun TitledIdentifiable.collection(): AudioSeries? {
    val series = status ?: return null
    val nextId = withContext(Dispatchers.IO) { DocumentsDbAdapter.getDefaultInstance().getDocument(id)?.nextDocumentInSeriesId }
    return AudioSeries(series.title, nextId?.takeIf { it != 0 })
}

/**
 * The device state the audio session starts with: notifications allowed, Bluetooth usable (the
 * BLUETOOTH_CONNECT permission from Android 12 on, always before), battery saver on, and the app's
 * background battery use restricted.
 */
internal suspend fun NewAudioSessionCase.systemPermissions(): SystemPermissions {
    val repo = repository as AccountRepository
    val app = repo.application
    val bluetoothGranted = Build.VERSION.SDK_INT < Build.VERSION_CODES.S ||
        ContextCompat.checkSelfPermission(app, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED
    val power = repo.powerStatusFlow().first()
    return SystemPermissions(
        NotificationManagerCompat.from(app).areNotificationsEnabled(), bluetoothGranted, power.batterySaverOn, power.batteryRestricted
    )
}

/**
 * Puts the title first among the recently read titles (locally and on the server). Nobody awaits
 * it, so a failed upload is only logged.
 */
@Suppress("UNUSED_PARAMETER")
internal suspend fun NewAudioSessionCase.track(docId: Int, docType: DocumentType?) {
    try {
        (repository as AccountRepository).addToRecentTitles(docId)
    } catch (e: ApiException) {
        logger.info(logTag, "Recent titles update failed for docId=$docId: ${e.message}")
    }
}

/**
 * A downloaded title's playback URL, token and DRM data as stored with the download (the Room
 * OfflineAudioDrm row, RoomQueryDispatcher 18); null when none is stored.
 */
internal suspend fun NewAudioSessionCase.progressA(docId: Int): OfflineAudioDrmEntity? =
    (AppContainer.component.annotationDaoProvider.get() as RoomDocumentStore).getOfflineAudioDrm(docId)?.let { UiHelpers2.toDrmInfo(it) }

/**
 * A streamed title's playback URL, token and DRM data, fetched from the server (audiobooks/token;
 * its format and token arguments are not sent). A failed call throws [ApiException].
 */
internal suspend fun NewAudioSessionCase.progressB(docId: Int): OfflineAudioDrmEntity? {
    val result = withContext(Dispatchers.IO) { ApiClient.get(ApiRequests.AudiobookToken.create(docId, "", "")).execute() }
    val failure = result.failure
    if (failure != null) throw ApiException(failure)
    val token = result.data ?: return null
    return OfflineAudioDrmEntity(
        docId, token.audioUrl, token.token, token.drmInfo?.licenseServerUrl, token.drmInfo?.merchantMetadata, token.expiresSeconds
    )
}

/**
 * A podcast episode's queue: the episodes before it and after it (collections/queue). A failed
 * call throws [ApiException].
 */
internal suspend fun NewAudioSessionCase.extra(docId: Int): CollectionQueue? {
    val result = withContext(Dispatchers.IO) { ApiClient.get(ApiRequests.CollectionsQueue.create(docId)).execute() }
    val failure = result.failure
    if (failure != null) throw ApiException(failure)
    return result.data
}
