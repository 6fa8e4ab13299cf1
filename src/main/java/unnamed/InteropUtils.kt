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

/**
 * Maps by ordinal, so the declaration order of Variance matters: 0 is INV, 1 is IN, 2 is OUT. Any
 * other ordinal is reported and yields null.
 */
fun toVariance(variance: Variance): ProjectionKind? {
    return when (variance.ordinal) {
        0 -> ProjectionKind.INV
        1 -> ProjectionKind.IN
        2 -> ProjectionKind.OUT
        else -> {
            ErrorReporter.unreachable()
            null
        }
    }
}

/**
 * Debug dump of the type's string form, hash and class. It then adds one fqName and class pair per
 * containing declaration, walking outward until there is no parent.
 */
fun dumpType(typeConstructor: TypeConstructor): String {
    val stringBuilder = StringBuilder()
    stringBuilder.append("type: $typeConstructor")
    stringBuilder.append('\n')
    stringBuilder.append("hashCode: ${typeConstructor.hashCode()}")
    stringBuilder.append('\n')
    stringBuilder.append("javaClass: ${typeConstructor.javaClass.canonicalName}")
    stringBuilder.append('\n')

    var ancestor: ContainingDeclaration? = typeConstructor.declaration()
    while (ancestor != null) {
        val fqName = ReflectConstants.renderer.renderFqName(ancestor)
        stringBuilder.append("fqName: $fqName").append('\n')
        stringBuilder.append("javaClass: ${ancestor.javaClass.canonicalName}").append('\n')
        ancestor = ancestor.containingDeclaration()
    }

    return stringBuilder.toString()
}

/**
 * Prefers the app-specific external directory when storage is "mounted". It falls back to filesDir
 * when that directory is null or storage is unmounted, so the result is never null.
 */
fun getStorageDir(context: Context): File {
    return if (Environment.getExternalStorageState() == "mounted") {
        val externalFilesDir = context.getExternalFilesDir(null)
        if (externalFilesDir != null) {
            Logger.logVerbose("StorageUtils", "Using external files dir: ${externalFilesDir.absolutePath}")
            externalFilesDir
        } else {
            Logger.logWarningWithTag("StorageUtils", "External storage writable but getExternalFilesDir returned null, using internal storage")
            context.filesDir
        }
    } else {
        // The state is read again only for the log message.
        val state = Environment.getExternalStorageState()
        val internalPath = context.filesDir.absolutePath
        Logger.logWarningWithTag("StorageUtils", "External storage not writable (state: $state), using internal storage: $internalPath")
        context.filesDir
    }
}

/**
 * Returns the external and internal subdirectories as a pair. The external one is null when
 * storage isn't mounted or the external files directory is null. Neither directory is created
 * here.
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

fun toDocumentType(document: Document2): DocumentFormatInfo {
    val typeName = document.getTypeName()
    val primaryOption = document.hasPrimaryOption()
    val secondaryOption = document.hasSecondaryOption()
    val type = when (typeName) {
        "article" -> DocumentFormat.ARTICLE
        "pdf" -> DocumentFormat.PDF
        "epub" -> DocumentFormat.EPUB
        "audio" -> DocumentFormat.AUDIO
        else -> DocumentFormat.OTHER
    }
    return DocumentFormatInfo(type, primaryOption, secondaryOption)
}

/**
 * Document2 values without reader content are never fetchable. With content, any one of the listed
 * types, the canonical variant or a positive parentId is enough.
 */
fun isFetchableDocument(document: Document2): Boolean {
    return document.readerContent != null && (
        ("article" == document.getProperty("document_type") ||
         "publication_issue" == document.getProperty("document_type")) ||
        "canonical" == document.contentVariant ||
        "podcast" == document.getProperty("document_type") ||
        document.parentId > 0L
    )
}

fun setDarkStatusBarIcons(window: Window, enabled: Boolean) {
    // Checks run from the highest API level down, because API 35 also satisfies the 30 check.
    if (Build.VERSION.SDK_INT >= 35) {
        WindowFlagsCompat.applyOnApi35(window, enabled)
    } else if (Build.VERSION.SDK_INT >= 30) {
        WindowFlagsCompat.applyOnApi30(window, enabled)
    } else {
        val decorView = window.decorView
        val systemUiVisibility = decorView.systemUiVisibility
        // 0x700: layout stable, layout hide navigation and layout fullscreen flags
        if (enabled) {
            // Enabling clears the three flags and disabling sets them. All other visibility bits
            // are kept.
            decorView.systemUiVisibility = systemUiVisibility and 0x700.inv()
        } else {
            decorView.systemUiVisibility = systemUiVisibility or 0x700
        }
    }
}

fun transformPath(path: PointPath, matrix: Matrix): PointPath {
    val fArr = FloatArray(2)
    val transform = ObfuscatedHolder(21, fArr, matrix)

    // The origin is packed into one value, transformed, and then unpacked into x and y. Each
    // segment is mapped with the same transform.
    val packedOrigin = NalUnitUtil.transformOffset(OffsetPacking.pack(path.x, path.y), transform)
    val listTransform = buildList<PathSegment> {
        for (element in path.segments) {
            add(element.transformed(transform))
        }
    }

    return PointPath(
        listTransform,
        NalUnitUtil.unpackX(packedOrigin),
        NalUnitUtil.unpackY(packedOrigin)
    )
}

/**
 * Inverse of zigzag encoding: 0→0, 1→-1, 2→1, 3→-2, 4→2. ushr keeps the top bit from spreading, so
 * the full Int range decodes.
 */
fun zigZagDecode(i: Int): Int {
    return (i ushr 1) xor -(i and 1)
}

/**
 * Missing members become null fields. Only the three caught exception types are reported and
 * turned into null; any other exception propagates.
 */
fun parseOsInfo(json: JsonObject): OsInfo? {
    return try {
        OsInfo(
            json.member("build")?.asText(),
            json.member("name")?.asText(),
            json.member("version")?.asText()
        )
    } catch (e: IllegalStateException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Os", e)
        null
    } catch (e: NumberFormatException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Os", e)
        null
    } catch (e: NullPointerException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Os", e)
        null
    }
}

/**
 * duration is required, and a missing member throws through !!, which is reported and returns
 * null. timestamp, target_selector and sub_parts are optional.
 */
fun parseTimingInfo(json: JsonObject): InputInfo? {
    return try {
        InputInfo(
            json.member("duration")!!.asLongValue(),
            json.member("timestamp")?.asLongValue(),
            json.member("target_selector")?.asText(),
            json.member("sub_parts")?.let { DocumentMapper.parseSubParts(it.asArray()) }
        )
    } catch (e: IllegalStateException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Inp", e)
        null
    } catch (e: NumberFormatException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Inp", e)
        null
    } catch (e: NullPointerException) {
        ErrorReporter.reportParseFailure("Unable to parse json into type Inp", e)
        null
    }
}
