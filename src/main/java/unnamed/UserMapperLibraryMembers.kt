package unnamed

import com.google.gson.JsonObject

import android.net.Uri
import android.system.Os
import android.view.View
import android.view.ViewOutlineProvider

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.solvirel.api.models.legacy.UserLegacy

import java.io.File
import java.io.IOException

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope

/**
 * Library twin, kept out of the build: the members of the object UserMapper
 * (unnamed/UserMapper.kt) that copy library code, moved here word for word: Compose runtime's
 * thread-local derived-state observer vector (getLocalScope) and mutableStateOf with the structural
 * policy (createMutableState), kotlin's lazy with and without a lock (createKeyedScope, createScope),
 * and the proto store's file access report (fileAccessError, checkParentAccess, buildFileError). No
 * app code on the launch path calls them; their callers are library copies themselves.
 */
object UserMapperLibraryMembers {

    /**
     * Returns the chain stored for the current thread, creating and storing an empty one if needed.
     */
    fun getLocalScope(): AdjusterChain {
        val local = ScopeLocals.currentChain
        @Suppress("UNCHECKED_CAST")
        var scope = local.getCurrentValue() as AdjusterChain?
        if (scope == null) {
            // The empty chain is stored before returning, so the next call on this thread reuses
            // it instead of creating another.
            scope = AdjusterChain(emptyArray<CounterAdjuster>())
            local.setValueForCurrentThread(scope)
        }
        return scope
    }

    /**
     * Creates a [ScopedTask] for [key] that runs [block].
     */
    fun createKeyedScope(
        key: ScopeKey,
        block: () -> Unit,
    ): ScopedTask {
        return ScopedTask(key, block)
    }

    /**
     * Creates a [ScopedTask] without a key that runs [block].
     */
    fun createScope(block: () -> Unit): ScopedTask {
        return ScopedTask(null, block)
    }

    fun <T> createMutableState(value: T): DirectionFlow {
        return DirectionFlow(value, AlertTypeCompanion.DEFAULT_POLICY)
    }

    fun FileBackend.fileAccessError(
        uri: Uri,
        exception: IOException,
        protoName: String,
    ): IOException {
        // If resolving fails, only the original exception is wrapped, with no file report.
        val file =
            try {
                val options = ResolveOptions()
                // Links are followed so the checks examine the target file, not the link.
                options.followLinks = true
                resolve(uri, options) as File
            } catch (ignore: IOException) {
                // The file could not be resolved.
                return IOException(exception)
            }
        // Every access check leads to the same report.
        if (file.exists()) {
            if (file.isFile) {
                if (file.canRead()) {
                    if (file.canWrite()) {
                        return checkParentAccess(file, exception, protoName)
                    }
                    return checkParentAccess(file, exception, protoName)
                }
                if (file.canWrite()) {
                    return checkParentAccess(file, exception, protoName)
                }
                return checkParentAccess(file, exception, protoName)
            }
            if (file.canRead()) {
                if (file.canWrite()) {
                    return checkParentAccess(file, exception, protoName)
                }
                return checkParentAccess(file, exception, protoName)
            }
            if (file.canWrite()) {
                return checkParentAccess(file, exception, protoName)
            }
            return checkParentAccess(file, exception, protoName)
        }
        return checkParentAccess(file, exception, protoName)
    }

    fun checkParentAccess(
        file: File,
        exception: IOException,
        protoName: String,
    ): IOException {
        // File.parentFile is null for a root or a bare name, and the report then covers only the
        // file.
        val parentFile = file.parentFile ?: return buildFileError(file, exception, protoName)
        // Every access check leads to the same report.
        if (parentFile.exists()) {
            if (parentFile.isDirectory) {
                if (parentFile.canRead()) {
                    if (parentFile.canWrite()) {
                        return buildFileError(file, exception, protoName)
                    }
                    return buildFileError(file, exception, protoName)
                }
                if (parentFile.canWrite()) {
                    return buildFileError(file, exception, protoName)
                }
                return buildFileError(file, exception, protoName)
            }
            if (parentFile.canRead()) {
                if (parentFile.canWrite()) {
                    return buildFileError(file, exception, protoName)
                }
                return buildFileError(file, exception, protoName)
            }
            if (parentFile.canWrite()) {
                return buildFileError(file, exception, protoName)
            }
            return buildFileError(file, exception, protoName)
        }
        return buildFileError(file, exception, protoName)
    }

    fun buildFileError(
        file: File,
        exception: IOException,
        protoName: String,
    ): IOException {
        // Prepare a detailed error message.
        var message: String
        try {
            // Example: canonical[/data/a.pb] freeSpace[1024] protoName[Foo]. canonicalPath can
            // throw, which gives the short "failed" message instead.
            message = "Inoperable file:" + " canonical[" + file.canonicalPath + "] freeSpace[" + file.freeSpace +
                "] protoName[" + protoName + "]"
        } catch (ignored: IOException) {
            return IOException("Inoperable file:" + " failed", exception)
        }
        try {
            // Os.stat throws ErrnoException on failure; catching Exception keeps the message built
            // so far.
            message += " mode[" + Os.stat(file.canonicalPath).st_mode + "]"
        } catch (ignored: Exception) {
            // The mode is left out when it cannot be read.
        }
        // Both return paths keep the original exception as the cause.
        return IOException(message, exception)
    }

}
