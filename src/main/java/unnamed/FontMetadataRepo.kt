/*
 * Builds the list of fonts a reader can choose for one document by reading three per-document JSON
 * files (book metadata, fonts, flavors) with Gson and checking them against bundled fonts and
 * extracted font packages. loadAvailableFonts loads the three files and combines them in
 * createAvailableFontsList, or falls back to the two bundled NOTO fonts, then publishes the result
 * to the given StateFlow. Parsed files are kept in per-document maps shared across calls. Only
 * non-null results are reused, so a missing or unparsable file is looked up again on the next
 * call.
 */
package unnamed

import android.content.Context
import com.google.gson.Gson
import com.solvirel.dataia.document.epub.BookMetadata
import com.solvirel.dataia.document.epub.FontFlavorsMetadata
import com.solvirel.dataia.document.epub.FontsJson
import com.solvirel.external.epubviewer.EpubFont
import java.io.File
import java.io.FileReader
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Repository for loading available font information for EPUB documents.
 * Parsed JSON files are cached per document.
 */
class FontMetadataRepo(
    private val context: Context,
    private val metadataSource: Gson,
    private val fontFileStore: FontFileStore,
    private val coroutineContext: CoroutineContext
) {
    
    companion object {
        private const val TAG = "EpubFontMetadataRepo"
    }
    
    private val pendingFontLoads = ConcurrentHashMap<Int, Boolean>()
    private val pendingMetadataLoads = ConcurrentHashMap<Int, Boolean>()
    /**
     * Keyed by document id. A stored null does not count as a hit, because the loaders return
     * early only on a non-null value.
     */
    private val bookMetadataCache = mutableMapOf<Int, BookMetadata?>()
    private val fontsJsonCache = mutableMapOf<Int, FontsJson?>()
    private val flavorsCache = mutableMapOf<Int, FontFlavorsMetadata?>()
    
    /**
     * Load available fonts for a document and notify callback.
     */
    suspend fun loadAvailableFonts(docId: Int, callback: MutableStateFlow<List<AvailableFont>>) {
        // The three files are loaded one after another, and all three must parse for the
        // document's own fonts to be considered; otherwise the NOTO defaults are used.
        val bookMetadata = loadBookMetadata(docId)
        val fontsJson = loadFontsJson(docId)
        val flavorsMetadata = loadFontFlavors(docId)

        val fontsList = if (bookMetadata != null && fontsJson != null && flavorsMetadata != null) {
            createAvailableFontsList(bookMetadata, fontsJson, flavorsMetadata)
        } else {
            Logger.logDebugWithTag(
                TAG,
                "Missing metadata for doc $docId - using default NOTO fonts"
            )
            getDefaultNotoFonts()
        }

        callback.value = fontsList
        Logger.logDebugWithTag(TAG, "Updated available fonts for doc $docId: ${fontsList.size} fonts")
    }
    
    /**
     * Combine metadata sources to create available fonts list
     */
    private fun createAvailableFontsList(
        bookMetadata: BookMetadata,
        fontsJson: FontsJson,
        fontFlavorsMetadata: FontFlavorsMetadata
    ): List<AvailableFont> {
        val availableFonts = mutableListOf<AvailableFont>()
        // Used by the filter below: add returns false for a name already seen, so a later flavor
        // with a repeated name is dropped, e.g. names [serif, sans, serif] become [serif, sans].
        val dedupedExtendedFlavors = mutableSetOf<String>()

        // Keep only the first flavor of each name
        val dedupedExtendedFlavorsList = fontFlavorsMetadata.extendedFlavors.filter {
            dedupedExtendedFlavors.add(it.name)
        }
        // Up to eight font tables, in fixed order font0..font7, with absent ones dropped; this
        // order decides which definition wins when several tables define the same flavor.
        val allFonts = arrayOf(
            fontsJson.font0,
            fontsJson.font1,
            fontsJson.font2,
            fontsJson.font3,
            fontsJson.font4,
            fontsJson.font5,
            fontsJson.font6,
            fontsJson.font7
        ).filterNotNull()


        for (displayFlavor in dedupedExtendedFlavorsList) {
            // Find the first font definition matching this flavor; bold and italic
            // definitions are excluded, so there may be none.
            val allFontsMatchingFlavor = allFonts.asSequence()
                .map{
                    val fontDefinition = it[displayFlavor.name]
                    fontDefinition?.takeIf {
                        !it.bold && !it.italic
                    }
                }.filterNotNull()
            // A flavor with no regular definition in any table is skipped entirely.
            val maybeFont = allFontsMatchingFlavor.firstOrNull() ?: continue
            val maybeFontPackage = maybeFont.fontPackage
            // A null package marks a local font, which is accepted only if some EpubFont entry has
            // the same fontName.
            if (maybeFontPackage == null) {
                // Local font: it must be one of the bundled fonts.
                val isBundledFont = EpubFont.entries.any { localFont ->
                    localFont.fontName == displayFlavor.name
                }
                if (!isBundledFont) {
                    continue
                }
            } else {
                // A packaged font must be listed in the book's fontPackages and must also have a
                // file on disk from ResultUtils.fontFile; otherwise the flavor is skipped.
                if (! bookMetadata.fontPackages.any{it == maybeFontPackage}) {
                    continue
                }

                // The document has indicated this font can be used and it's not local - smoke
                // check we have at least SOME form of the font.
                val maybeFontZip = maybeFontPackage.let { ResultUtils.fontFile(context, it) }
                if (maybeFontZip == null || maybeFontZip.exists() == false) {
                    continue
                }
            }

            // The font is available.
            val fontFamily = maybeFont.family
            val fontName = displayFlavor.name
            // A bundled font uses the same location for font path and lookup path.

            val (baseUrl, fontLookupPath) = if (maybeFontPackage == null) {
                val localEpubFont = EpubFont.entries.firstOrNull { localFont ->
                    localFont.fontName == fontName
                }
                if (localEpubFont != null) {
                    localEpubFont.fileName to localEpubFont.fileName
                } else {
                    val localFontPath = "mpub/fonts/local/${fontFamily}.ttf"
                    localFontPath to localFontPath
                }
            } else {
                // For package p1 and family serif, baseUrl is "fonts/p1/serif.ttf" and the lookup
                // path is the absolute path of serif.ttf inside the file returned for p1, or
                // baseUrl itself when that call returns null.
                val baseUrl = "fonts/${maybeFontPackage}/${fontFamily}.ttf"
                val locallyExtractedFontPath = maybeFontPackage.let { ResultUtils.fontFile(context, it) }

                val fontLookupPath = locallyExtractedFontPath?.let { file ->
                    File(file, "${fontFamily}.ttf").absolutePath
                } ?: baseUrl
                baseUrl to fontLookupPath
            }
            // Now actually construct the font from all of that logic.
            val availableFont = AvailableFont(
                fontName = displayFlavor.name,
                humanName = displayFlavor.humanName,
                fontPackage = maybeFontPackage ?: "local",
                family = maybeFont.family,
                filePath = baseUrl,
                nativeFilePath = fontLookupPath,
            )
            availableFonts.add(availableFont)
        }
        
        // Fall back to the bundled NOTO fonts when no other fonts are available.
        if (availableFonts.isEmpty()) {
            Logger.logDebugWithTag(
                TAG,
                "No dynamic fonts available, using default NOTO fonts as fallback"
            )
            return getDefaultNotoFonts()
        }
        else {
            // Sorted by package, then family, then font name, all compared as strings, so the
            // result does not depend on flavor order.
            return availableFonts.sortedWith(
                compareBy(
                    { it.fontPackage },
                    { it.family },
                    { it.fontName }
                )
            )
        }
    }
    
    /**
     * Get default NOTO fonts as fallback
     */
    private fun getDefaultNotoFonts(): List<AvailableFont> {
        // Both entries use package "local"; after the sort "noto--" comes before "noto-sans--"
        // because '-' sorts before 's'.
        val notoFont = EpubFont.NOTO
        val notoSansFont = EpubFont.NOTO_SANS
        
        val notoFonts = listOf(
            AvailableFont(
                fontName = notoFont.fontName,
                humanName = notoFont.fontHumanName,
                fontPackage = "local",
                family = "noto--",
                filePath = notoFont.fileName,
                nativeFilePath = notoFont.fileName
            ),
            AvailableFont(
                fontName = notoSansFont.fontName,
                humanName = notoSansFont.fontHumanName,
                fontPackage = "local",
                family = "noto-sans--",
                filePath = notoSansFont.fileName,
                nativeFilePath = notoSansFont.fileName
            )
        )
        
        return notoFonts.sortedWith(
            compareBy(
                { it.fontPackage },
                { it.family },
                { it.fontName }
            )
        )
    }
    
    /**
     * Load book metadata from cached file
     */
    private suspend fun loadBookMetadata(docId: Int): BookMetadata? {
        // Cache hit
        bookMetadataCache[docId]?.let { return it }
        
        // A null result from ResultUtils.documentFile, or a file that does not exist, yields null
        // without logging.
        val cenETDirectory = ResultUtils.documentFile(docId, context, "book_metadata.json")
        val metadata = if (cenETDirectory != null) {
            try {
                if (cenETDirectory.exists()) {
                    // Parsing runs in the injected coroutine context, and use closes the
                    // FileReader whether parsing succeeds or throws.
                    withContext(coroutineContext) { FileReader(cenETDirectory).use { metadataSource.fromJson(it, BookMetadata::class.java) } }
                } else {
                    null
                }
            } catch (e: Exception) {
                // Any exception from reading or parsing is reported through Logger.reportFatal and
                // turned into null, so a bad file leads to the default fonts instead of failing
                // the load.
                Logger.reportFatal(e, TAG, "Failed to parse $cenETDirectory for doc $docId")
                null
            }
        } else {
            null
        }
        
        // A null is stored too, but it never stops a later reload because the hit check needs a
        // non-null value.
        bookMetadataCache[docId] = metadata
        return metadata
    }
    /**
     * Load fonts.json file for the document
     */
    private suspend fun loadFontsJson(docId: Int): FontsJson? {
        // Same steps as loadBookMetadata, applied to fonts.json.
        fontsJsonCache[docId]?.let { return it }
        
        val cenETDirectory = ResultUtils.documentFile(docId, context, "fonts.json")
        val fontsJson = if (cenETDirectory != null) {
            try {
                if (cenETDirectory.exists()) {
                    withContext(coroutineContext) { FileReader(cenETDirectory).use { metadataSource.fromJson(it, FontsJson::class.java) } }
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger.reportFatal(e, TAG, "Failed to parse $cenETDirectory for doc $docId")
                null
            }
        } else {
            null
        }
        
        fontsJsonCache[docId] = fontsJson
        return fontsJson
    }
    
    /**
     * Load flavors.json file for the document
     */
    private suspend fun loadFontFlavors(docId: Int): FontFlavorsMetadata? {
        // Same steps as loadBookMetadata, applied to flavors.json.
        flavorsCache[docId]?.let { return it }
        
        val cenETDirectory = ResultUtils.documentFile(docId, context, "flavors.json")
        val flavors = if (cenETDirectory != null) {
            try {
                if (cenETDirectory.exists()) {
                    withContext(coroutineContext) { FileReader(cenETDirectory).use { metadataSource.fromJson(it, FontFlavorsMetadata::class.java) } }
                } else {
                    null
                }
            } catch (e: Exception) {
                Logger.reportFatal(e, TAG, "Failed to parse $cenETDirectory for doc $docId")
                null
            }
        } else {
            null
        }
        
        flavorsCache[docId] = flavors
        return flavors
    }
    
}
