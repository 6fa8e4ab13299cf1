// Stand-in for the backend's EPUB store (scepub/{id}/book.zip): the zip the app's EPUB download unpacks for a title
// before its chapters, holding the book's metadata and its table of contents. Not part of the app.
package com.solvirel.standin.backend

import okhttp3.mockwebserver.MockResponse
import okio.Buffer
import java.io.ByteArrayOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** Serves an EPUB title's book.zip to the holder of its access token (epubs/access_token). */
internal object StandInScepub {

    /** [path] is "{id}/book.zip"; [token] the title's EPUB access token. */
    fun serve(catalogue: StandInCatalogue, path: String, token: String?): MockResponse {
        val title = path.substringBefore('/').toIntOrNull()?.let { catalogue.title(it) }?.takeIf { it.fileExtension == "epub" }
            ?: return failure(404, "No such epub")
        if (path.substringAfter('/') != "book.zip") return failure(404, "No such file")
        if (token?.startsWith("standin-epub-${title.id}-") != true) return failure(401, "Invalid token")
        val out = ByteArrayOutputStream()
        ZipOutputStream(out).use { zip ->
            fun entry(name: String, body: Any) {
                zip.putNextEntry(ZipEntry(name))
                zip.write(GSON.toJson(body).toByteArray(Charsets.UTF_8))
                zip.closeEntry()
            }
            entry("book_metadata.json", mapOf("font_packages" to emptyList<String>()))
            // The one chapter of the stand-in EPUB (StandInMedia.epub), under the name its nav gives it.
            entry("toc.json", listOf(mapOf("title" to "Chapter 1", "filepath" to "OEBPS/chapter1.xhtml", "type" to "content",
                "preview_chapter" to true, "reference_page_start" to 1, "reference_page_end" to maxOf(1, title.pageCount))))
        }
        return MockResponse().setResponseCode(200).setHeader("Content-Type", "application/zip").setBody(Buffer().write(out.toByteArray()))
    }
}
