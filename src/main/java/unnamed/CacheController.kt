package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * View model of the manage-downloads settings page (SettingsManageDownloadsFragment): the size of
 * the app's cache folder, clearing it, and stopping a dictionary download. The page runs each
 * action through CacheMaintenanceTask and observes [clearingCache] and [cacheSize].
 */
class CacheController(application: Application) : AndroidViewModel(application) {

    /** True while the cache is being cleared; the page shows a progress dialog meanwhile. */
    val clearingCache = MutableLiveData(false)

    /** The cache size in bytes; -1 while it is being calculated. */
    val cacheSize = MutableLiveData<Long>()

    /** The player whose download cache the page counts towards the downloaded titles. */
    val audioPlayerController: AudioPlayerController by lazy {
        AppContainer.component.audioPlayerController.get()
    }

    private val stopDictionaryDownload: CaseRunner by lazy {
        val component = AppContainer.component
        CaseRunner(component.repositoryProvider.get() as Repository, component.loggerProvider.get() as Logger, 0)
    }

    /** Bumped after every clear, so the size flow measures the folder again. */
    private val cacheChanges = MutableStateFlow(0)

    private val cacheFolder: File
        get() = getApplication<Application>().cacheDir

    /** Deletes everything inside the app's cache folder (the folder itself stays). */
    suspend fun caseToClearCacheData(request: Any?): Any? {
        withContext(Dispatchers.IO) {
            try {
                cacheFolder.listFiles()?.forEach { it.deleteRecursively() }
            } catch (e: Exception) {
                Logger.logErrorReport(e, "CacheController", "Failed to clear the cache")
            }
        }
        cacheChanges.value = cacheChanges.value + 1
        return Unit
    }

    suspend fun caseToStopDictionaryDownload(request: Any?): Any? = stopDictionaryDownload.run(request)

    /** The cache folder's size in bytes, measured now and again after each clear. */
    suspend fun caseToViewCacheData(request: Any?): Flow<Long> =
        cacheChanges.map { folderSize(cacheFolder) }.flowOn(Dispatchers.IO)

    private fun folderSize(folder: File): Long =
        folder.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
}
