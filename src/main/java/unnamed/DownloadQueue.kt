package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import java.io.File
import java.io.IOException

/**
 * The legacy EPUB loader's download queue (DocFileLoader.helper, DocFileLoaderTask): each
 * request, a font package or a chapter file (or, with neither, the book's metadata archive), is
 * fetched with FontDownloader and unpacked with copyStreamToFile into its place, as the download
 * workers do (EpubContentWorker, EpubMetadataWorker): one at a time, off the main thread.
 * Chapters kept for offline reading are written encrypted. [LoadCallback] hears each outcome.
 */
class DownloadQueue(private val context: Context) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(1))

    fun enqueue(request: DownloadRequest, callback: LoadCallback?) {
        scope.launch {
            try {
                val client = AppContainer.component.okHttpClientProvider.get() as OkHttpClient
                val target: File? = when {
                    request.isFontPackage() -> ResultUtils.fontFile(context, request.fontPackage)
                    request.filePath != null -> ResultUtils.documentFile(request.docId, context, request.filePath)
                    else -> File(ResultUtils.documentCacheDir(context), request.docId.toString())
                }
                val encrypt = !request.isFontPackage() && request.filePath != null && request.storeForOffline
                FontDownloader(request, client).openStream().use {
                    copyStreamToFile(it, request.docId, target, encrypt, coroutineContext)
                }
                callback?.onSuccess()
            } catch (e: ServiceException2) {
                callback?.onError(e)
            } catch (e: IOException) {
                callback?.onError(ServiceException2(10005, e.message))
            }
        }
    }
}
