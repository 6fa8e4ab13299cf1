// Stand-in for the backend's EPUB store (scepub/{id}/book.zip, scepub/{id}/{chapter}.zip): the zip the app's EPUB
// download unpacks for a title before its chapters, holding the book's metadata and its table of contents, and one zip
// per chapter of the table, unpacked into the chapter's folder. Not part of the app.
package com.solvirel.standin.backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.net.URLDecoder
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/** Serves an EPUB title's book.zip and its chapter's zip to the holder of its access token (epubs/access_token). */
internal object StandInScepub {

    /** The folder of the stand-in EPUB's one chapter, as its table of contents gives it. */
    private const val CHAPTER = "chapters/1"

    /**
     * [path] is "{id}/book.zip" or "{id}/{chapter}.zip" (the chapter's path one encoded segment); [token] the title's EPUB
     * access token, which holds only while its account is signed in.
     */
    fun serve(catalogue: StandInCatalogue, accounts: StandInAccounts, path: String, token: String?): MockResponse {
        val title = path.substringBefore('/').toIntOrNull()?.let { catalogue.title(it) }?.takeIf { it.fileExtension == "epub" }
            ?: return failure(404, "No such epub")
        val file = URLDecoder.decode(path.substringAfter('/'), "UTF-8")
        if (file != "book.zip" && file != "$CHAPTER.zip") return failure(404, "No such file")
        val user = token?.takeIf { it.startsWith("standin-epub-${title.id}-") }?.substringAfterLast('-')?.toIntOrNull()
        if (user == null || !accounts.signedIn(user)) return failure(401, "Invalid token")
        if (file != "book.zip") return zip(chapter(catalogue.file(title)!!))
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            fun entry(name: String, body: Any) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(GSON.toJson(body).toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
            entry("book_metadata.json", mapOf("font_packages" to emptyList<String>()))
            // The one chapter of the stand-in EPUB (StandInMedia.epub), under the name its nav gives it, in its folder.
            entry("toc.json", listOf(mapOf("title" to "Chapter 1", "filepath" to CHAPTER, "type" to "content",
                "preview_chapter" to true, "reference_page_start" to 1, "reference_page_end" to maxOf(1, title.pageCount))))
        }
        return zip(out.toByteArray())
    }

    /** The chapter's zip: the chapter's page of the title's EPUB [epub], under its own name. */
    private fun chapter(epub: ByteArray): ByteArray {
        val out = ByteArrayOutputStream()
        ZipInputStream(epub.inputStream()).use { book ->
            ZipOutputStream(out).use { zip ->
                while (true) {
                    val entry = book.nextEntry ?: break
                    if (entry.name != "OEBPS/chapter1.xhtml") continue
                    zip.putNextEntry(ZipEntry("chapter1.xhtml"))
                    book.copyTo(zip)
                    zip.closeEntry()
                }
            }
        }
        return out.toByteArray()
    }

    private fun zip(bytes: ByteArray): MockResponse =
        MockResponse().setResponseCode(200).setHeader("Content-Type", "application/zip").setBody(Buffer().write(bytes))
}
