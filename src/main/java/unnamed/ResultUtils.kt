/*
 * Gathers static helpers behind an abstract class whose subclasses supply selection, position and
 * readiness callbacks. Most helpers work on one private document cache directory from
 * documentCacheDir. Each document's files sit under a subdirectory named by its numeric id and
 * fonts sit under "fonts"; cleanDocumentCache, removeDocumentFile, safeDelete and
 * deleteRecursively prune the directory while the size helpers measure it. Removing a document
 * with a context also posts a DocumentDbTask, drops its content key and filename preference, and
 * every removal posts a DocumentDeletedEvent. The rest parse Datadog RUM and telemetry JSON, wrap
 * Kotlin types with enhancements, unwrap failed results, build colour state lists from a
 * ReaderTheme, and convert between longs, bytes and hex.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")
package unnamed

import org.greenrobot.eventbus.EventBus
import androidx.core.content.ContextCompat
import android.text.TextUtils
import com.datadog.android.rum.model.ViewEvent
import com.datadog.android.telemetry.model.TelemetryDebugEvent
import kotlin.reflect.jvm.internal.impl.types.FlexibleType
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SimpleTypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.TypeWithEnhancement
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import androidx.compose.ui.graphics.toArgb
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.StatFs
import com.solvirel.app.SolvirelApp
import com.solvirel.app.reader0.R
import java.io.File
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import java.util.Objects
import java.util.regex.Pattern

/**
 * Subclasses must supply every callback except setEnabled, which does nothing unless overridden.
 */
abstract class ResultUtils {

    open fun setEnabled(enabled: Boolean) {}
    abstract fun onChanged(selected: Boolean)
    abstract fun onSelect(i: Int)
    abstract fun isReady(): Boolean
    abstract fun reset()
    abstract fun onPosition(i: Int)

    companion object {
        @JvmField
        var diskCache: Any? = null

        /**
         * Rethrows the exception of a failed coroutine result (the value a suspend step resumes
         * with); any other value passes.
         */
        @JvmStatic
        fun throwOnFailure(value: Any?) {
            ResultFailures.throwOnFailure(value)
        }

        // Read from Build.VERSION on every access rather than stored.
        val isAtLeastO: Boolean
            @JvmStatic
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

        val isAtLeastApi34: Boolean
            @JvmStatic
            get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

        /** Whether a foreground service type can be given (API 29); DownloadNotificationFactory passes one then. */
        @JvmStatic
        fun isForegroundTypeSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        // Needs a numeric timestamp, and a missing one throws at the !! and yields null;
        // target_selector and resource_url stay null when absent. Any IllegalStateException,
        // NumberFormatException or NullPointerException is logged and turned into null, while
        // other exceptions propagate.
        @JvmStatic
        fun parseLcp(json: com.google.gson.JsonObject): ViewEvent.Lcp? {
            try {
                val timestamp = json.get("timestamp")!!.asLong
                val targetSelector = json.get("target_selector")
                val selector = if (targetSelector != null) targetSelector.asString else null
                val resourceUrl = json.get("resource_url")
                val url = if (resourceUrl != null) resourceUrl.asString else null
                return ViewEvent.Lcp(timestamp, selector, url)
            } catch (e: IllegalStateException) {
                ErrorReporter.logError("Unable to parse json into type Lcp", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.logError("Unable to parse json into type Lcp", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.logError("Unable to parse json into type Lcp", e)
                return null
            }

        }

        // Device and os are optional nested objects, type is optional but must be "log" when
        // present, status must be "debug", and message is required. A failed check throws
        // IllegalStateException, which this method's own catch logs and turns into null.
        @JvmStatic
        fun parseTelemetry(json: com.google.gson.JsonObject): TelemetryDebugEvent.Telemetry? {
            try {
                val device = json.get("device")
                val convertLogDevice = if (device != null) TelemetryDebugEvent.Device.fromJsonObject(device.asJsonObject) else null
                val os = json.get("os")
                val convertLogOs = if (os != null) TelemetryDebugEvent.Os.fromJsonObject(os.asJsonObject) else null
                val type = json.get("type")
                val typeName = if (type != null) type.asString else null
                val status = json.get("status")!!.asString
                val message = json.get("message")!!.asString
                // The LinkedHashMap keeps the extra entries in the order the JSON object yields
                // them.
                val extendedData = LinkedHashMap<String, Any?>()
                for ((key, value) in json.entrySet()) {
                    // keys reserved for the typed fields are left out of the extra data
                    if (!TelemetryDebugEvent.Telemetry.RESERVED_PROPERTIES.contains(key)) {
                        extendedData[key] = value
                    }
                }
                // An absent type passes, "log" passes, and any other value fails the check.
                if (typeName != null) {
                    if (typeName != "log") {
                        throw IllegalStateException("Check failed.")
                    }
                }
                if (status != "debug") {
                    throw IllegalStateException("Check failed.")
                }
                return TelemetryDebugEvent.Telemetry(convertLogDevice, convertLogOs, Objects.requireNonNull(message), extendedData)
            } catch (e: IllegalStateException) {
                ErrorReporter.logError("Unable to parse json into type Telemetry", e)
                return null
            } catch (e: NumberFormatException) {
                ErrorReporter.logError("Unable to parse json into type Telemetry", e)
                return null
            } catch (e: NullPointerException) {
                ErrorReporter.logError("Unable to parse json into type Telemetry", e)
                return null
            }

        }

        // Gives delegate the enhancement carried by type. If type has none, delegate comes back
        // stripped of any enhancement it already had, because withOwnerOrNull unwraps it first.
        @JvmStatic
        fun withOwner(delegate: UnwrappedType, type: KotlinType): UnwrappedType? {
            return withOwnerOrNull(delegate, ownerOf(type))
        }

        @JvmStatic
        fun throwIfFailure(result: Any?) {
            // Anything other than a Result.Failure, including null, returns normally.
            if (result is Result.Failure) throw result.exception
        }

        @JvmStatic
        fun toFailure(e: Throwable): Result.Failure {
            return Result.Failure(e)
        }

        // Run before a documents query off the main thread (SettingsManageDownloadsFragment,
        // DiskUsageCalculator): the first DocumentsDbAdapter.getInstance call fixes the adapter's
        // application context; later calls return the same adapter. A null context does nothing.
        @JvmStatic
        fun initialize(context: Context?) {
            val application = context?.applicationContext as? android.app.Application ?: return
            DocumentsDbAdapter.getInstance(application)
        }

        // Deletes cache entries that belong to no offline document. For example, a file "17" that
        // is neither in the LRU cache nor among the offline ids goes through removeDocumentFile
        // and is counted. A file "abc" fails to parse and is only passed to safeDelete, and
        // "fonts" is always kept.
        @JvmStatic
        fun cleanDocumentCache(context: Context, keepTempDocs: Boolean) {
            val session = DocumentsDbAdapter.getDefaultInstance()
            val offlineDocuments = session.getOfflineDocuments(false, -2)
            // Documents are put in only when keepTempDocs is set, and the get check below then
            // spares their files.
            val cache = FileBackedLruCache(209715200)
            cache.context = context.applicationContext
            cache.diskStore = AppContainer.component.diskStoreProvider.get() as CoroutineScopeOwner
            if (keepTempDocs) {
                for (document in offlineDocuments) {
                    cache.put(document.id, document)
                }
            }
            val offlineUuids = HashSet<Int>()
            // Ids of offline documents whose files must survive; a numeric name found here is left
            // alone.
            for (document in session.getOfflineDocuments(true, 1, -1, -4)) {
                offlineUuids.add(document.id)
            }
            val cacheDir = documentCacheDir(context)
            val cachedFiles = cacheDir.listFiles()
            // A failed listing stops the whole clean before anything is deleted.
            if (cachedFiles == null) {
                Logger.logFatalTagged(TAG, "cache directory is not a directory")
                return
            }
            var i = 0
            for (file in cachedFiles) {
                val fileName = file.name
                Logger.logInfoWithTag(TAG, "cached file = $fileName")
                if ("fonts" == fileName) {
                    Logger.logInfoWithTag(TAG, "Skipping fonts directory")
                } else {
                    try {
                        // parse the id from the file name
                        val parsedUuid = Integer.parseInt(fileName)
                        if (cache.get(parsedUuid) != null) {
                            // this file is stored in the LRU cache
                            Logger.logInfoWithTag(TAG, "Skipping temp doc $parsedUuid")
                        } else if (!offlineUuids.contains(parsedUuid)) {
                            // this file belongs to no offline document:
                            // delete and remove from keyed storage
                            removeDocumentFile(context, parsedUuid, file, false)
                            i++
                            Logger.logInfoWithTag(TAG, "removed doc $parsedUuid count = $i")
                        }
                    } catch (e: NumberFormatException) {
                        // not in correct format; remove it and move on
                        safeDelete(file)
                        Logger.logInfoWithTag(TAG, "delete file = " + file.name)
                    }

                }
            }
        }

        @JvmStatic
        fun safeDelete(file: File?) {
            if (file != null && file.exists()) {
                if (file.isDirectory) {
                    Logger.logInfoWithTag(TAG, "safely deleting directory $file")
                    if (!file.exists()) {
                        return
                    }
                    // Renaming first takes the original path away at once. If the recursive delete
                    // stops partway, the leftovers sit under a non-numeric DELETE_PREFIX name that
                    // a later cleanDocumentCache deletes. If the rename fails, nothing is deleted.
                    val tmpParent = File(file.parent, DELETE_PREFIX + System.currentTimeMillis())
                    if (file.renameTo(tmpParent)) {
                        deleteRecursively(tmpParent)
                    } else {
                        Logger.logErrorMessage(TAG, "Failed to safely delete directory")
                    }
                } else {
                    Logger.logInfoWithTag(TAG, "safely deleting file $file")
                    // A plain file is renamed to its own path plus the current millis and then
                    // deleted; a failure in either step is only logged.
                    val tmpParent = File(file.absolutePath + System.currentTimeMillis())
                    if (!file.renameTo(tmpParent) || !tmpParent.delete()) {
                        Logger.logErrorMessage(TAG, "Failed to safely delete directory")
                    }
                }
            }
        }

        @JvmStatic
        fun removeDocument(context: Context?, documentId: Int, isStandaloneDocument: Boolean) {
            // fileHolderFor fills the file only for a positive id and a non-null context, pointing
            // it at the cache subdirectory named by the id.
            val documentBundle = fileHolderFor(documentId, context)
            removeDocumentFile(context, documentId, documentBundle.file as File?, isStandaloneDocument)
        }

        @JvmStatic
        fun removeDocumentFile(context: Context?, documentId: Int, fileToDelete: File?, isStandaloneDocument: Boolean) {
            // Without a context only the file is deleted. With one, a positive id also posts a
            // DocumentDbTask to the database handler, drops the id from ContentServer.documentKeys
            // and removes the "KEY_<id>" preference entry, e.g. "KEY_42" for id 42.
            if (context != null) {
                if (fileToDelete != null && fileToDelete.exists()) {
                    safeDelete(fileToDelete)
                }
                if (documentId > 0) {

                    DatabaseWorker.getHandler().post(DocumentDbTask(documentId, 1))

                    ContentServer.documentKeys.remove(Integer.valueOf(documentId))
                    // Remove the filename entry if there is one
                    val decryptedDocumentRepository = PreferenceStore.get("FILENAME_KEYS")
                    // If PreferenceStore.get returns null, this throws IllegalStateException after
                    // the file and content key are already gone and before the event below is
                    // posted.
                    checkNotNull(decryptedDocumentRepository)
                    if (decryptedDocumentRepository.contains("KEY_$documentId")) {
                        decryptedDocumentRepository.edit().remove("KEY_$documentId").apply()
                    }
                }
            } else {
                if (fileToDelete != null && fileToDelete.exists()) {
                    safeDelete(fileToDelete)
                }
            }
            // Posted on every call that gets this far, even when nothing existed to delete or the
            // id was not positive.
            EventBus.getDefault().post(DocumentDeletedEvent(documentId, isStandaloneDocument))
        }

        @JvmStatic
        fun deleteIfExists(file: File?) {
            if (file != null && file.exists()) {
                safeDelete(file)
            }
        }

        @JvmStatic
        fun deleteRecursively(f: File) {
            // Children are removed before their parent because File.delete fails on a non-empty
            // directory; a failed delete is only logged and the walk continues.
            if (f.isDirectory) {
                val cachedFiles = f.listFiles()
                if (cachedFiles != null) {
                    for (cachedFile in cachedFiles) {
                        deleteRecursively(cachedFile)
                    }
                }
            }
            if (!f.delete()) {
                Logger.logErrorMessage(TAG, "Failed to delete directory recursively")
            }
        }

        @JvmStatic
        fun formatSize(size: Long): String {
            val format = NumberFormat.getInstance(Locale.getDefault()) as DecimalFormat
            //remove trailing decimal when displayed number is a round value
            format.applyPattern("##0.#")

            // Example: 524288000 bytes is below the GB step, so it is divided by 1048576 into
            // "500" for n_mb. 1610612736 bytes divides by 1073741824 into "1.5" for n_gb, using
            // the default locale's decimal separator.
            return if (size / 1073741824L >= 1) {
                SolvirelApp.instance.getString(R.string.n_gb, format.format(size / 1.0737418E9f))
            } else {
                SolvirelApp.instance.getString(R.string.n_mb, format.format(size / 1.048576E6f))
            }
        }

        @JvmStatic
        fun readerStyleAccent(style: ReaderStyle): ColorStateListWrapper {
            // Casting to ReaderTheme throws ClassCastException for any other ReaderStyle. The
            // middle of the three colours is the secondary text colour and the outer two are the
            // accent colour.
            val theme = style as ReaderTheme
            return ColorStateListWrapper(createColorStateList(
                    theme.accentColor.toArgb(),
                    theme.secondaryTextColor.toArgb(), theme.accentColor.toArgb()))
        }

        @JvmStatic
        fun readerThemeTint(style: ReaderStyle): ColorStateListWrapper {
            // Same cast as readerStyleAccent, with the primary text colour for all three entries.
            val theme = style as ReaderTheme
            val color = theme.primaryTextColor
            return ColorStateListWrapper(createColorStateList(
                    color.toArgb(),
                    color.toArgb(), color.toArgb()))
        }

        @JvmStatic
        fun readerStyleTint(style: ReaderStyle): ColorStateListWrapper {
            // Like readerStyleAccent, but with the icon colour as the outer two entries.
            val theme = style as ReaderTheme
            return ColorStateListWrapper(createColorStateList(
                    theme.iconColor.toArgb(),
                    theme.secondaryTextColor.toArgb(), theme.iconColor.toArgb()))
        }

        @JvmStatic
        fun readerStyleQuote(style: ReaderStyle): ColorStateListWrapper {
            // readerStyleQuote and readerThemeQuote build the same list, with the secondary text
            // colour in all three entries.
            val theme = style as ReaderTheme
            val color = theme.secondaryTextColor
            return ColorStateListWrapper(createColorStateList(
                    color.toArgb(),
                    color.toArgb(), color.toArgb()))
        }

        @JvmStatic
        fun readerThemeQuote(style: ReaderStyle): ColorStateListWrapper {
            val theme = style as ReaderTheme
            val color = theme.secondaryTextColor
            return ColorStateListWrapper(createColorStateList(
                    color.toArgb(),
                    color.toArgb(), color.toArgb()))
        }

        /** [color] for every state (the note editor's hint and underline tints). */
        @JvmStatic
        fun getTintPalette(color: ThemeColor): ThemeColorList = ThemeColorList(ColorStateList.valueOf(color.colorInt()))

        /** The text colour of a filled button over [theme] (the note editor's save button): the page colour. */
        @JvmStatic
        fun getPrimaryColors(theme: ReaderTheme): ThemeAsset = ThemeColor(theme.backgroundArgb)

        /** The fill of a filled button over [theme] (the note editor's save button): the accent colour. */
        @JvmStatic
        fun getSecondaryColors(theme: ReaderTheme): ThemeColorList = ThemeColorList(ColorStateList.valueOf(theme.accentArgb))

        @JvmStatic
        fun toColorStateList(color: androidx.compose.ui.graphics.Color): ColorStateListWrapper {
            // Uses one ARGB colour for every state.
            return ColorStateListWrapper(Objects.requireNonNull(ColorStateList.valueOf(color.toArgb())))
        }

        @JvmStatic
        fun availableInternalBytes(): Long {
            val fs = StatFs("/data")
            // availableBlocks is an Int, so it is widened before the multiply; 1,000,000 blocks of
            // 4096 bytes give 4,096,000,000, which is past the Int range.
            return fs.availableBlocks.toLong() * fs.blockSize
        }

        @JvmStatic
        fun throwExpectedAt(i: Int, string: String, expectedHexDigits: String) {
            // Always throws; an index outside string throws StringIndexOutOfBoundsException from
            // string[i] rather than this IllegalArgumentException.
            throw IllegalArgumentException("Expected $expectedHexDigits at index $i, but was '" + string[i] + '\''.toString())

        }

        // writes the bytes from minIndex to maxIndex of l as hex digit pairs, most significant first
        @JvmStatic
        fun encodeHex(l: Long, out: ByteArray, outIndex: Int, minIndex: Int, maxIndex: Int) {
            // maxIndex is exclusive and byte 0 is the most significant, as j runs from 7 -
            // minIndex down to 8 - maxIndex. Example: l = 0x0123456789abcdef with minIndex 0 and
            // maxIndex 2 writes "0123", four bytes from outIndex. A maxIndex at or below minIndex
            // writes nothing, and out needs 2 * (maxIndex - minIndex) bytes from outIndex.
            var j = 7 - minIndex
            var outIndex = outIndex
            val i = 8 - maxIndex
            if (i <= j) {
                while (true) {
                    // j shl 3 turns a byte position into a bit shift, and the mask keeps that one
                    // byte as 0..255 for the HEX_CODES index.
                    val value = (l shr (j shl 3) and 0xffL).toInt()
                    val code = HEX_CODES[value]
                    // The upper eight bits of the code hold the first hex digit and the lower
                    // eight the second.
                    out[outIndex++] = (code shr 8).toByte()
                    out[outIndex++] = code.toByte()
                    if (j == i) break
                    --j
                }
            }
        }

        @JvmStatic
        fun readLong(buf: ByteArray, index: Int): Long {
            // Big-endian, so buf[index] becomes the top byte. Masking with 0xFF before shifting
            // stops a negative byte from sign-extending over the higher bytes; seven zero bytes
            // then 0xFF give 255, not -1. Requires index + 7 to lie inside buf.
            return ((buf[index].toLong() and 0xFFL shl 56)
                    or (buf[index + 1].toLong() and 0xFFL shl 48)
                    or (buf[index + 2].toLong() and 0xFFL shl 40)
                    or (buf[index + 3].toLong() and 0xFFL shl 32)
                    or (buf[index + 4].toLong() and 0xFFL shl 24)
                    or (buf[index + 5].toLong() and 0xFFL shl 16)
                    or (buf[index + 6].toLong() and 0xFFL shl 8)
                    or (0xFFL and buf[index + 7].toLong()))
        }

        @JvmStatic
        fun fileHolderFor(documentUuid: Int, context: Context?): FileInfo {
            val fileHolder = FileInfo()
            // A zero or negative id, or a null context, leaves the holder's file unset.
            if (documentUuid > 0 && context != null) {
                val cacheDir = documentCacheDir(context)
                fileHolder.file = File(cacheDir, documentUuid.toString())
            }
            return fileHolder
        }

        @JvmStatic
        fun documentCacheDir(context: Context): File {

            // Mode 0 requests a private directory. Creation and type failures below are only
            // logged, so callers get the File back even when it is missing or not a directory.
            val cacheDir = context.getDir(DOCUMENT_CACHE_FOLDER_NAME, 0)

            Logger.logVerbose(TAG, "context.getDir() - using storage directory: " + cacheDir.absolutePath)

            // check if the cache directory exists
            if (!cacheDir.exists()) {
                // attempt to create cache directory
                if (!cacheDir.mkdirs()) {
                    Logger.logFatalTagged(TAG, "Failed to make document cache directory: " + cacheDir.absolutePath)
                }
            }
            if (!cacheDir.exists()) {
                Logger.logFatalTagged(TAG, "Cache directory does not exist: " + cacheDir.absolutePath)
            } else if (!cacheDir.isDirectory) {
                Logger.logFatalTagged(TAG, "Cache directory is not directory: " + cacheDir.absolutePath)
            }
            return cacheDir
        }

        // Looks up filename by exact name among the cache directory's direct entries. A directory
        // entry is summed recursively, a plain file gives its length, and a missing entry or
        // failed listing gives 0.
        @JvmStatic
        fun cachedFileSize(context: Context, filename: String): Long {
            val cacheDir = documentCacheDir(context)
            var file: File? = null
            if (!cacheDir.isDirectory) {
                Logger.logFatalTagged(TAG, "cache directory is not a directory: " + cacheDir.absolutePath)
            } else if (cacheDir.listFiles() != null) {
                for (f in cacheDir.listFiles()) {
                    if (f.name == filename) {
                        file = f
                        break
                    }
                }
            } else {
                Logger.logFatalTagged(TAG, "I/O error occurred or the pathname does not denote a directory: "
                        + cacheDir.absolutePath)
            }
            var cachedFileSize: Long = 0
            if (file != null) {
                if (file.isDirectory) {
                    cachedFileSize = directorySize(file, true)
                } else {
                    cachedFileSize = file.length()
                }
            }
            return cachedFileSize
        }

        // A missing directory counts as 0, and each subdirectory adds its whole recursive size;
        // files of 10 and 20 bytes plus a child directory holding 5 give 35.
        @JvmStatic
        fun directorySize(dir: File, recursive: Boolean): Long {
            if (!dir.exists()) {
                return 0L
            }
            var size = 0L
            for (child in dir.listFiles()) {
                child.name
                size = (if (child.isDirectory) directorySize(child, true) else child.length()) + size
            }
            return size
        }

        @JvmStatic
        fun fontFile(context: Context?, filename: String?): File? {
            // This fonts subdirectory is the entry cleanDocumentCache never removes; a null
            // context or empty filename gives null.
            if (context != null && !TextUtils.isEmpty(filename)) {
                val cacheDir = documentCacheDir(context)
                return File(cacheDir, StringBuilder("fonts").append(File.separator).append(filename).toString())
            }
            return null
        }

        // This and documentPartFile both resolve to <cache dir>/<id>/<filename>, inside the
        // per-document directory that cleanDocumentCache matches by its numeric name.
        @JvmStatic
        fun documentFile(documentUuid: Int, context: Context?, filename: String?): File? {
            if (context != null && !TextUtils.isEmpty(filename)) {
                val cacheDir = documentCacheDir(context)
                val path = StringBuilder().append(documentUuid).append(File.separator).append(filename).toString()
                return File(cacheDir, path)
            }
            return null
        }

        @JvmStatic
        fun documentPartFile(documentUuid: Int, context: Context?, filename: String?): File? {
            if (context != null && !TextUtils.isEmpty(filename)) {
                val cacheDir = documentCacheDir(context)
                val path = StringBuilder().append(documentUuid).append(File.separator).append(filename).toString()
                return File(cacheDir, path)
            }
            return null
        }

        @JvmStatic
        fun parseColor(context: Context, colorStringOrResName: String?): Int {
            if (colorStringOrResName != null && !colorStringOrResName.isBlank()) {
                val resources = context.resources
                val packageName = context.packageName
                // A colour resource with that name takes precedence over the literal text.
                val id = resources.getIdentifier(colorStringOrResName, "color", packageName)
                if (id != 0) {
                    return ContextCompat.getColor(context, id)
                }
                // The regex must match the whole string: an optional '#' followed by exactly six
                // letters or digits. Example: "ff0000" becomes "#ff0000" and parses to opaque red,
                // while "zz0000" passes the regex but Color.parseColor rejects it, so 0 is
                // returned.
                val mColorRegex = "#?[a-zA-Z0-9]{6}"
                val colorMatcher = Pattern.compile(mColorRegex).matcher(colorStringOrResName)
                if (colorMatcher.matches()) {
                    var color: String = colorStringOrResName
                    if (!color.startsWith("#", false)) {
                        color = "#".plus(color)
                    }
                    try {
                        return Color.parseColor(color)
                    } catch (iae: IllegalArgumentException) {
                        // not a parseable color
                    }

                }
            }
            // 0 covers blank input, a non-matching string and an unparseable match alike.
            return 0
        }

        @JvmStatic
        fun ownerOf(type: KotlinType): KotlinType? {
            return if (type is TypeWithEnhancement) {
                type.enhancement
            } else
                null
        }

        @JvmStatic
        fun withOwnerOrNull(delegate: UnwrappedType, owner: KotlinType?): UnwrappedType? {
            // Unwrapping first keeps enhancements from nesting; a null owner, or one equal to the
            // plain type, returns that plain type.
            if (delegate is TypeWithEnhancement) {
                return withOwnerOrNull(delegate.origin, owner)
            }
            if (owner == null || owner.equals(delegate)) {
                return delegate
            }
            // Only simple and flexible types can be wrapped; any other kind is reported and gives
            // null.
            return if (delegate is SimpleType) {
                SimpleTypeWithEnhancement(delegate, owner)
            } else if (delegate is FlexibleType) {
                FlexibleTypeWithEnhancement(delegate, owner)
            } else {
                ErrorReporter.noWhenBranchMatched()
                null
            }

        }

        private val TAG = "SolvirelFileUtils"
        private val DOCUMENT_CACHE_FOLDER_NAME = "document_cache"
        // Prefix of the temporary name a directory gets in safeDelete before its recursive delete.
        private val DELETE_PREFIX = "bs"

        // Two lower-case hex digit codes per byte value, the first in the upper eight bits.
        private val HEX_CODES = IntArray(256) { ("0123456789abcdef"[it shr 4].code shl 8) or "0123456789abcdef"[it and 0xF].code }
    }
}
