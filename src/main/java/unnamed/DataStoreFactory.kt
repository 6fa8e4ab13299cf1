/*
 * Builds a file-backed data store and prepares the directory its file lives in. createDataStore
 * picks the storage's coordinator by whether the native shared-counter library loads. In every
 * case it wraps the storage with one migration initializer over an empty migration set, plus the
 * given corruption handler and scope. ensureParentDirectory works on its own and only touches the
 * file's parent directory, creating it when it is missing.
 */
package unnamed

import android.os.Build
import androidx.datastore.core.FileStorage
import java.io.File
import java.io.IOException
import java.nio.file.attribute.FileAttribute

/**
 * Library twin, moved word for word out of the union class DefaultSettingsTransform
 * (androidx datastore DataStoreFactory / FileStorage parent directory). It stays out of the build.
 */
abstract class DataStoreFactory {
    companion object {
        /**
         * Uses a shared-process coordinator when the native counter library is available,
         * otherwise a local one.
         */
        @JvmStatic
        fun createDataStore(
            serializer: StoreSerializer,
            corruptionHandler: CorruptionHandler,
            scope: StoreScope,
            produceFile: () -> Any?
        ): DataStoreImpl {
            val migrations = EmptyMigrations.INSTANCE
            // A load failure of either kind falls back to a local coordinator; only a successful
            // load reaches the shared one below, which also receives scope.
            try {
                System.loadLibrary("datastore_shared_counter")
            } catch (e: UnsatisfiedLinkError) {
                val storage = FileStorage(serializer, LocalCoordinatorProducer(25), produceFile)
                val initializers = listOf(MigrationInitializer(migrations, null, 1))
                return DataStoreImpl(storage, initializers, corruptionHandler, scope)
            } catch (e: SecurityException) {
                val storage = FileStorage(serializer, LocalCoordinatorProducer(25), produceFile)
                val initializers = listOf(MigrationInitializer(migrations, null, 1))
                return DataStoreImpl(storage, initializers, corruptionHandler, scope)
            }
            return DataStoreImpl(
                FileStorage(serializer, SharedCoordinatorProducer(2, scope), produceFile),
                listOf(MigrationInitializer(migrations, null, 1)),
                corruptionHandler,
                scope
            )
        }

        @JvmStatic
        fun ensureParentDirectory(file: File) {
            val parent: File? = file.parentFile
            if (parent != null) {
                // A plain file named firebaseSessions where the directory should be is removed
                // first; if deletion fails, the method logs and returns without creating anything.
                if (parent.exists() && !parent.isDirectory && parent.name == "firebaseSessions") {
                    if (!parent.delete()) {
                        Log2.i(Messages.describe(parent, "Failed to delete conflicting file: "))
                        return
                    }
                }
                if (parent.isDirectory.not()) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        try {
                            FileAndNotificationUtils.createDirectories(
                                parent.toPath(),
                                arrayOf<FileAttribute<*>>()
                            )
                        } catch (e: Exception) {
                            // Any failure, including a plain file of another name at the parent's
                            // path, surfaces as IOException with the path in its message, while
                            // the pre-26 path below only logs.
                            throw IOException(Messages.describe(parent, "Failed to create directory: "), e)
                        }
                    } else if (!parent.mkdirs() && !parent.isDirectory) {
                        // mkdirs returns false also when the directory already exists, for example
                        // when it was created concurrently, so only a directory that is still
                        // missing is logged.
                        Log2.i(Messages.describe(parent, "Failed to create directory: "))
                    }
                }
            }
        }
    }
}
