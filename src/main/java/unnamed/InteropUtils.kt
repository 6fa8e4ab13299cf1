/*
 * Top-level helpers exposed to Java under the name InteropUtils. They choose app storage
 * directories, preferring external files storage when it is mounted and falling back to internal
 * storage. They also test whether a document is fetchable and decode zig-zag integers. The file
 * also holds mutable flag, Field and Class caches as static fields.
 */
@file:JvmName("InteropUtils")

package unnamed

import android.content.Context
import android.graphics.Matrix
import android.os.Build
import android.os.Environment
import android.view.Window
import java.io.File
import java.lang.reflect.Field
import com.google.gson.JsonObject

@JvmField
var cachedFlag2: Boolean = false

@JvmField
var cachedField3: Field? = null

@JvmField
var cachedField: Field? = null

@JvmField
var cachedFlag3: Boolean = false

@JvmField
var cachedFlagSet: Boolean = false

@JvmField
var cachedClass: Class<*>? = null

@JvmField
var cachedClassChecked: Boolean = false

@JvmField
var cachedField2: Field? = null

fun getStorageDir(context: Context): File {
    // Only the state "mounted" counts as usable external storage. Any other state, such as
    // read-only, uses filesDir.
    return if (Environment.getExternalStorageState() == "mounted") {
        val externalFilesDir = context.getExternalFilesDir(null)
        if (externalFilesDir != null) {
            Logger.logVerbose("StorageUtils", "Using external files dir: ${externalFilesDir.absolutePath}")
            externalFilesDir
        } else {
            // getExternalFilesDir can return null even while storage is mounted, so internal
            // storage is used in that case too.
            Logger.logWarningWithTag("StorageUtils", "External storage writable but getExternalFilesDir returned null, using internal storage")
            context.filesDir
        }
    } else {
        val state = Environment.getExternalStorageState()
        val internalPath = context.filesDir.absolutePath
        Logger.logWarningWithTag("StorageUtils", "External storage not writable (state: $state), using internal storage: $internalPath")
        context.filesDir
    }
}

/**
 * Returns the pair (external subdirectory or null, internal subdirectory). Only File paths are
 * built here, and neither directory is created.
 */
fun getStorageSubdir(context: Context, subdirName: String): Pair<File?, File> {
    val externalFile = if (Environment.getExternalStorageState() == "mounted") {
        context.getExternalFilesDir(null)?.let { File(it, subdirName) }
    } else {
        null
    }
    val internalFile = File(context.filesDir, subdirName)
    if (externalFile != null) {
        Logger.logVerbose("StorageUtils", "External subdirectory available: ${externalFile.absolutePath}")
    } else {
        Logger.logWarningWithTag("StorageUtils", "External storage unavailable, using only internal: ${internalFile.absolutePath}")
    }
    return externalFile to internalFile
}

/**
 * Documents without a reader type (no reader content) are never fetchable. With one, any one of the
 * listed types, the canonical series membership or a whole document (positive wholeDocumentId) is enough.
 */
fun isFetchableDocument(document: Document3): Boolean {
    return document.readerType != null && (
        ("article" == document.getString("document_type") ||
         "publication_issue" == document.getString("document_type")) ||
        "canonical" == document.seriesMembership ||
        "podcast" == document.getString("document_type") ||
        document.wholeDocumentId > 0L
    )
}

/**
 * Reverses zig-zag encoding, where the low bit carries the sign. For example, 3 decodes to -2 and
 * 4 decodes to 2.
 */
fun zigZagDecode(i: Int): Int {
    return (i ushr 1) xor -(i and 1)
}
