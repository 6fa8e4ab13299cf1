@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)
package unnamed

import android.content.Context
import java.io.File

/**
 * Library twin, moved word for word out of the union class AnnotationMapper
 * (androidx datastore DataStoreFile dataStoreFile). It stays out of the build.
 */
abstract class DataStoreFile {
    companion object {
        @JvmStatic
        fun getDataStoreFile(context: Context, fileName: String): File {
            // applicationContext keeps the path the same whichever Context is passed in. The file
            // is placed under filesDir/datastore/.
            val filesDir = context.applicationContext.filesDir
            return File(filesDir, "datastore/" + fileName)
        }
    }
}
